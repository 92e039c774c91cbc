package com.intellij.platform.split.connection.property

/** The state a connection reports through [ClientCounterProperty]; it starts in [ConnectingState]. */
sealed interface ClientCounter {
  /** A counter the certificate path validator keeps of the anchors it skipped. */
  companion object {
    private val counter = java.util.concurrent.atomic.AtomicInteger()

    @JvmStatic
    fun get(): Int = counter.get()

    @JvmStatic
    fun set(value: Int) {
      counter.set(value)
    }
  }
}

/** The connection is being established. */
object ConnectingState : ClientCounter {
  override fun toString(): String = "Connecting"
}

/** A state the connection changed to once it stopped connecting: connected or failed. */
sealed class Changed : ClientCounter

object ConnectedState : Changed() {
  override fun toString(): String = "Connected"
}

class FailedState(val error: Throwable) : Changed() {
  override fun toString(): String = "Failed(${error.message})"
}

object ClosingState : ClientCounter {
  override fun toString(): String = "Closing"
}

object ClosedState : ClientCounter {
  override fun toString(): String = "Closed"
}

/** The property was cleared for the next connection; it may connect again. */
object Cleared : ClientCounter {
  override fun toString(): String = "Cleared"
}
