// Stand-in for the rd IDE model's solution readiness flags (outside code): whether a project model's messages flow.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property

class SolutionReadiness {
  val isDelivering: IProperty<Boolean> = Property(false)
}

val Solution.solutionReadiness: SolutionReadiness get() = getOrCreateExtension("solutionReadiness") { SolutionReadiness() }
