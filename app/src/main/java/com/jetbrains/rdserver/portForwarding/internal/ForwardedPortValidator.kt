/*
 * Checks whether a requested port forwarding can sit alongside the existing ones, and returns a
 * PortForwardingResult for the first problem found, or null when none is found. validatePort picks
 * a check by configuration kind. Global and per-client direct ports, and per-client reversed
 * ports, are checked for valid range, for reuse of the target number, and for a direct/reversed
 * pair that would loop. Exposed ports only get the range check. Lookups go through
 * ForwardedPortsFilter. Message texts come from a packed table built once in init and decoded on
 * first use by decryptString, which caches each decoded entry.
 */
package com.jetbrains.rdserver.portForwarding.internal

import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.logger
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingResult
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isGlobalForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientDirectForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rdserver.portForwarding.PortForwardingConfiguration

object ForwardedPortValidator {
  // Substitution table indexed by the low byte of an entry's first char
  private val keyTable = intArrayOf(
    72, 149, 238, 120, 173, 227, 170, 67, 159, 89, 132, 243, 116, 175, 4, 106,
    198, 43, 191, 126, 251, 240, 99, 186, 66, 10, 152, 86, 213, 90, 200, 31,
    195, 162, 248, 115, 1, 48, 57, 161, 12, 201, 119, 133, 141, 203, 249, 121,
    212, 226, 187, 151, 178, 165, 78, 252, 40, 230, 117, 26, 163, 144, 33, 177,
    189, 70, 246, 250, 205, 225, 58, 114, 16, 61, 214, 11, 140, 51, 150, 18,
    64, 107, 36, 52, 234, 50, 20, 253, 202, 122, 167, 153, 215, 233, 3, 239,
    69, 97, 56, 34, 209, 185, 73, 17, 108, 54, 130, 147, 216, 19, 118, 83,
    25, 0, 131, 217, 172, 93, 244, 184, 183, 55, 168, 223, 109, 5, 231, 101,
    199, 237, 82, 194, 142, 87, 180, 137, 146, 75, 143, 242, 74, 166, 211, 207,
    92, 105, 111, 155, 228, 27, 110, 188, 30, 71, 193, 47, 221, 134, 98, 158,
    197, 96, 123, 182, 103, 24, 68, 65, 95, 113, 174, 49, 129, 254, 2, 190,
    13, 241, 76, 29, 156, 135, 9, 235, 128, 236, 102, 255, 6, 39, 229, 222,
    91, 136, 62, 181, 14, 125, 112, 79, 53, 208, 204, 219, 232, 77, 42, 104,
    157, 60, 35, 15, 37, 206, 22, 247, 218, 169, 127, 100, 38, 88, 45, 28,
    46, 23, 171, 224, 210, 154, 139, 176, 148, 160, 179, 196, 145, 80, 85, 124,
    8, 164, 59, 245, 138, 21, 63, 84, 32, 81, 44, 41, 7, 192, 220, 94,
  )

  /**
   * Raw entries produced by the init block, addressed by the index that decryptString derives.
   */
  private val encryptedStrings: Array<String?>
  /**
   * Cache with the same eight slots as encryptedStrings; decryptString fills a slot only the first
   * time that slot is asked for.
   */
  private val decryptedStrings: Array<String?>

  init {
    // Two packed blobs of chunks; after each chunk comes a char holding the next chunk's length
    val chunkMasks = intArrayOf(18, 113, 17, 104, 74, 121, 42)
    // Holds one raw entry per chunk, in the order the chunks are read across both blobs.
    val strings = arrayOfNulls<String>(8)
    var count = 0
    var data = ""
    var chunkLength = 5
    var blobKey = 7
    var secondBlob = false
    var position = -1
    while (true) {
      position++
      val chars = data.substring(position, position + chunkLength).toCharArray()
      var i = 0
      do {
        // Each char is XORed with the blob key combined with a mask that repeats every seven
        // chars, so char 7 reuses chunkMasks[0].
        chars[i] = (chars[i].code xor (blobKey xor chunkMasks[i % 7])).toChar()
        i++
      } while (i < chars.size)
      strings[count++] = String(chars).intern()
      // After skipping the chunk, position rests on the length char, and the loop's position++
      // then steps past it to the next chunk's first char.
      position += chunkLength
      if (position < data.length) {
        chunkLength = data[position].code
        continue
      }
      // When the second blob runs out, the loop ends. Otherwise the state is reset so the next
      // pass reads the second blob with its own starting length and key.
      if (secondBlob) break
      secondBlob = true
      data = ""
      chunkLength = 'C'.code
      blobKey = 54
      position = -1
    }
    encryptedStrings = strings
    decryptedStrings = arrayOfNulls(8)
  }

