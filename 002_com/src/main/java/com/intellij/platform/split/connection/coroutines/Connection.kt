package com.intellij.platform.split.connection.coroutines

import com.intellij.platform.split.connection.property.ConnectionStateProperty

/** A connection to the other side: its name, the state it reports, and closing it. */
internal interface Connection {
  val name: String
  val connected: ConnectionStateProperty
  fun close()
}
