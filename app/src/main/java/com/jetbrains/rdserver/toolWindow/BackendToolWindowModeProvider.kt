package com.jetbrains.rdserver.toolWindow

import com.intellij.openapi.client.ClientProjectSession

/**
 * How a backend tool window reaches remote clients: the ones a frontend has a native counterpart for are shown there,
 * the others can't be shown to a client (nor to one following the host).
 */
object BackendToolWindowModeProvider {
  enum class BackendToolWindowMode {
    FRONTEND,
    UNSUPPORTED;

    fun isUnsupported(): Boolean = this == UNSUPPORTED
  }

  private val frontendToolWindows = setOf(
    "Project", "Structure", "Bookmarks", "Problems View", "Terminal", "Run", "Debug", "Find", "Version Control", "Commit",
  )

  /** The mode of tool window [id] in [session]'s project; every client of the project shares the backend's windows. */
  fun getBackendToolWindowMode(id: String, session: ClientProjectSession): BackendToolWindowMode {
    check(!session.project.isDisposed) { "The project of $session is closed" }
    return if (id in frontendToolWindows) BackendToolWindowMode.FRONTEND else BackendToolWindowMode.UNSUPPORTED
  }
}