  private val logger = logger<ForwardedPortValidator>()

  @Suppress("SSBasedInspection")
  fun validatePort(ports: List<ForwardedPort>, port: ForwardedPort): PortForwardingResult? {
    val configuration = port.configuration
    // Branches are tried in order and the first matching kind wins. Any other configuration throws
    // IllegalStateException through error, with its class name appended.
    val result = when {
      configuration.isGlobalForwardedPort -> validateDirectPort(ports, port)
      configuration.isPerClientDirectForwardedPort -> validateDirectPort(ports, port)
      configuration.isPerClientReversedForwardedPort -> validateReversePort(ports, port)
      configuration.isExposedPort -> validateExposedPort(port)
      else -> error(decryptString(-414014154, 414002769, -414000873) + configuration::class.simpleName)
    }

    // The lambda builds the message only when debug logging is on; a null result is logged too.
    logger.debug { decryptString(-414014153, 414002082, -414000873) + result }
    return result
  }

  fun validatePortInRange(portNumber: Int): PortForwardingResult? {
    // Returns a result carrying both the number and the allowed range, so callers can report them;
    // null means the number is acceptable.
    if (portNumber !in PortForwardingConfiguration.validPortsRange) {
      return PortForwardingResult.PortOutOfValidRange(
        portNumber,
        PortForwardingConfiguration.validPortsRange,
      )
    }
    return null
  }

  /**
   * Validates that there are no existing direct port forwardings from the [ports] collection
   * that utilize the target number of the [forwardedPort].
   */
  private fun validateDirectPort(ports: List<ForwardedPort>, forwardedPort: ForwardedPort): PortForwardingResult? {
    // Passing any other kind throws IllegalArgumentException, and the message is built only on
    // that failure.
    require(
      forwardedPort.configuration.isGlobalForwardedPort ||
      forwardedPort.configuration.isPerClientDirectForwardedPort
    ) {
      decryptString(1825872324, -1825889274, 1825891811) + forwardedPort.configuration.javaClass.simpleName
    }
    val targetPort = forwardedPort.targetPortNumber

    // Checks run in a fixed order: range first, then reuse, then cycles. A port that is both out
    // of range and already used is reported as out of range.
    validatePortInRange(targetPort)?.let { return it }

    // Any backend forwarding already on this target number blocks the new one before the cycle
    // check runs.
    if (ForwardedPortsFilter.filterBackendForwardedPorts(ports, targetPort).isNotEmpty()) {
      return PortForwardingResult.PortAlreadyForwarded(targetPort)
    }

    if (isBackendCyclicForwarding(ports, targetPort)) {
      return PortForwardingResult.CyclicForwardingError(targetPort)
    }

    return null
  }

  /**
   * Validates that there are no existing reversed port forwardings from the [ports] collection
   * that utilize the target number of the [forwardedPort].
   */
  private fun validateReversePort(ports: List<ForwardedPort>, forwardedPort: ForwardedPort): PortForwardingResult? {
    require(forwardedPort.configuration.isPerClientReversedForwardedPort) {
      decryptString(1175181475, -1175167174, 1175168133) + forwardedPort.configuration.javaClass.simpleName
    }
    val targetPort = forwardedPort.targetPortNumber

    validatePortInRange(targetPort)?.let { return it }

    // Mirror of the direct check, but it looks at frontend forwardings instead of backend ones.
    if (ForwardedPortsFilter.filterFrontendForwardedPorts(ports, targetPort).isNotEmpty()) {
      return PortForwardingResult.PortAlreadyForwarded(targetPort)
    }

    if (isFrontendCyclicForwarding(ports, targetPort)) {
      return PortForwardingResult.CyclicForwardingError(targetPort)
    }

    return null
  }

