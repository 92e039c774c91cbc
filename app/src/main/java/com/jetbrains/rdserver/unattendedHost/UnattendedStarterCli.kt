package com.jetbrains.rdserver.unattendedHost

import com.intellij.ide.CliResult
import org.apache.commons.cli.HelpFormatter
import org.apache.commons.cli.Option
import org.apache.commons.cli.Options
import java.io.PrintWriter
import java.io.StringWriter

/** An option's value, and the error met while working it out when it wasn't given. */
data class OptionWithError(val value: String, val error: String? = null)

/** The command line of the unattended host started without a lobby. */
fun buildNoLobbyStarterCliOptions(): Options = Options().apply {
  addOption(Option.builder("p").longOpt("port").hasArg().argName("port").desc("Port to listen on for clients").build())
  addOption(Option.builder("l").longOpt("listenOn").hasArg().argName("address").desc("Address to listen on for clients").build())
  addOption(Option.builder("h").longOpt("help").desc("Print this help").build())
  addOption(Option.builder().longOpt("sshLinkHost").hasArg().argName("host").desc("Host name for the ssh link").build())
  addOption(Option.builder().longOpt("sshLinkUser").hasArg().argName("user").desc("User name for the ssh link").build())
  addOption(Option.builder().longOpt("sshLinkPort").hasArg().argName("port").desc("Port for the ssh link").build())
}

/** Prints [message] and the usage of [options]; the command ends with an error. */
fun printHelpAndExitWithError(message: String, options: Options): CliResult {
  val usage = StringWriter()
  PrintWriter(usage).use { HelpFormatter().printHelp(it, 100, "remoteDevHost [options] [project path]", null, options, 2, 4, null) }
  System.err.println(message)
  System.err.println(usage)
  return CliResult(1, message)
}

/** Prints the links clients join by, and what went wrong working them out. */
fun prettyPrintLinks(directLink: String, sshLink: String?, jbLink: String?, parseErrors: List<String>) {
  val lines = buildList {
    add("Join link: $directLink")
    sshLink?.let { add("Http link: $it") }
    jbLink?.let { add("Gateway link: $it") }
    parseErrors.forEach { add("Note: $it") }
  }
  val width = lines.maxOf { it.length }
  println("*".repeat(width + 4))
  lines.forEach { println("* " + it.padEnd(width) + " *") }
  println("*".repeat(width + 4))
}

/** This machine's address as the ssh client sees it (the third field of SSH_CONNECTION). */
internal fun getSshHostAddress(): String =
  System.getenv("SSH_CONNECTION")?.split(' ')?.getOrNull(2) ?: throw IllegalStateException("SSH_CONNECTION is not set")

internal fun getUserName(): String =
  System.getProperty("user.name")?.takeIf { it.isNotBlank() } ?: throw IllegalStateException("user.name is not set")
