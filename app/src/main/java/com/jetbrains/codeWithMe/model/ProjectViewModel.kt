package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.ide.model.RdFileId
import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rd.util.reactive.ISignal
import com.jetbrains.rd.util.reactive.Signal

/** The project-view part of a project's model in a client's protocol. */
class ProjectViewModel {
  /** Asks the client to bring the project's window to front; the value says whether to steal focus. */
  val focusProjectWindow: ISignal<Boolean> = Signal()

  /** The client's requests to its project view on the backend: expand a row, the node of a path or a file (answering its row), navigate to a file. */
  val expand = RdCall<Int, Unit>()
  val expandByPath = RdCall<String, Int>()
  val expandById = RdCall<RdFileId, Int>()
  val navigate = RdCall<RdProjectViewNavigation, Unit>()
}

val Solution.projectViewModel: ProjectViewModel get() = getOrCreateExtension("projectViewModel") { ProjectViewModel() }
