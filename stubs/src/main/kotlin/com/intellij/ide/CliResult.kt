// Stand-in for the IntelliJ Platform's CliResult (host API): the exit code and message of a command.
package com.intellij.ide

data class CliResult(val exitCode: Int, val message: String?) {
  companion object {
    @JvmField
    val OK: CliResult = CliResult(0, null)

    @JvmStatic
    fun error(exitCode: Int, message: String?): CliResult = CliResult(exitCode, message)
  }

  override fun toString() = if (message == null) "[$exitCode]" else "[$exitCode] $message"
}
