package com.intellij.platform.split.connection.property.coroutines

import com.intellij.platform.split.connection.coroutines.Connection
import com.intellij.platform.split.connection.property.protocol.entities.Frame
import com.intellij.platform.split.connection.property.protocol.entities.ServiceFrame

/** A transport's connection carrying protocol frames; it is open until closed or ended by the other side. */
interface TransportConnection : Connection {
  val isOpen: Boolean

  fun close()

  fun send(frame: Frame)

  suspend fun receive(): ServiceFrame
}
