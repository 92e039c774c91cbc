/*
 * Runs one attempt to open a connection: a nested lifetime is handed to the connector, and any
 * state it returns is tagged with the attempt number, attached through the registry, and offered
 * to the shared future. Every path that does not end with this attempt completing the future goes
 * back to the registry's completeCreatorAttempt with the same arguments, including the shared
 * attempts counter and the nested lifetime. The companion object builds an encrypted string table
 * once. It decrypts each entry the first time a log message asks for it and caches the result, so
 * the logging calls in run depend on that table.
 */
package com.intellij.platform.split.connection.async

import com.intellij.openapi.diagnostic.debug
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicInteger

internal class ConnectionAttempt(
    private val lifetimeDefinition: LifetimeDefinition,
    private val connector: Connector,
    private val logPrefix: String,
    private val attempt: Int,
    private val registry: TransportCreatorRegistry,
    private val future: CompletableFuture<ConnectionState>,
    private val attempts: AtomicInteger,
    private val endpoint: String,
) {

    suspend fun run() {
        // toInt keeps only the low 32 bits of the long; the same key is passed to every
        // decodeString call in run.
        val stringKey = 74435759066526L.toInt()
        val log = com.intellij.platform.split.connection.coroutines.log
        log.debug { logPrefix + decodeString(319155450 - 22440, 319155450 - 589, stringKey) }
        // The nested lifetime lives under lifetimeDefinition. It is given both to the connector
        // and to each completeCreatorAttempt call.
        val childLifetime = lifetimeDefinition.createNested()
        // The attempt that got no state logs its own closing message instead of the common one
        var endedWithoutState = false
        try {
            log.debug { logPrefix + decodeString(319155450 - 22439, 319155450 - 7928, stringKey) + connector.name }
            // Any Throwable thrown here or in the steps below goes to the catch block, which also
            // reports to the registry.
            val state = connector.connect(childLifetime)
            log.info(logPrefix + decodeString(319155450 - 22442, -319155450 - -20885, stringKey) + state?.name)
            if (state == null) {
                log.debug { logPrefix + decodeString(319155450 - 22441, -319155450 - -21500, stringKey) }
                registry.completeCreatorAttempt(attempts, registry, future, endpoint, attempt, logPrefix, connector, childLifetime)
                endedWithoutState = true
                return
            }
            // The attempt number is stored on the state before it is attached, so the registry
            // sees it as tagged.
            state.setAttempt(attempt)
            registry.attachTransport(logPrefix, state)
            // A false result means the state was not attached. The attempt then ends through
            // completeCreatorAttempt, and the future is not touched.
            val attached = registry.awaitAttach(logPrefix, state)
            if (!attached) {
                log.info(logPrefix + decodeString(319155450 - 22435, 319155450 - 15678, stringKey) + state.name + decodeString(319155450 - 22438, -319155450 - 2376, stringKey))
                registry.completeCreatorAttempt(attempts, registry, future, endpoint, attempt, logPrefix, connector, childLifetime)
                return
            }
            log.info(logPrefix + decodeString(319155450 - 22432, 319155450 - 13289, stringKey) + state.name + decodeString(319155450 - 22431, 319155450 - 18471, stringKey))
            // CompletableFuture.complete returns false if the future was already completed by
            // anyone holding it. Only the caller that gets true has delivered its state.
            val completed = future.complete(state)
            log.debug { logPrefix + decodeString(319155450 - 22434, 319155450 - 22078, stringKey) + state.name + decodeString(319155450 - 22433, 319155450 - 7742, stringKey) + completed }
            if (completed) {
                log.info(logPrefix + decodeString(319155450 - 22430, 319155450 - 22088, stringKey) + state.name)
            } else {
                log.warn(logPrefix + decodeString(319155450 - 22428, 319155450 - 7179, stringKey) + state.name + decodeString(319155450 - 22427, -319155450 - -14202, stringKey))
                // The losing state's connection is closed here because the future will never hand
                // it out.
                state.connection.close()
                registry.completeCreatorAttempt(attempts, registry, future, endpoint, attempt, logPrefix, connector, childLifetime)
            }
        } catch (e: Throwable) {
            log.debug(logPrefix + decodeString(319155450 - 22429, 319155450 - 27171, stringKey) + connector.name + decodeString(319155450 - 22456, -319155450 - 1438, stringKey) + e.message, e)
            registry.completeCreatorAttempt(attempts, registry, future, endpoint, attempt, logPrefix, connector, childLifetime)
        } finally {
            // Only the branch where the connector returned null sets the flag. Success, failed
            // attach, exceptions and a lost race all log the other message.
            if (endedWithoutState) {
                log.debug { logPrefix + decodeString(319155450 - 22436, -319155450 - -12976, stringKey) }
            } else {
                log.debug { logPrefix + decodeString(319155450 - 22437, 319155450 - 24808, stringKey) }
            }
        }
    }
    
    companion object {
        /**
         * Chunk characters cycle through these seven keys by index modulo 7.
         */
        private val CHUNK_KEYS = intArrayOf(35, 93, 30, 57, 69, 2, 79)

        /**
         * Indexed by the low byte of an entry's first character, so every index from 0 to 255 must
         * be present.
         */
        private val DECODE_OFFSETS = intArrayOf(
            92, 21, 208, 48, 77, 22, 86, 182, 227, 230, 100, 54, 214, 61, 229, 140,
            17, 161, 205, 14, 111, 2, 210, 184, 27, 16, 153, 197, 67, 69, 6, 142,
            91, 200, 53, 139, 232, 113, 172, 207, 165, 157, 173, 42, 196, 154, 238, 181,
            0, 56, 87, 247, 7, 145, 148, 237, 95, 174, 239, 51, 71, 60, 38, 136,
            109, 203, 58, 233, 39, 76, 236, 78, 201, 44, 224, 5, 8, 131, 43, 211,
            89, 52, 45, 151, 74, 98, 64, 99, 226, 186, 18, 31, 32, 11, 130, 129,
            83, 155, 79, 57, 65, 104, 10, 243, 93, 218, 121, 68, 159, 25, 46, 225,
            122, 37, 198, 246, 170, 193, 141, 187, 195, 133, 23, 245, 215, 117, 228, 204,
            244, 143, 191, 152, 128, 125, 123, 41, 34, 219, 73, 29, 135, 166, 146, 94,
            180, 50, 70, 137, 110, 242, 223, 222, 63, 47, 163, 105, 119, 108, 241, 9,
            13, 171, 169, 167, 158, 115, 217, 85, 254, 4, 12, 118, 190, 156, 19, 102,
            124, 28, 177, 149, 96, 147, 114, 88, 55, 126, 234, 144, 36, 240, 30, 192,
            72, 253, 35, 160, 40, 66, 216, 189, 116, 188, 209, 26, 1, 106, 97, 212,
            120, 162, 252, 164, 33, 81, 49, 168, 103, 150, 20, 59, 183, 127, 213, 134,
            220, 178, 82, 138, 255, 15, 194, 251, 199, 3, 206, 176, 175, 112, 248, 75,
            231, 250, 80, 185, 235, 24, 90, 101, 132, 179, 202, 84, 249, 62, 221, 107,
        )

        /**
         * Both arrays share one index: decryptedStrings caches the decoded form of the
         * encryptedStrings entry at the same position.
         */
        private val encryptedStrings: Array<String?>
        private val decryptedStrings: Array<String?>

        // Splits the two length-prefixed blobs into the encrypted string table
        init {
            // The table holds 18 entries, and count is the next free slot across both passes.
            val strings = arrayOfNulls<String>(18)
            var count = 0
            var data = ""
            var chunkLength = 21
            var xorKey = 19
            var position = -1
            var lastPart = false
            while (true) {
                position++
                val chars = data.substring(position, position + chunkLength).toCharArray()
                for (index in chars.indices) {
                    // For example, with xorKey 19 the character at index 8 uses CHUNK_KEYS[1] =
                    // 93, so it is XORed with 19 xor 93 = 78.
                    chars[index] = (chars[index].code xor (xorKey xor CHUNK_KEYS[index % 7])).toChar()
                }
                strings[count++] = String(chars).intern()
                position += chunkLength
                if (position < data.length) {
                    // The character right after a chunk gives the next chunk's length. The
                    // increment at the top of the loop then skips over it.
                    chunkLength = data[position].code
                    continue
                }
                // The second pass starts with its own length and key, and its end stops the loop.
                if (lastPart) break
                data = ""
                chunkLength = 25
                position = -1
                xorKey = 75
                lastPart = true
            }
            encryptedStrings = strings
            decryptedStrings = arrayOfNulls(18)
        }

        // Returns an entry of the string table, decrypting it on first use
        private fun decodeString(id: Int, seed: Int, key: Int): String {
            // The id is XORed with the key and a fixed mask, and the low 16 bits give the table
            // index.
            val index = (id xor key xor 0xffffd8cc.toInt()) and 0xffff
            if (decryptedStrings[index] == null) {
                val chars = encryptedStrings[index]!!.toCharArray()
                val offset = DECODE_OFFSETS[chars[0].code and 0xff]
                val mixed = seed xor key
                // The low byte of seed xor key minus the offset wraps into 0..255. For example, a
                // low byte of 10 with offset 92 gives -82 + 256 = 174.
                var evenKey = (mixed and 0xff) - offset
                if (evenKey < 0) {
                    evenKey += 256
                }
                // The odd-position key comes the same way from the second byte of seed xor key.
                var oddKey = ((mixed and 0xffff) ushr 8) - offset
                if (oddKey < 0) {
                    oddKey += 256
                }
                for (i in chars.indices) {
                    if (i % 2 == 0) {
                        chars[i] = (chars[i].code xor evenKey).toChar()
                        // The key rotates right by 3 within 8 bits and is mixed with the character
                        // just decoded, so each character depends on the earlier ones at the same
                        // parity. For example, 1 rotates to 32 before the XOR.
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                    } else {
                        chars[i] = (chars[i].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                    }
                }
                // Later calls with the same index return this cached, interned string without
                // decrypting again.
                decryptedStrings[index] = String(chars).intern()
            }
            return decryptedStrings[index]!!
        }
    }
}
