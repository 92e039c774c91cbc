// Stand-in for the IntelliJ Platform's mapConcurrent (host API): transforms items concurrently, results in order.
package com.intellij.platform.util.coroutines

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

suspend fun <T, R> Collection<T>.mapConcurrent(transform: suspend (T) -> R): Collection<R> = coroutineScope {
  map { item -> async { transform(item) } }.awaitAll()
}
