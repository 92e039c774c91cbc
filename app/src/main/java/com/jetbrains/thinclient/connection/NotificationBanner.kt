package com.jetbrains.thinclient.connection

import com.intellij.openapi.diagnostic.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

// The banner that tells the user where the connection stands.
internal class NotificationBanner(private val state: StateFlow<ConnectionState>) {
  fun updates(): Flow<String> = state.map { it.toString() }
}

internal class WrappedFlow<T>(private val flow: Flow<T>) : Flow<T> by flow

internal object CollectorHolder {
  @Volatile
  var lastShown: String? = null
    private set

  val collector: FlowCollector<String> = FlowCollector { text ->
    lastShown = text
    Logger.getInstance(NotificationBanner::class.java).info("Connection: $text")
  }
}
