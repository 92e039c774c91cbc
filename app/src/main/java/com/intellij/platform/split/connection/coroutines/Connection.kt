package com.intellij.platform.split.connection.coroutines

/** A connection to the other side, named in logs. */
interface Connection {
  val name: String
}
