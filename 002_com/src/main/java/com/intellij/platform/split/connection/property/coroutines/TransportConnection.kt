package com.intellij.platform.split.connection.property.coroutines

import com.intellij.platform.split.connection.coroutines.Connection

/** A connection a transport runs; it is open until closed or ended by the other side. */
interface TransportConnection : Connection {
  val isOpen: Boolean
}
