/*
 * Runs once per application when a project opens and has two modes chosen by looked-up values:
 * with a numeric value it starts a join-link connection using an optional auth code, and with a
 * file path it waits for a public lobby configuration, requests the lobby URL and writes it into
 * that file. Both modes together raise an error. Every literal text comes from `decryptString`,
 * which decodes entries of a table built in the companion's `init` block and caches them, while
 * `lookupValue` reads named values through a reflectively resolved static method.
 */
package com.intellij.cwm.lobby.startup

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.licensing.JoinLinkStatus
import com.intellij.cwm.plugin.common.CodeWithMeAvailabilityService
import com.intellij.cwm.plugin.options.CodeWithMeSystemSettings
import com.intellij.cwm.plugin.options.LobbyServerConfiguration
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.startup.ProjectActivity
import com.intellij.refactoring.rename.inplace.InplaceRefactoring
import com.jetbrains.codeWithMe.model.ArgPacker
import com.jetbrains.rd.platform.util.IdeaRdLoggerFactor
import com.jetbrains.rd.util.ILoggerFactory
import com.jetbrains.rd.util.Statics
import kotlinx.coroutines.flow.first
import java.lang.reflect.InvocationTargetException
import java.net.URI
import java.net.URL
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.StandardCopyOption
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.io.path.exists
import kotlin.io.path.writeText

/**
 * Project startup activity: when a port is supplied it starts the join link connection,
 * when a URL file path is supplied it saves the lobby connection URL into that file.
 */
class LobbyUrlStartupActivity : ProjectActivity {
  override suspend fun execute(project: Project) {
    // The full Long goes to `lookupValue`, while `toInt()` keeps only its low 32 bits as the key
    // for every `decryptString` call in this method.
    val key = 110312305379732L
    val stringKey = key.toInt()
    try {
      // This returns before the `started` flag is touched, so a later project can still run the
      // activity if availability changes.
      if (!CodeWithMeAvailabilityService.isAvailable) {
        return
      }

      // `getAndSet` lets only the first caller in the process continue; the flag is never cleared
      // in this class, so later projects return here.
      if (started.getAndSet(true)) {
        return
      }

      Statics.of(ILoggerFactory::class).push(IdeaRdLoggerFactor)

      InplaceRefactoring.setShowBalloonInHeadlessMode(true)

      // A value that is not a valid integer becomes null and is treated the same as an absent one.
      val integer: Int? = lookupValue(
          decryptString(-365357340, 365362405, stringKey), key)?.toIntOrNull()
      val authCode: String? = lookupValue(
          decryptString(-365357339, 365360223, stringKey), key)
      val urlFilePath: Path? = lookupValue(decryptString(-365357338, -365343015, stringKey), key)?.let { Path.of(it).toAbsolutePath() }

      // The two modes are mutually exclusive; `error` throws `IllegalStateException`, which the
      // outer catch logs, so neither mode runs.
      if (integer != null && urlFilePath != null) {
        error(decryptString(-365357337, 365340634, stringKey))
      }

      if (integer != null) {
        log
            .info(decryptString(-365357344, 365344964, stringKey) + integer + decryptString(-365357343, 365343068, stringKey) + authCode)
        val connection: JoinLinkStatus =
            JoinLinkStatus.getInstance(
                project)
        // When no auth code was looked up, a fixed fallback from the string table is passed
        // instead.
        connection.start(authCode
            ?: decryptString(-365357342, -365341905, stringKey), integer)
      }

      // Without a file path the activity ends here, after the optional connection start.
      if (urlFilePath == null) {
        return
      }

      log.info(decryptString(-365357341, -365362788, stringKey) + urlFilePath)

      // An existing file is moved onto a freshly created temp file in the same parent directory
      // and then deleted. `REPLACE_EXISTING` is required because `createTempFile` has already
      // created the target.
      if (urlFilePath.exists()) {
        log.info("$urlFilePath" + decryptString(-365357332, -365336267, stringKey))
        val randomEmptyFile: Path = Files.createTempFile(urlFilePath.parent, "", decryptString(-365357331, 365335993, stringKey))
            .toAbsolutePath()
        Files.move(urlFilePath, randomEmptyFile, StandardCopyOption.REPLACE_EXISTING)
        log.info(decryptString(-365357336, -365357735, stringKey) + urlFilePath + decryptString(-365357335, -365346447, stringKey) + randomEmptyFile)
        Files.delete(randomEmptyFile)
        log.info(decryptString(-365357334, 365361535, stringKey) + randomEmptyFile)
      }

      // `getService` may return null, and the thrown message carries the class name, its class
      // loader and the current client id for diagnosis.
      val systemSettings: CodeWithMeSystemSettings? = ApplicationManager.getApplication()
          .getService(CodeWithMeSystemSettings::class.java)
      if (systemSettings == null) {
        throw RuntimeException(decryptString(-365357333, 365352310, stringKey) + CodeWithMeSystemSettings::class.java.name + decryptString(-365357324, 365339367, stringKey) + CodeWithMeSystemSettings::class.java.classLoader + decryptString(-365357323, -365339909, stringKey) + ClientId.currentOrNull + ")")
      }

      // `first` suspends until the settings flow emits a value other than `Loading`, so the
      // `Loading` branch below exists only to make the `when` exhaustive.
      val firstLobbyConfig: LobbyServerConfiguration = systemSettings.currentConfig.first {
        it != LobbyServerConfiguration.Loading
      }
      // Only a `Public` configuration yields a URI; `Disabled` and `Enterprise` raise errors that
      // the outer catch logs.
      val lobbyUrl: URI = when (firstLobbyConfig) {
        LobbyServerConfiguration.Disabled -> error(decryptString(-365357322, 365336549, stringKey))
        is LobbyServerConfiguration.Enterprise -> error(decryptString(-365357321, -365355780, stringKey))
        is LobbyServerConfiguration.Public -> {
          val server: CodeWithMeSystemSettings.LobbyServerURL = firstLobbyConfig.url
          // An editable setting still equal to the default URL is logged as an error and replaced
          // in the stored properties before the URL is requested.
          if (server.isEditable && server.serverURL == CodeWithMeSystemSettings.DEFAULT_LOBBY_URL) {
            log.error(decryptString(-365357328, -365358341, stringKey))
            val systemSettings: CodeWithMeSystemSettings? = ApplicationManager.getApplication()
                .getService(CodeWithMeSystemSettings::class.java)
            if (systemSettings == null) {
              throw RuntimeException(decryptString(-365357327, 365354303, stringKey) + CodeWithMeSystemSettings::class.java.name + decryptString(-365357326, -365337833, stringKey) + CodeWithMeSystemSettings::class.java.classLoader + decryptString(-365357325, 365334047, stringKey) + ClientId.currentOrNull + ")")
            }
            systemSettings.setLobbyUrlToPropertiesComponent(
                URL(decryptString(-365357316, 365334945, stringKey)))
          }
          log.info(decryptString(-365357314, -365341126, stringKey) + firstLobbyConfig.url.serverURL)
          // This blocks for at most one minute, and a timeout or a failed future throws into the
          // outer catch, so the file is not written.
          JoinLinkStatus.getInstance(project).requestLobbyUrl().toCompletableFuture().get(1, TimeUnit.MINUTES)
        }
        LobbyServerConfiguration.Loading -> error(decryptString(-365357315, 365360031, stringKey))
      }

      log.info(decryptString(-365357313, 365355597, stringKey) + lobbyUrl + decryptString(-365357320, -365340239, stringKey) + urlFilePath)
      // `writeText` creates or truncates the file and writes UTF-8 by default.
      urlFilePath.writeText(lobbyUrl.toString())

      log.info(decryptString(-365357318, -365336873, stringKey) + lobbyUrl + decryptString(-365357317, 365347176, stringKey) + urlFilePath)
    }
    catch (ex: Throwable) {
      // Catching `Throwable` turns every failure above, including the deliberate `error` calls,
      // into a logged error instead of a failed startup.
      Logger.getInstance(javaClass).error(decryptString(-365357372, 365354431, stringKey) + ex.message, ex)
    }
  }

