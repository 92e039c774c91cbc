package com.intellij.platform.split.connection.core

import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property

/** A wire that is being set up. */
object StateKind

/** A wire that carries its connection. */
object ConnectionState

/** Where a wire came from; a trusted source (e.g. a relay the host chose) is preferred over the others. */
class WireSource(val trusted: Boolean)

class FlowHolder(val source: WireSource?)

/** One transport a client offers for its connection; its state is [StateKind], then [ConnectionState], then null when closed. */
class Wire(val id: String, val flowHolder: FlowHolder?) {
  val state: IProperty<Any?> = Property(StateKind)
}
