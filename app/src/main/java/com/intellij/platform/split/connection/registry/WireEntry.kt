package com.intellij.platform.split.connection.registry

/** A client's wire in the [ClientConnectionRegistry]: its handle and when the client was last seen (epoch millis). */
class WireEntry(private val handle: WireHandle) {
  @Volatile
  private var lastUpdate: Long? = null

  fun handle(): WireHandle = handle

  /** When the client was last seen; null while it is connected or after a reset. */
  fun lastUpdate(): Long? = lastUpdate

  fun setLastUpdate(time: Long?) {
    lastUpdate = time
  }

  override fun toString(): String = "WireEntry(${handle.state().presentableName()}, lastUpdate=$lastUpdate)"
}
