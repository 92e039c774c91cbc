/*
 * Runs the IDE host by wrapping another application starter chosen from the command line. Each
 * entry point drops the first argument, passes the rest through
 * UnattendedStarterUtil.stripRemoteDevArguments and resolves the delegate from what remains.
 * premain and start call UnattendedStarterUtil before handing the cleaned arguments to the
 * delegate. External command lines go to CommandLineProcessor instead.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.ide.CliResult
import com.intellij.ide.CommandLineProcessor
import com.intellij.idea.IdeStarter
import com.intellij.openapi.application.ApplicationStarter
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModernApplicationStarter
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.jetbrains.rdserver.ports.DefaultPorts
import com.jetbrains.rdserver.ports.ListenPort
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

open class UnattendedHostUniversalStarter : ModernApplicationStarter() {

  override val isHeadless: Boolean = false

  override fun canProcessExternalCommandLine(): Boolean = true

  override suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult {
    val cleanedArguments = getCleanedArguments(args)
    return CommandLineProcessor.processExternalCommandLine(cleanedArguments, currentDirectory).future.await()
  }

  /**
   * Hook invoked before the delegate starter is started; does nothing by default.
   */
  open suspend fun beforeDelegatingInStart(args: List<String>) = Unit

  /**
   * Drops the first argument before stripping, so for [a, b, c] only [b, c] are filtered.
   */
  private fun getCleanedArguments(args: List<String>): List<String> =
    UnattendedStarterUtil.stripRemoteDevArguments(args.drop(1)).toList()

  /**
   * Subclasses can override this to change the port passed to UnattendedStarterUtil.start.
   */
  open val defaultPort: ListenPort = DefaultPorts.DEFAULT


  override fun premain(args: List<String>) {
    UnattendedStarterUtil.premain()
    val cleanedArguments = getCleanedArguments(args) // filter out RD launcher arguments
    getDelegateStarter(cleanedArguments).premain(cleanedArguments) // delegate
  }


  override suspend fun start(args: List<String>) {
    // Receives the arguments without their first element but before remote-dev stripping, unlike
    // the delegate.
    UnattendedStarterUtil.start(defaultPort, args.drop(1))

    val cleanedArguments = getCleanedArguments(args)
    beforeDelegatingInStart(cleanedArguments)

    val delegateStarter = getDelegateStarter(cleanedArguments)
    if (delegateStarter is ModernApplicationStarter) {
      delegateStarter.start(cleanedArguments)
    }
    else {
      // NOT_IN_EDT keeps the caller's context, ANY_MODALITY runs on the EDT under any modality,
      // and every other value runs on the plain EDT.
      val contextElement: CoroutineContext = when (delegateStarter.requiredModality) {
        ApplicationStarter.NOT_IN_EDT -> EmptyCoroutineContext
        ApplicationStarter.ANY_MODALITY -> Dispatchers.EDT + ModalityState.any().asContextElement()
        else -> Dispatchers.EDT
      }
      withContext(contextElement) {
        delegateStarter.main(cleanedArguments)
      }
    }
  }

  /**
   * The first cleaned argument names the starter. An empty list or a null lookup result falls back
   * to a new IdeStarter.
   */
  private fun getDelegateStarter(args: List<String>): ApplicationStarter =
    args.getOrNull(0)?.let { ApplicationStarter.findStarter(it) } ?: IdeStarter()
}