  /**
   * Validates that exposed port's target number is within the valid port range.
   */
  private fun validateExposedPort(forwardedPort: ForwardedPort): PortForwardingResult? {
    // Exposed ports skip the reuse and cycle checks; only the range matters.
    require(forwardedPort.configuration.isExposedPort) {
      decryptString(-1024248857, 1024249962, -1024241726) + forwardedPort.configuration::class.simpleName
    }
    return validatePortInRange(forwardedPort.targetPortNumber)
  }

  private fun isCyclicForwarding(ports: List<ForwardedPort>, portNumber: Int): Boolean {
    return isBackendCyclicForwarding(ports, portNumber) || isFrontendCyclicForwarding(ports, portNumber)
  }

  private fun isBackendCyclicForwarding(ports: List<ForwardedPort>, portNumber: Int): Boolean {
    // ifEmpty's return leaves the whole function, so the reversed lookup is skipped when no direct
    // port has this target.
    val directPorts = ForwardedPortsFilter
      .filterForwardedPortsByTargetPortNumber(
        ports,
        PortDirectionType.DIRECT,
        portNumber
      ).ifEmpty { return false }

    val reversedBackendPorts = ForwardedPortsFilter
      .filterForwardedPortsByCounterpartPortNumber(
        ports,
        PortDirectionType.REVERSED,
        portNumber
      ).ifEmpty { return false }

    // Every direct/reversed pair is compared, and the search stops at the first pair that forms a
    // cycle.
    for (directPort in directPorts) {
      for (reversePort in reversedBackendPorts) {
        if (isPortsCauseCyclicForwarding(directPort, reversePort)) return true
      }
    }

    return false
  }

  private fun isFrontendCyclicForwarding(ports: List<ForwardedPort>, portNumber: Int): Boolean {
    // Same search as the backend case with the roles swapped: direct ports are matched by
    // counterpart number and reversed ports by target number.
    val directFrontendPorts = ForwardedPortsFilter
      .filterForwardedPortsByCounterpartPortNumber(
        ports,
        PortDirectionType.DIRECT,
        portNumber
      ).ifEmpty { return false }

    val reversePorts = ForwardedPortsFilter
      .filterForwardedPortsByTargetPortNumber(
        ports,
        PortDirectionType.REVERSED,
        portNumber
      ).ifEmpty { return false }

    for (directPort in directFrontendPorts) {
      for (reversePort in reversePorts) {
        if (isPortsCauseCyclicForwarding(directPort, reversePort)) return true
      }
    }

    return false
  }

  private fun isPortsCauseCyclicForwarding(directPort: ForwardedPort, reversePort: ForwardedPort): Boolean {
    // Example: direct 3000→5000 and reversed 3000→5000 form a cycle, but direct 3000→5000 and
    // reversed 3000→6000 do not.
    if (directPort.targetPortNumber != reversePort.targetPortNumber) return false

    // Direct and reverse ports with the same target and the same counterpart ports form a forwarding cycle.
    return directPort.counterpartPortNumber == reversePort.counterpartPortNumber
  }

  // Lazily decodes an entry of the packed string table and caches the result
  private fun decryptString(indexBits: Int, keyBits: Int, methodKey: Int): String {
    // Only the low 16 bits are kept, and the result must land in one of the eight table slots.
    val index = (indexBits xor methodKey xor 0x7c23) and 0xffff
    if (decryptedStrings[index] == null) {
      val chars = encryptedStrings[index]!!.toCharArray()
      // The shift depends on the entry's first raw char, so the same key bits give different
      // starting keys for different entries.
      val shift = keyTable[chars[0].code and 0xff]
      val mixedKey = keyBits xor methodKey
      // Subtraction wraps within a byte: for example, a low byte of 10 with a shift of 200 gives
      // -190, which becomes 66.
      var evenKey = (mixedKey and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      // The odd-position key comes from the second byte of the mixed key and wraps the same way.
      var oddKey = ((mixedKey and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions use separate keys. After each char, its key rotates right by 3
      // within a byte and is XORed with the decoded char, so each decoded char shapes the next key
      // of the same parity. For example, 9 rotates to 33.
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        } else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      // Stored interned, so later calls return the cached text without decoding again.
      decryptedStrings[index] = String(chars).intern()
    }
    return decryptedStrings[index]!!
  }
}
