// Stand-in for rd's IScheduler (outside code): where callbacks run.
package com.jetbrains.rd.util.reactive

fun interface IScheduler {
  fun queue(action: () -> Unit)
}
