package com.intellij.platform.split.connection.registry

import com.intellij.codeWithMe.ClientId
import com.intellij.platform.split.connection.async.ConnectionState
import com.jetbrains.rd.util.lifetime.Lifetime

/** A client's wire as the registry sees it: its state, the wire's lifetime, and closing it. */
interface WireHandle {
  fun state(): WireState

  fun wire(): LifetimedWire

  /** Closes the wire; [removed] is the registry's entry for it, null when the registry held none. */
  fun close(removed: WireEntry?)
}

/** The lifetime a wire lives in; it ends when the wire is closed. */
interface LifetimedWire {
  val lifetime: Lifetime
}

/** What the registry reads about a client's wire. */
interface WireState {
  val name: String

  fun id(): ClientId

  fun presentableName(): String

  /** The bytes the wire keeps (buffers, queued frames). */
  fun usedBytes(): Long

  /** The transport currently attached, if any. */
  fun stateOrNull(): ConnectionState?
}