  companion object {
    /**
     * Holds the 38 encoded entries produced by `init`, indexed by `decryptString`.
     */
    private val stringTable: Array<String?>

    /**
     * Filled lazily, with one decoded string per table index.
     */
    private val stringCache: Array<String?> = arrayOfNulls(38)

    // Builds the encoded string table from chunked data blocks, each chunk prefixed by its length.
    init {
      val decoded = arrayOfNulls<String>(38)
      var count = 0
      var data = ""
      // The first chunk's length is fixed; each later length is read from the character that
      // follows the previous chunk.
      var chunkLength = 43
      var position = -1
      var chunkKey = 119
      var secondBlock = false
      while (true) {
        position++
        val chars = data.substring(position, position + chunkLength).toCharArray()
        var j = 0
        do {
          // The mask cycles through seven values by position within the chunk, so character 7
          // reuses the mask of character 0.
          val mask = when (j % 7) {
            0 -> 26
            1 -> 115
            2 -> 27
            3 -> 117
            4 -> 56
            5 -> 11
            else -> 112
          }
          // Each character is XORed with the chunk key combined with the positional mask.
          chars[j] = (chars[j].code xor (chunkKey xor mask)).toChar()
          j++
        } while (j < chars.size)
        decoded[count++] = String(chars).intern()
        position += chunkLength
        // The top of the loop increments `position`, which skips the length character read here
        // before the next chunk is sliced.
        if (position < data.length) {
          chunkLength = data[position].code
          continue
        }
        // After the first data block is used up, the loop switches to a second block with its own
        // initial length and key, and it stops after that block.
        if (secondBlock) {
          break
        }
        data = ""
        chunkLength = 28
        position = -1
        chunkKey = 63
        secondBlock = true
      }
      stringTable = decoded
    }

    /**
     * These initializers call `decryptString`, so they depend on `init` running first; companion
     * initializers run in textual order.
     */
    @JvmField
    val URL_FILE: String = decryptString(1086176595, 1086183356, 57152043639296L.toInt())

    @JvmField
    val URL_SCRIPT_FILE: String = decryptString(1086176596, -1086181683, 57152043639296L.toInt())

    private val RESERVED_TEXT: String = decryptString(1086176597, 1086173017, 57152043639296L.toInt())

    private val log: Logger = Logger.getInstance(LobbyUrlStartupActivity::class.java)

    private val started: AtomicBoolean = AtomicBoolean(false)

    private fun decryptString(first: Int, second: Int, key: Int): String {
      // The index is the low 16 bits of `first` XOR `key` XOR a constant, and it must fall within
      // 0..37 or the array access throws.
      val index = (first xor key xor 0xffffdf70.toInt()) and 0xffff
      if (stringCache[index] == null) {
        val chars = stringTable[index]!!.toCharArray()
        val permutation = intArrayOf(
            134, 14, 141, 81, 60, 124, 127, 166, 216, 188,
            152, 231, 110, 131, 158, 24, 136, 43, 104, 1,
            160, 159, 76, 207, 66, 251, 146, 199, 135, 209,
            18, 96, 105, 178, 78, 112, 175, 240, 142, 56,
            2, 190, 74, 148, 58, 243, 4, 57, 100, 228,
            77, 99, 180, 44, 87, 140, 170, 121, 143, 115,
            186, 183, 70, 25, 102, 169, 201, 29, 182, 167,
            215, 69, 21, 67, 38, 130, 48, 221, 226, 161,
            55, 53, 23, 194, 247, 129, 253, 125, 35, 107,
            8, 51, 252, 123, 75, 92, 200, 187, 94, 63,
            132, 36, 202, 85, 101, 205, 157, 233, 250, 34,
            150, 20, 156, 46, 232, 153, 165, 11, 223, 147,
            114, 174, 86, 45, 245, 79, 211, 236, 191, 64,
            15, 248, 113, 120, 164, 154, 83, 82, 214, 196,
            181, 149, 22, 144, 238, 91, 62, 254, 9, 234,
            89, 177, 7, 31, 212, 0, 41, 155, 28, 184,
            133, 12, 122, 27, 84, 145, 26, 30, 204, 172,
            168, 98, 116, 176, 13, 111, 119, 5, 241, 3,
            218, 163, 244, 88, 249, 189, 128, 137, 17, 227,
            206, 72, 80, 65, 197, 203, 151, 59, 32, 230,
            139, 93, 173, 42, 68, 6, 106, 229, 198, 52,
            97, 39, 95, 40, 224, 179, 19, 171, 108, 71,
            47, 219, 61, 162, 126, 117, 109, 237, 33, 255,
            16, 103, 246, 235, 185, 213, 10, 118, 193, 222,
            208, 220, 192, 217, 242, 50, 195, 90, 37, 49,
            73, 210, 239, 225, 54, 138)
        // The first encoded character, masked to a byte, picks a permutation entry that serves as
        // the base for both key bytes.
        val base = permutation[chars[0].code and 0xff]
        val mixed = second xor key
        // The low byte of `second xor key` minus the base is wrapped into 0..255; for example, a
        // low byte of 10 and a base of 200 give -190 + 256 = 66.
        var evenKey = (mixed and 0xff) - base
        if (evenKey < 0) {
          evenKey += 256
        }
        // The second byte gives the key for odd positions by the same subtract-and-wrap rule.
        var oddKey = ((mixed and 0xffff) ushr 8) - base
        if (oddKey < 0) {
          oddKey += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // The key is rotated right by 3 within 8 bits and XORed with the just-decoded
            // character, so each even position depends on the earlier even ones; a key of 1
            // rotates to 32.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            // Odd positions keep their own chained key, updated by the same rule.
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        stringCache[index] = String(chars).intern()
      }
      return stringCache[index]!!
    }

    // Invokes the static String lookup resolved through the reflective call table with the given argument.
    private fun lookupValue(name: String, key: Long): String? {
      // The name is packed into an argument array, and the method is resolved from a fixed
      // identifier together with the caller's key.
      val arguments = ArgPacker.packArgs(name)
      val method = ArgPacker.resolveMethod(-4008983445805877557L, key)
      return try {
        // The method is invoked statically, with a null receiver, and its result is cast to a
        // nullable String.
        method.invoke(null, *arguments) as String?
      }
      catch (e: InvocationTargetException) {
        // Unwrapping rethrows the invoked method's own exception rather than the reflection
        // wrapper.
        throw e.targetException
      }
    }
  }
}
