// Stand-in for the IntelliJ Platform's ContainerUtil (host API): concurrent collections.
package com.intellij.util.containers

import java.util.concurrent.CopyOnWriteArrayList

object ContainerUtil {
  @JvmStatic
  fun <T> createConcurrentList(): MutableList<T> = CopyOnWriteArrayList()
}
