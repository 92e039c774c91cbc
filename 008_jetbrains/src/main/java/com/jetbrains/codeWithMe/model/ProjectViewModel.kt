package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rd.util.reactive.ISignal
import com.jetbrains.rd.util.reactive.Signal

/** The project-view part of a project's model in a client's protocol. */
class ProjectViewModel {
  /** Asks the client to bring the project's window to front; the value says whether to steal focus. */
  val focusProjectWindow: ISignal<Boolean> = Signal()
}

val Solution.projectViewModel: ProjectViewModel get() = getOrCreateExtension("projectViewModel") { ProjectViewModel() }
