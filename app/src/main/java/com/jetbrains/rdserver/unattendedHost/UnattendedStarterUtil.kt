/*
 * Prepares and starts the IDE's unattended remote-development host. premain runs first and records
 * in needsToStoreNewUiInStart whether the session's new-UI choice differs from the current
 * setting; start later reads that flag, applies configuration through calls resolved by ArgPacker,
 * parses the command line for a listen address and port, stores restart arguments and initializes
 * unattended mode. Most text, such as log messages, option names and call arguments, is built at
 * run time by decryptString. decryptString reads from a table that decodeStringTable unpacks once,
 * and it caches each decoded entry.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.diagnostic.logger
import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.platform.diagnostic.telemetry.helpers.use
import com.intellij.remoteDev.tracing.RDCT
import com.intellij.ui.ExperimentalUI
import com.intellij.ui.IconManager
import com.intellij.ui.NewUiValue
import com.intellij.util.Restarter
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.ArgPacker
import com.jetbrains.rdserver.ports.ListenPort
import com.jetbrains.rdserver.ports.FixedPort
import com.jetbrains.rdserver.unattendedHost.connection.UnattendedModeManagerImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.apache.commons.cli.DefaultParser
import org.apache.commons.cli.Option
import org.apache.commons.cli.Options
import java.lang.reflect.InvocationTargetException
import java.net.InetAddress
import kotlin.io.path.exists

object UnattendedStarterUtil {

  private val logger = logger<UnattendedStarterUtil>()

  /**
   * Set only by premain and read by start, so premain must run before start for the new-UI choice
   * to be applied.
   */
  internal var needsToStoreNewUiInStart: Boolean = false

  internal fun premain() {
    val stringKey = 136866767194398L
    UnattendedHostRemoteControlHandler.flowKey()
    // Resolves a method by its numeric id, calls it statically with the packed argument, and turns
    // the string result into a nullable Boolean, where null means no explicit choice.
    var numbers: Boolean? = ArgPacker.packArgs(decryptString(-955631370 - 9068, -955631370 - 12152, stringKey.toInt())).let { packed ->
      val method = ArgPacker.resolveMethod(5475008997494528047L, stringKey)
      val r = unwrapThrowable { method.invoke(null, *packed) } as String?
      UnattendedModeManagerImpl.toBooleanWithNumerics(r)
    }
    // Only an explicit choice is logged; the config-file fallback below logs on its own.
    if (numbers != null) {
      logger.info(decryptString(-955631370 - 9067, -955631370 - -16897, stringKey.toInt()) + numbers +
                  decryptString(-955631370 - 9070, 955631370 - 9522, stringKey.toInt()))
    }

    // With no explicit choice, a missing config file forces true, while an existing file leaves
    // numbers null so the UI setting is untouched.
    if (numbers == null) {
      val newUiSet = PathManager.getConfigDir().resolve(decryptString(-955631370 - 9069, -955631370 - 2927, stringKey.toInt())).exists()
      if (!newUiSet) {
        // the file is missing from the config dir: the new UI is switched on
        logger.info(decryptString(-955631370 - 9063, 955631370 - 8590, stringKey.toInt()))
        numbers = true
      }
    }

    val local = numbers
    if (local != null) {
      // Nothing is overridden when the wanted value already matches the running UI, which keeps
      // the flag false and skips the EDT step in start.
      val needsToStore = local != ExperimentalUI.isNewUI()
      when {
        needsToStore -> {
          NewUiValue.overrideNewUiForOneRemDevSession(local)
          needsToStoreNewUiInStart = true
        }
      }
    }

    // Runs on every path, whether or not the UI choice was changed.
    UnattendedModeManagerImpl.getInstance().setUnattendedMode(true)
  }

  /**
   * Makes up to three calls to the same resolved method, each with a different pair of decoded
   * arguments; the first happens only when shouldTrustAllProjects is set.
   */
  private fun setupInitialConfiguration() {
    val stringKey = 8245685731523L
    UnattendedHostRemoteControlHandler.flowMode()

    logger.info(decryptString(-651548970 - -62843, 651417900 + 50901, stringKey.toInt()))

    if (UnattendedModeManagerImpl.shouldTrustAllProjects) {
      ArgPacker
        .packArgs(decryptString(-651548970 - -62842, 651417900 + 61652, stringKey.toInt()),
                  decryptString(-651548970 - -62857, 651417900 + 46131, stringKey.toInt()))
        .let { packed ->
          val method = ArgPacker.resolveMethod(5010236372762545685L, stringKey)
          // unwrapThrowable lets an exception from the target method propagate as itself, so a
          // failure stops the remaining calls.
          unwrapThrowable { method.invoke(null, *packed) }
        }
    }

    ArgPacker
      .packArgs(decryptString(-651548970 - -62856, 651417900 + 44561, stringKey.toInt()),
                decryptString(-651548970 - -62855, -651548970 - -63471, stringKey.toInt()))
      .let { packed ->
        val method = ArgPacker.resolveMethod(5010236372762545685L, stringKey)
        unwrapThrowable { method.invoke(null, *packed) }
      }

    ArgPacker
      .packArgs(decryptString(-651548970 - -62854, 651548970 - 61834, stringKey.toInt()),
                decryptString(-651548970 - -62853, -651417900 + -58895, stringKey.toInt()))
      .let { packed ->
        val method = ArgPacker.resolveMethod(5010236372762545685L, stringKey)
        unwrapThrowable { method.invoke(null, *packed) }
      }
  }

  /**
   * With stopAtNonOption set to true, the first token that is not a known option ends option
   * parsing. That token and everything after it are returned, so the remote-dev options are
   * removed and the rest are kept.
   */
  internal fun stripRemoteDevArguments(args: List<String>): Array<String> {
    val parser = DefaultParser()
    val options = buildCommonRemoteModeCliOptions()
    val cmd = parser.parse(options, args.toTypedArray(), true)
    return cmd.args
  }

  /**
   * @param overrideOptionSet replaces the default set of CLI options; when it is given, unrecognized options are rejected
   *   instead of being left as arguments.
   *
   * @see buildCommonRemoteModeCliOptions
   */
  internal suspend fun start(defaultPort: ListenPort, args: List<String>, overrideOptionSet: Options? = null) {
    val stringKey = 55872906350545L
    UnattendedHostRemoteControlHandler.flowMode()

    // Headless hosts activate the icon manager explicitly before any configuration runs.
    if (application.isHeadlessEnvironment) {
      IconManager.activate(null)
    }

    setupInitialConfiguration()
    CustomInstallPathHelper.checkPath()

    //new ui:
    if (needsToStoreNewUiInStart) {
      // The queued UI change is applied on the EDT under any modality, so an open modal dialog
      // cannot block it.
      withContext(Dispatchers.EDT + ModalityState.any().asContextElement(), UnattendedStarterUtilStartClosure2())
    }

    // The third argument is stopAtNonOption, which is true only when the default option set is
    // used.
    val commandLine = DefaultParser().parse(
      overrideOptionSet ?: buildCommonRemoteModeCliOptions(),
      args.toTypedArray(),
      overrideOptionSet == null,
    )

    // A non-numeric value makes toInt throw NumberFormatException; with no value, defaultPort is
    // used, and "5990" would give FixedPort(5990).
    val port = commandLine.getOptionValue('p')?.let { FixedPort(it.toInt()) } ?: defaultPort

    // InetAddress.getByName may resolve a host name and throws UnknownHostException if it cannot;
    // with no value the address stays null.
    val address = commandLine.getOptionValue('l')?.let(InetAddress::getByName)

    // The restart arguments start with one fixed entry, followed by a flag-and-value pair for each
    // of the address and port given, so a restart reuses the same endpoint.
    Restarter.setMainAppArgs(buildList {
      add(decryptString(-323218620 - -17, -323218620 - -26407, stringKey.toInt()))
      commandLine.getOptionValue('l')?.let { addAll(listOf(decryptString(-323218620 - -16, -323218620 - -23525, stringKey.toInt()), it)) }
      commandLine.getOptionValue('p')?.let { addAll(listOf(decryptString(-323218620 - -19, 323218620 - 13075, stringKey.toInt()), it)) }
    })

    // Initialization and link creation run inside one telemetry span, so their time is recorded
    // together.
    TelemetryManager.getTracer(RDCT).spanBuilder(decryptString(-323218620 - -18, -323218620 - -13831, stringKey.toInt())).use {
      UnattendedModeManagerImpl.getInstance().initUnattendedMode(address, port)

      // The non-null assertion throws if initUnattendedMode produced no link; otherwise the link
      // goes both to standard output and to the log.
      UnattendedModeManagerImpl.getInstance().remoteDevDirectLink()!!.let { link ->
        println(decryptString(-323218620 - -15, -323218620 - -15326, stringKey.toInt()) + link)

        logger.info(decryptString(-323218620 - -14, -323218620 - -6847, stringKey.toInt()) + link)
      }
    }
  }

  /**
   * Defines two long-named options, each taking exactly one argument, shared by
   * stripRemoteDevArguments and start's default parsing.
   */
  internal fun buildCommonRemoteModeCliOptions(): Options = Options().apply {
    val stringKey = 5979955384084L
    addOption(Option.builder("").longOpt(decryptString(1360899810 - 6985, 1360899810 - 10246, stringKey.toInt()))
                .desc(decryptString(1360899810 - 6984, 1360899810 + 10842, stringKey.toInt())).hasArg()
                .argName(decryptString(1360899810 - 6983, -1360899810 - 15868, stringKey.toInt())).build())
    addOption(Option.builder("").longOpt(decryptString(1360899810 - 6982, 1360899810 + 10826, stringKey.toInt()))
                .desc(decryptString(1360899810 - 6981, 1360899810 + 13216, stringKey.toInt())).hasArg()
                .argName(decryptString(1360899810 - 6980, -1360899810 - 17363, stringKey.toInt())).build())
  }

  // Runs a reflective call and rethrows the exception thrown by the invoked method itself.
  private inline fun <T> unwrapThrowable(call: () -> T): T {
    try {
      return call()
    }
    catch (e: InvocationTargetException) {
      // Exceptions other than InvocationTargetException, such as IllegalAccessException, pass
      // through without change.
      throw e.targetException
    }
  }

  // Per-position masks applied while unpacking the string table.
  private val TABLE_MASKS = intArrayOf(9, 103, 123, 49, 110, 91, 125)

  // Seed table for decryptString, picked by the low byte of an entry's first char.
  private val SEED_TABLE = intArrayOf(
    205, 168, 177, 235, 21, 92, 48, 164, 18, 102, 114, 7, 77, 190, 181, 158,
    224, 193, 201, 214, 215, 106, 101, 221, 24, 81, 183, 44, 233, 244, 245, 34,
    254, 108, 83, 180, 8, 220, 199, 4, 128, 26, 231, 28, 51, 241, 14, 246,
    230, 173, 75, 186, 141, 243, 149, 55, 59, 142, 115, 96, 31, 204, 154, 223,
    131, 192, 202, 121, 157, 105, 240, 23, 253, 95, 35, 189, 125, 156, 20, 163,
    42, 211, 166, 160, 239, 110, 79, 19, 238, 98, 91, 218, 140, 97, 94, 203,
    45, 162, 78, 56, 237, 30, 232, 191, 187, 144, 255, 188, 198, 5, 172, 134,
    147, 171, 113, 99, 47, 153, 41, 109, 33, 104, 66, 179, 86, 71, 36, 43,
    69, 133, 219, 227, 107, 52, 39, 225, 228, 93, 146, 11, 208, 88, 185, 87,
    67, 138, 68, 176, 194, 200, 53, 25, 137, 207, 178, 129, 155, 135, 251, 250,
    64, 12, 139, 3, 111, 124, 242, 50, 116, 126, 65, 143, 119, 249, 63, 216,
    222, 60, 217, 70, 150, 136, 58, 123, 82, 29, 76, 22, 167, 236, 89, 184,
    6, 15, 90, 226, 148, 1, 27, 54, 61, 0, 197, 40, 252, 213, 132, 9,
    80, 145, 212, 62, 118, 130, 46, 152, 159, 174, 112, 169, 13, 234, 57, 122,
    127, 74, 84, 206, 37, 120, 32, 10, 209, 117, 170, 196, 49, 73, 151, 247,
    161, 2, 38, 248, 103, 229, 72, 195, 16, 100, 210, 85, 175, 182, 17, 165,
  )

  /**
   * Kotlin initializes object properties in declaration order, so TABLE_MASKS is ready before this
   * call uses it.
   */
  private val encryptedStrings: Array<String?> = decodeStringTable()

  /**
   * Lazily filled cache indexed by the same slot as the encoded table; a null entry means it has
   * not been decoded yet.
   */
  private val decryptedStrings = arrayOfNulls<String>(32)

  // Unpacks the two packed data strings into the table of encrypted entries.
  // Each chunk is preceded by its length; the first chunk of each part has a fixed length.
  private fun decodeStringTable(): Array<String?> {
    val table = arrayOfNulls<String>(32)
    var count = 0
    var data = ""
    var length = data.length
    var chunkLength = 25
    var pos = -1
    var mask = 46
    var inSecondPart = false
    while (true) {
      pos++
      val chars = data.substring(pos, pos + chunkLength).toCharArray()
      for (j in chars.indices) {
        // The mask for a character depends on its position modulo 7 and on the mask for the
        // current part (46 for the first, 41 for the second).
        chars[j] = (chars[j].code xor (mask xor TABLE_MASKS[j % 7])).toChar()
      }
      table[count++] = String(chars).intern()
      pos += chunkLength
      // The char right after a chunk holds the next chunk's length, and the position is then
      // advanced past it by the pos++ at the loop start.
      if (pos < length) {
        chunkLength = data[pos].code
        continue
      }
      // When the first part runs out, parsing switches to the second part with its own first-chunk
      // length and mask, and it returns after that part is done.
      if (inSecondPart) {
        return table
      }
      inSecondPart = true
      data = ""
      length = data.length
      chunkLength = 4
      pos = -1
      mask = 41
    }
  }

  // Decrypts and caches the table entry selected by index and key.
  private fun decryptString(index: Int, seed: Int, key: Int): String {
    // Each call site passes a different index and seed with a key shared within its method, and
    // the XOR with key and the fixed constant maps them to a table slot.
    val slot = (index xor key xor 0x5c94) and 0xffff
    decryptedStrings[slot]?.let { return it }
    val chars = encryptedStrings[slot]!!.toCharArray()
    // The low byte of the entry's first char selects a shift from SEED_TABLE, which offsets both
    // running keys.
    val shift = SEED_TABLE[chars[0].code and 0xff]
    val mixed = seed xor key
    // The even key starts from the low byte of seed xor key and the odd key from the next byte,
    // each reduced by shift modulo 256; for example, a byte of 16 with shift 200 gives 16 - 200 +
    // 256 = 72.
    var evenKey = (mixed and 0xff) - shift
    if (evenKey < 0) {
      evenKey += 256
    }
    var oddKey = ((mixed and 0xffff) ushr 8) - shift
    if (oddKey < 0) {
      oddKey += 256
    }
    for (j in chars.indices) {
      if (j % 2 == 0) {
        chars[j] = (chars[j].code xor evenKey).toChar()
        // After each character, the key is rotated right by 3 within 8 bits and XORed with the
        // decoded character. For example, key 72 rotates to 9, and after decoding 'A' (65) it
        // becomes 9 xor 65 = 72.
        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
      }
      else {
        chars[j] = (chars[j].code xor oddKey).toChar()
        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
      }
    }
    val result = String(chars).intern()
    // Interned and cached so that later calls for this slot return the same instance without
    // decoding again.
    decryptedStrings[slot] = result
    return result
  }
}
