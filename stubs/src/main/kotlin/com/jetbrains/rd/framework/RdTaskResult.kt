// Stand-in for rd's task results (outside code that can't be had): how a call to the other side ended.
package com.jetbrains.rd.framework

sealed class RdTaskResult<out T> {
  class Success<out T>(val value: T) : RdTaskResult<T>()
  class Cancelled<out T> : RdTaskResult<T>()
  class Fault<out T>(val error: Throwable) : RdTaskResult<T>()

  fun unwrap(): T = when (this) {
    is Success -> value
    is Cancelled -> throw kotlinx.coroutines.CancellationException("Task cancelled")
    is Fault -> throw error
  }
}
