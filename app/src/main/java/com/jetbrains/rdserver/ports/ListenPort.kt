package com.jetbrains.rdserver.ports

/**
 * The port the backend listens on for clients: one fixed port, or the first free one of the default range.
 */
sealed interface ListenPort {
  val candidates: List<Int>
}

class FixedPort(val port: Int) : ListenPort {
  override val candidates: List<Int> get() = listOf(port)

  override fun toString() = port.toString()
}

object DefaultPorts : ListenPort {
  val DEFAULT: ListenPort get() = this

  override val candidates: List<Int> = (5990..5999).toList()

  override fun toString() = "${candidates.first()}..${candidates.last()}"
}
