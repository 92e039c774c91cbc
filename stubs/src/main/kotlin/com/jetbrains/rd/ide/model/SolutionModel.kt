// Stand-in for the rd IDE model's SolutionModel (outside code): the protocol's application-level model.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property

class SolutionModel {
  /** The project whose window the client should bring to front. */
  val focusProjectWindow: IProperty<RdProjectId?> = Property(null)
}

val IProtocol.solutionModel: SolutionModel get() = getOrCreateExtension("solutionModel") { SolutionModel() }
