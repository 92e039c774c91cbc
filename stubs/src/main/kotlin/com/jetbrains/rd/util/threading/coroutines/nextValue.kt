// Stand-in for JetBrains rd's coroutine helpers on reactive sources (outside code that can't be had).
package com.jetbrains.rd.util.threading.coroutines

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.ISource
import kotlinx.coroutines.CompletableDeferred

/** Suspends until the source yields a value matching [condition] (for a property: its current value counts) and returns it. */
suspend fun <T> ISource<T>.nextValue(lifetime: Lifetime = Lifetime.Eternal, condition: (T) -> Boolean = { true }): T {
  val result = CompletableDeferred<T>()
  val nested = lifetime.createNested()
  lifetime.onTermination { result.cancel() }
  try {
    advise(nested) { if (condition(it)) result.complete(it) }
    return result.await()
  } finally {
    nested.terminate()
  }
}
