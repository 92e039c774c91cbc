package com.intellij.platform.split.connection.common.coroutines

import com.intellij.openapi.components.service
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/** An application service: the scope the connection layer launches its background work in. */
class ConnectionCoroutines(val scope: CoroutineScope) {
  companion object {
    /** Connections block on sockets: their coroutines run on the IO dispatcher. */
    val context: CoroutineContext = Dispatchers.IO

    fun getInstance(): ConnectionCoroutines = service<ConnectionCoroutines>()
  }
}
