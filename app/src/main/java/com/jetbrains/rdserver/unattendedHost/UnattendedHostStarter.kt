/*
 * Starts the IDE as an unattended remote-development host, which is never headless, and handles
 * the command line that configures it. Literal text comes from an encoded string table: the
 * companion's init block fills the table, and decryptString decodes an entry on first use and
 * caches it. The path through processExternalCommandLine is: parse the options, collect SSH link
 * details, initialize unattended mode inside a telemetry span, then log and print the links. After
 * that it opens the project or postpones the welcome frame. openProjectIfNeeded drives that call
 * at startup, then either notifies subclasses through onConnectionInitialized or schedules a
 * forced exit when the exit code is nonzero.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.featureStatistics.fusCollectors.LifecycleUsageTriggerCollector
import com.intellij.ide.AppLifecycleListener
import com.intellij.ide.CliResult
import com.intellij.idea.IdeStarter
import com.intellij.openapi.application.Application
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.diagnostic.ControlFlowException
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.progress.ProcessCanceledException
import com.intellij.openapi.rd.util.lifetime
import com.intellij.openapi.ui.messages.MessagesService
import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.platform.diagnostic.telemetry.impl.span
import com.intellij.remoteDev.tracing.RDCT
import com.intellij.remoteDev.util.RemoteDevProtocolUtil
import com.intellij.remoteDev.util.SshLinkConnectionDetails
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.ArgPacker
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.links.LinkPublisher
import com.jetbrains.rdserver.ports.DefaultPorts
import com.jetbrains.rdserver.ports.FixedPort
import com.jetbrains.rdserver.ports.ListenPort
import com.jetbrains.rdserver.lux.services.LuxHostService
import com.jetbrains.rdserver.unattendedHost.connection.DirectConnectionDetails
import com.jetbrains.rdserver.unattendedHost.connection.UnattendedModeManagerImpl
import com.jetbrains.rdserver.unattendedHost.status.UnattendedHostRecentTrackingHelper

import io.opentelemetry.api.trace.StatusCode

import java.lang.reflect.InvocationTargetException
import java.net.InetAddress
import java.nio.file.Paths
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.apache.commons.cli.CommandLine
import org.apache.commons.cli.DefaultParser
import org.apache.commons.cli.Options
import org.apache.commons.cli.ParseException

open class UnattendedHostStarter : IdeStarter() {
  companion object {
    /**
     * Seven masks, cycled by character position modulo 7 while the table is unpacked.
     */
    private val CHUNK_MASKS = intArrayOf(50, 106, 66, 113, 57, 90, 125)

    /**
     * 256 entries, so any index of the form code and 0xff falls inside the array; decryptString
     * picks its starting shift by the first encoded character.
     */
    private val KEY_SHIFTS = intArrayOf(
      166, 154, 115, 70, 228, 213, 4, 171, 76, 95,
      252, 24, 126, 54, 94, 80, 41, 125, 26, 30,
      57, 89, 35, 71, 28, 165, 74, 46, 37, 229,
      250, 2, 230, 150, 215, 77, 190, 114, 50, 225,
      255, 254, 122, 136, 64, 206, 127, 197, 22, 15,
      18, 164, 149, 231, 33, 13, 144, 241, 226, 6,
      220, 178, 205, 124, 121, 29, 21, 130, 112, 153,
      129, 16, 146, 86, 182, 183, 96, 90, 42, 187,
      63, 87, 173, 169, 243, 140, 132, 131, 194, 119,
      73, 116, 105, 7, 67, 79, 199, 227, 216, 143,
      139, 120, 133, 19, 93, 62, 56, 219, 25, 11,
      103, 51, 223, 59, 168, 142, 123, 198, 156, 10,
      31, 179, 155, 78, 238, 92, 245, 176, 75, 8,
      159, 138, 233, 235, 1, 152, 239, 248, 160, 109,
      200, 191, 101, 117, 0, 83, 106, 167, 209, 43,
      210, 174, 253, 113, 163, 102, 247, 246, 202, 65,
      192, 118, 195, 108, 111, 193, 107, 135, 170, 47,
      180, 88, 208, 222, 175, 32, 69, 211, 232, 249,
      110, 49, 214, 39, 157, 181, 217, 14, 145, 99,
      185, 72, 212, 81, 224, 148, 38, 244, 236, 40,
      53, 251, 184, 23, 218, 134, 196, 128, 3, 48,
      221, 161, 203, 204, 240, 66, 36, 84, 55, 9,
      137, 68, 52, 242, 234, 141, 151, 82, 207, 158,
      27, 100, 147, 20, 12, 201, 85, 58, 5, 162,
      177, 172, 17, 186, 97, 34, 98, 61, 45, 237,
      188, 44, 91, 60, 189, 104)

    /**
     * Both arrays are indexed by the value decryptString derives; decryptedStrings starts all null
     * and fills lazily.
     */
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    // Unpacks the encrypted string table: each chunk is prefixed by its length and XOR-masked.
    init {
      // Sized to 62, so every index produced by decryptString must fall in 0..61 or the lookup
      // throws.
      val strings = arrayOfNulls<String>(62)
      var count = 0
      var packed = ""
      var chunkLength = 4
      var chunkKey = 109
      var offset = -1
      var lastBlock = false
      while (true) {
        offset++
        val chars = packed.substring(offset, offset + chunkLength).toCharArray()
        for (j in chars.indices) {
          // Each character is XORed with chunkKey xor the mask for its position; the masks repeat
          // every seven characters.
          chars[j] = (chars[j].code xor (chunkKey xor CHUNK_MASKS[j % 7])).toChar()
        }
        strings[count++] = String(chars).intern()
        offset += chunkLength
        // The character right after a chunk holds the next chunk's length, so the loop keeps
        // reading until it passes the end of the packed text.
        if (offset < packed.length) {
          chunkLength = packed[offset].code
          continue
        }
        // The second pass sets lastBlock, so reaching the end again stops the loop.
        if (lastBlock) break
        packed = ""
        chunkLength = '+'.code
        chunkKey = 3
        offset = -1
        lastBlock = true
      }
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(62)
    }

    /**
     * Placed after the init block because companion initializers run in textual order; moving
     * these above it would call decryptString before the tables exist.
     */
    @JvmField
    val cliPrefix: String = decryptString(-7793368, -7771786, 49379231230204L.toInt())
    @JvmField
    val canonicalCommandName: String = decryptString(-7793367, -7790821, 49379231230204L.toInt())

    @JvmStatic
    protected val logger: Logger = Logger.getInstance(UnattendedHostStarter::class.java)

    /**
     * Built once and shared by start and processExternalCommandLine, so both parse against the
     * same option set.
     */
    val cliOptions: Options = buildNoLobbyStarterCliOptions()

    private fun ensureAbsolutePath(path: String?): String? {
      if (path == null) return null

      // Relative paths resolve against the process working directory, not the currentDirectory
      // passed to processExternalCommandLine.
      return Paths.get(path).toAbsolutePath().toString()
    }

    // Decrypts an entry of the string table on first use and caches the result.
    private fun decryptString(id: Int, salt: Int, key: Int): String {
      // The index comes from id xor key xor 0x7de8, masked to 16 bits, so callers must pass
      // matching id and key pairs.
      val index = (id xor key xor 0x7de8) and 0xffff
      if (decryptedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        val shift = KEY_SHIFTS[chars[0].code and 0xff]
        val mixed = salt xor key
        // Even and odd positions use separate 8-bit keys taken from the low and second bytes of
        // salt xor key, minus the shift and wrapped into 0..255; for example, a mix of 0x1234 with
        // shift 0x10 gives evenKey 0x24 and oddKey 0x02.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) oddKey += 256
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            // The key is rotated right by 3 bits within a byte, then XORed with the just-decoded
            // character, so each later character depends on all earlier same-parity characters.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
          }
          else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
          }
        }
        // Caching means each entry is decoded only once; later calls return the stored string.
        decryptedStrings[index] = String(chars).intern()
      }
      return decryptedStrings[index]!!
    }
  }

  /**
   * Subclasses return a non-null name to get a warning logged at start.
   */
  protected open fun getLegacyCommandName(): String? = null

  final override val isHeadless: Boolean
    get() = false

  override fun premain(args: List<String>) {
    // The utility's premain runs before the platform's premain.
    UnattendedStarterUtil.premain()
    super.premain(args)
  }

  override suspend fun start(args: List<String>) {
    // Each method truncates a Long literal to an Int key and pairs it with per-string id and salt
    // values.
    val key = 64828608962967L.toInt()
    if (getLegacyCommandName() != null) {
      logger.warn(decryptString(372579454, 372578592, key) + getLegacyCommandName() + decryptString(372579453, -372585802, key))
    }

    // Runs with the default port and the shared options before the platform start proceeds.
    UnattendedStarterUtil.start(getDefaultPort(), args, cliOptions)
    super.start(args)
  }

  override val canProcessExternalCommandLine: Boolean
    get() = true

  open fun getDefaultPort(): ListenPort = DefaultPorts

  override suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult {
    val seed = 5108923862264L
    val key = seed.toInt()

    // Prints the message between two fixed stderr lines, logs it, and returns exit code 3 with the
    // message; openProjectIfNeeded treats any nonzero code as a reason to exit.
    fun reportStartupException(throwable: Throwable): CliResult {
      val reportKey = 65152006442293L.toInt()
      val reportedException = throwable.message
      val stacktrace = throwable.stackTraceToString()

      val consoleMessage =
        decryptString(1647522025, -1647522151, reportKey) +
        reportedException +
        decryptString(1647522024, 1647530586, reportKey) +
        stacktrace

      System.err.println(decryptString(1647522027, 1647524681, reportKey))
      System.err.println(consoleMessage)
      System.err.println(decryptString(1647522026, -1647526183, reportKey))

      logStartupException(throwable)
      return CliResult(3, consoleMessage)
    }

    val cliResult: CommandLine = try {
      DefaultParser().parse(cliOptions, args.toTypedArray())
    } catch (ex: ParseException) {
      // An unparsable command line returns the help output as an error result instead of throwing.
      return printHelpAndExitWithError(decryptString(-2087194346, 2087213210, key), cliOptions)
    }

    if (cliResult.hasOption(decryptString(-2087194345, 2087202418, key))) {
      return printHelpAndExitWithError(decryptString(-2087194344, -2087198305, key), cliOptions)
    } else {
      logger.info(decryptString(-2087194343, 2087196176, key))
    }

    val unattended = UnattendedModeManagerImpl.getInstance()

    // An explicit -p value becomes a fixed port; otherwise the subclass-overridable default is
    // used.
    val port: ListenPort = cliResult.getOptionValue('p')?.let { FixedPort(it.toInt()) } ?: getDefaultPort()

    val host: InetAddress? = cliResult.getOptionValue('l')?.let { InetAddress.getByName(it) }

    // Collects messages from SSH host, user and port resolution; they are handed to
    // prettyPrintLinks and do not stop startup.
    val parseErrors: MutableList<String> = mutableListOf()

    val sshLinkHost = getSshLinkHost(cliResult)
    sshLinkHost.error?.let { parseErrors.add(it) }

    val sshLinkUser = getSshLinkUser(cliResult)
    sshLinkUser.error?.let { parseErrors.add(it) }

    // The port option is read twice; a missing value records a message and falls back to 22.
    val sshLinkPort = if (cliResult.getOptionValue(decryptString(-2087194342, 2087211206, key))?.toInt() == null) {
      val errorText = decryptString(-2087194341, -2087213457, key)
      logger.trace(errorText)
      parseErrors.add(errorText)
      22
    }
    else {
      cliResult.getOptionValue(decryptString(-2087194340, 2087207050, key))?.toInt()!!
    }

    // A bare launch happens when the flag is present or there is at most one positional argument;
    // for example, a single positional argument gives size 1, so launchBare is true and
    // projectPath stays null.
    val launchBare = cliResult.hasOption(decryptString(-2087194339, 2087198847, key)) || cliResult.args.size <= 1

    // More than three positional arguments throw IllegalStateException, which this method does not
    // catch.
    if (cliResult.args.size > 3) {
      error(decryptString(-2087194338, 2087198083, key))
    }

    // Positional argument 1 is the project path and argument 2 the certificate path or download
    // link; both are made absolute when present.
    val projectPath = cliResult.args.getOrNull(1)?.let { ensureAbsolutePath(it) }
    val certPathOrDownloadLink = cliResult.args.getOrNull(2)?.let { ensureAbsolutePath(it) }

    val spanBuilder = TelemetryManager
      .getTracer(RDCT)
      .spanBuilder(decryptString(-2087194367, 2087218307, key))

    val span = spanBuilder.startSpan()
    try {
      span.makeCurrent().use {
        // A failure here returns from inside use, so the scope closes and the finally block still
        // ends the span.
        val connectionDetails: DirectConnectionDetails = try {
          unattended.initUnattendedMode(host, port)
        }
        catch (t: Throwable) {
          return reportStartupException(t)
        }

        val pid = ProcessHandle.current().pid()
        System.out.println(decryptString(-2087194364, 2087196396, key) + pid)

        logger.info(decryptString(-2087194363, -2087202393, key) + pid)

        logger.info(decryptString(-2087194362, -2087200848, key) + connectionDetails.address.second)

        logger.info(decryptString(-2087194361, 2087218089, key) + connectionDetails.joinToken)

        // The non-null assertion throws if unattended mode produced no direct link.
        val directLink = unattended.remoteDevDirectLink()!!
        logger.info(decryptString(-2087194360, 2087220113, key) + directLink)

        val installationDir = PathManager.getHomePath()
        logger.info(decryptString(-2087194358, -2087204324, key) + installationDir)

        // Without a project path no SSH or gateway links are built, and nulls are printed in their
        // place.
        if (projectPath == null) {
          logger.info(decryptString(-2087194354, 2087199538, key))
          prettyPrintLinks(directLink, null, null, parseErrors)
        }
        else {
          logger.info(decryptString(-2087194357, -2087216144, key) + projectPath)

          val sshLinkConnectionDetails = SshLinkConnectionDetails(
            installationDir,
            projectPath,
            sshLinkHost.value,
            sshLinkPort,
            sshLinkUser.value)

          // The HTTP and gateway URLs are built from the same parameters, then published together
          // before printing.
          val sshLink = RemoteDevProtocolUtil.createHttpUrl(sshLinkConnectionDetails.toParams())
          logger.info(decryptString(-2087194356, -2087209461, key) + sshLink)

          val jbLink = RemoteDevProtocolUtil.createGatewayUrl(sshLinkConnectionDetails.toParams())
          logger.info(decryptString(-2087194355, 2087208820, key) + jbLink)

          LinkPublisher.getInstance().publishLinks(sshLink, jbLink)

          prettyPrintLinks(directLink, sshLink, jbLink, parseErrors)
        }
      }
    }
    catch (handled: CancellationException) {
      throw handled
    }
    catch (unhandled: Throwable) {
      span.setStatus(StatusCode.ERROR)
      throw unhandled
    }
    finally {
      // Ends the span on every path, including the early return from reportStartupException.
      span.end()
    }

    try {
      // The flag value is read through a reflectively resolved static call.
      val lookupArgs = ArgPacker.packArgs(decryptString(-2087194353, -2087222854, key))
      // The reflective call runs before any project opening; invocation errors are unwrapped so
      // the outer catch reports the real cause.
      val lookupMethod = ArgPacker.resolveMethod(-8206302393816097335L, seed)
      val flagValue = try {
        lookupMethod.invoke(null, *lookupArgs) as String?
      }
      catch (e: InvocationTargetException) {
        throw e.targetException
      }

      // When the flag reads true, numerics included, a modal dialog is shown and waited for on the
      // UI thread before startup continues.
      if (UnattendedModeManagerImpl.toBooleanWithNumerics(flagValue) == true) application.invokeAndWait {
        val dialogKey = 111185008308272L.toInt()
        val options = arrayOf(decryptString(1189924320, -1189912224, dialogKey))
        MessagesService.getInstance().showMessageDialog(
          project = null,
          message = decryptString(1189924321, -1189912223, dialogKey),
          title = decryptString(1189924322, -1189924371, dialogKey),
          options = options,
          icon = null,
          doNotAskOption = null)
      }

      // With no project to open, the welcome frame is postponed instead.
      if (launchBare || projectPath == null) {
        application.invokeLater {
          LuxHostService.getInstance().postponeWelcomeFrameShowing()
        }
      }
      else {
        // Status renewal starts before the project opens; the link stored as user data may be null
        // when argument 2 was absent.
        UnattendedHostRecentTrackingHelper.startCommonStatusRenewal()

        val project = unattended.openProject(projectPath)
        project.putUserData(UnattendedModeManagerImpl.UNATTENDED_HOST_PROJECT_LINK_KEY, certPathOrDownloadLink)

        logger.info(decryptString(-2087194320, -2087216413, key) + projectPath + decryptString(-2087194319, 2087203615, key) + project.basePath)
      }
    }
    catch (t: Throwable) {
      return reportStartupException(t)
    }

    return CliResult.OK
  }

  /**
   * An explicit option wins and returns no error; otherwise the detected address is used, but even
   * a successful detection returns a message that later lands in parseErrors.
   */
  private fun getSshLinkHost(cliResult: CommandLine): OptionWithError {
    val key = 129196962293639L.toInt()
    cliResult.getOptionValue(decryptString(51075658, -51052898, key))?.let { return OptionWithError(it) }

    var errorStr: String? = null
    var resultStr: String? = null

    try {
      resultStr = getSshHostAddress()
      errorStr = decryptString(51075657, 51061592, key) + resultStr + decryptString(51075656, 51076155, key)
      logger.trace(errorStr)
    } catch (ise: IllegalStateException) {
      logger.warn(decryptString(51075655, 51077966, key) + ise.message)
    } catch (e: Throwable) {
      logger.error(decryptString(51075654, -51074125, key), e)
    }

    return OptionWithError(resultStr ?: decryptString(51075653, 51065291, key), errorStr)
  }

  /**
   * Mirrors getSshLinkHost for the user name, with the same precedence and fallback rules.
   */
  private fun getSshLinkUser(cliResult: CommandLine): OptionWithError {
    val key = 127281488414219L.toInt()
    cliResult.getOptionValue(decryptString(132594632, -132596400, key))?.let { return OptionWithError(it) }

    var errorStr: String? = null
    var resultStr: String? = null

    try {
      resultStr = getUserName()
      errorStr = decryptString(132594639, -132586530, key) + resultStr + decryptString(132594638, 132601175, key)
      logger.trace(errorStr)
    } catch (ise: IllegalStateException) {
      logger.warn(decryptString(132594637, 132582894, key) + ise.message)
    } catch (e: Throwable) {
      logger.error(decryptString(132594636, -132588732, key), e)
    }

    return OptionWithError(resultStr ?: decryptString(132594643, -132590988, key), errorStr)
  }

  /**
   * The when takes the first matching branch; the two control-flow kinds are logged without the
   * throwable, and only other errors carry a stack trace.
   */
  private fun logStartupException(t: Throwable) {
    val key = 103280244834362L.toInt()
    when (t) {
      is ProcessCanceledException -> logger.error(decryptString(-833733149, -833733672, key))
      is ControlFlowException -> logger.error(decryptString(-833733152, -833721161, key))
      else -> logger.error(decryptString(-833733151, -833718792, key), t)
    }
  }

  override suspend fun openProjectIfNeeded(args: List<String>, app: Application, coroutineScope: CoroutineScope,
                                           publisher: AppLifecycleListener) {
    val key = 111086103179485L.toInt()
    span(decryptString(1069042993, -1069028760, key)) {
      publisher.appFrameCreated(args)
    }

    // The usage event is launched asynchronously and does not delay command-line processing.
    coroutineScope.launch {
      LifecycleUsageTriggerCollector.onIdeStart()
    }

    // Always null; processExternalCommandLine never reads it in any case.
    val currentDirectoryForOpeningProject = null

    val cliResult = processExternalCommandLine(args, currentDirectoryForOpeningProject)

    // Read before the exit code is checked, so a missing link throws even on a failed start.
    val remoteDevDirectLink = UnattendedModeManagerImpl.getInstance().remoteDevDirectLink()!!
    if (cliResult.exitCode == 0) {
      onConnectionInitialized(application.lifetime, remoteDevDirectLink)
    }

    val errorMessage = cliResult.message
    if (errorMessage != null) {
      logger.info(errorMessage)
      println(errorMessage)
    }
    // A nonzero code schedules a forced, confirmed exit without restart on the UI thread.
    if (cliResult.exitCode != 0) {
      application.invokeLater { application.exit(/* force = */ true, /* exitConfirmed = */ true, /* restart = */ false) }
    }
  }

  /**
   * Called only after a successful start, with the application lifetime and the direct link; it
   * does nothing by default.
   */
  protected open fun onConnectionInitialized(lifetime: Lifetime, tcpLink: String) {}
}
