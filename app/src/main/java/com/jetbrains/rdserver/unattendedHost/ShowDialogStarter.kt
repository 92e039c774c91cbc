package com.jetbrains.rdserver.unattendedHost

import com.intellij.ide.CliResult
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModernApplicationStarter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Opens the dialog or settings page named on an external command line of the backend. */
class ShowDialogStarter : ModernApplicationStarter() {
  override val isHeadless: Boolean get() = false

  override fun canProcessExternalCommandLine(): Boolean = true

  override suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult =
    ProcessExternalCommandLineCoroutine(args.getOrNull(1), this)()

  override suspend fun start(args: List<String>) {
    processExternalCommandLine(args, null).message?.let { System.err.println(it) }
  }

  /** Performs the registered action [actionId], as a click on it would. */
  suspend fun invokeAction(actionId: String) {
    val action = ActionManager.getInstance().getAction(actionId) ?: error("No action $actionId")
    withContext(Dispatchers.EDT) {
      val event = AnActionEvent(DataContext.EMPTY_CONTEXT, Presentation(), ShowDialogStarter::class.java.simpleName)
      action.update(event)
      if (event.presentation.isEnabledAndVisible) action.actionPerformed(event)
    }
  }
}
