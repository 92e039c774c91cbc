// Stand-in for the IntelliJ Platform's application starters (host API): the command-line entry points
// that plugins register under an id (the appStarter extension point).
package com.intellij.openapi.application

import com.intellij.ide.CliResult
import com.intellij.openapi.extensions.ExtensionsArea

interface ApplicationStarter {
  companion object {
    const val NON_MODAL: Int = 1
    const val ANY_MODALITY: Int = 2
    const val NOT_IN_EDT: Int = 3

    /** The starter registered under [key] in the appStarter extension point, if any. */
    @JvmStatic
    fun findStarter(key: String): ApplicationStarter? =
      ExtensionsArea.beans("com.intellij.appStarter").firstOrNull { it.attributes["id"] == key }?.instance as ApplicationStarter?
  }

  val isHeadless: Boolean get() = true

  val requiredModality: Int get() = NOT_IN_EDT

  val canProcessExternalCommandLine: Boolean get() = false

  fun premain(args: List<String>) {}

  fun main(args: List<String>) {}

  suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult =
    throw UnsupportedOperationException("Class ${javaClass.name} must implement `processExternalCommandLine()`")
}

abstract class ModernApplicationStarter : ApplicationStarter {
  final override val requiredModality: Int get() = ApplicationStarter.NOT_IN_EDT

  open fun canProcessExternalCommandLine(): Boolean = false

  abstract suspend fun start(args: List<String>)

  final override fun main(args: List<String>) = throw UnsupportedOperationException("Use start(args)")
}
