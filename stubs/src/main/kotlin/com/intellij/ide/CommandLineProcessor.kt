// Stand-in for the IntelliJ Platform's CommandLineProcessor (host API): hands a command line to the starter
// registered under its first argument.
package com.intellij.ide

import com.intellij.openapi.application.ApplicationStarter
import com.intellij.openapi.application.ModernApplicationStarter
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/** A command accepted by the IDE and its result to come. */
class CommandLineProcessorResult(val future: Deferred<CliResult>)

object CommandLineProcessor {
  @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
  @JvmStatic
  fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CommandLineProcessorResult {
    val starter = args.firstOrNull()?.let { ApplicationStarter.findStarter(it) }
    val canProcess = starter != null &&
                     (starter.canProcessExternalCommandLine || (starter as? ModernApplicationStarter)?.canProcessExternalCommandLine() == true)
    val result = GlobalScope.async(start = CoroutineStart.UNDISPATCHED) {
      if (canProcess) starter.processExternalCommandLine(args, currentDirectory)
      else CliResult(1, "Unknown command: ${args.firstOrNull()}")
    }
    return CommandLineProcessorResult(result)
  }
}
