package com.intellij.platform.split.connection.coroutines

/** A connection to the other side, with a name for logs; closing it ends it. */
interface Connection {
  val name: String
  fun close()
}
