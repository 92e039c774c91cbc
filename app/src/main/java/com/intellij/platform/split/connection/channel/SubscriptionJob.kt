package com.intellij.platform.split.connection.channel

import kotlinx.coroutines.CoroutineScope

/** Calls [handler] with each entry of [flow] that passes [filter], until the launching lifetime ends. */
internal class SubscriptionJob<T>(
  private val flow: SignalFlow<T>,
  private val filter: (T) -> Boolean,
  private val handler: (T) -> Unit,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    flow.flow.collect { if (filter(it)) handler(it) }
  }
}
