/*
 * Wraps a remote managed cache as a ManagedCache of byte-array keys and values, identified by the
 * given name plus a decoded suffix and the project's id. Construction starts an async job that
 * asks RemoteManagedCacheApi to create the cache and supply its existing entries. entries awaits
 * that job, while put, get and remove first join it, so no request is sent before creation
 * finishes. The companion holds the decoding tables and a per-slot memo of decoded strings.
 */
package com.jetbrains.thinclient.util

import com.intellij.openapi.project.Project
import com.intellij.platform.managed.cache.CacheId
import com.intellij.platform.managed.cache.RemoteManagedCacheApi
import com.intellij.platform.managed.cache.RemoteManagedCacheBuildParams
import com.intellij.platform.project.projectId
import com.intellij.util.io.cache.ManagedCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow

class RemoteCache(cacheName: String, serDeVersion: Int, coroutineScope: CoroutineScope, project: Project) : ManagedCache<ByteArray, ByteArray> {
    /**
     * Computed once at construction, so every call below addresses the same remote cache.
     */
    private val cacheId = CacheId("$cacheName${decryptString(-1629931099, 1629944298, 23148243809205L.toInt())}", project.projectId())
    /**
     * Started eagerly when the object is built, not on first use; if creation fails, await in
     * entries rethrows the failure, whereas join only waits for completion.
     */
    private val remoteContentDeferred: Deferred<Flow<Pair<ByteArray, ByteArray>>> = coroutineScope.async {
        val remoteApi = RemoteManagedCacheApi.getInstance()
        remoteApi.createCacheAndProvideEntries(cacheId, RemoteManagedCacheBuildParams(serDeVersion))
    }

    override suspend fun entries(): Flow<Pair<ByteArray, ByteArray>> {
        return remoteContentDeferred.await()
    }

    /**
     * Uses join rather than await because callers need creation to be finished, not its flow
     * result.
     */
    private suspend fun ensureReadyForWork() {
        remoteContentDeferred.join()
    }

    override suspend fun put(key: ByteArray, value: ByteArray) {
        ensureReadyForWork()

        val remoteApi = RemoteManagedCacheApi.getInstance()
        remoteApi.put(cacheId, key, value)
    }

    override suspend fun get(key: ByteArray): ByteArray? {
        ensureReadyForWork()

        val remoteApi = RemoteManagedCacheApi.getInstance()
        return remoteApi.get(cacheId, key)
    }

    override suspend fun remove(key: ByteArray) {
        ensureReadyForWork()

        val remoteApi = RemoteManagedCacheApi.getInstance()
        // Removal is sent as a put with a null value for the key.
        remoteApi.put(cacheId, key, null)
    }

    companion object {
        // Encoded string table, unpacked from two blocks of length-prefixed chunks
        private val encodedStrings: Array<String?> = run {
            // Holds six slots, one per decoded chunk; count is the next free slot.
            val strings = arrayOfNulls<String>(6)
            var count = 0
            var source = ""
            var chunkLength = 9
            var chunkKey = 88
            var offset = -1
            var lastBlock = false
            while (true) {
                offset++
                val chars = source.substring(offset, offset + chunkLength).toCharArray()
                var index = 0
                do {
                    // Each char is XORed with the chunk key combined with a position key that
                    // repeats every seven chars, so index 7 uses the same position key as index 0.
                    chars[index] = (chars[index].code xor (chunkKey xor stringKey(index))).toChar()
                    index++
                } while (index < chars.size)
                strings[count++] = String(chars).intern()
                offset += chunkLength
                // The char just past a chunk gives the next chunk's length, so chunks are
                // length-prefixed.
                if (offset < source.length) {
                    chunkLength = source[offset].code
                    continue
                }
                if (lastBlock) {
                    break
                }
                // Switches once to a second block with its own first length and key; running out
                // of the second block ends the loop.
                lastBlock = true
                source = ""
                chunkLength = '/'.code
                chunkKey = 3
                offset = -1
            }
            strings
        }

        private val decodedStrings = arrayOfNulls<String?>(6)

        // Substitution table indexed by the first char of an encoded string
        private val keyTable = intArrayOf(
            83, 33, 207, 143, 117, 252, 69, 44, 130, 99,
            111, 110, 122, 11, 198, 87, 250, 94, 147, 18,
            97, 248, 105, 120, 31, 219, 215, 98, 124, 191,
            213, 209, 167, 203, 90, 23, 229, 51, 180, 66,
            184, 225, 202, 245, 102, 54, 80, 71, 183, 101,
            146, 153, 63, 81, 50, 75, 206, 233, 14, 166,
            156, 113, 187, 89, 30, 249, 247, 77, 45, 74,
            145, 190, 134, 164, 196, 91, 239, 82, 27, 241,
            84, 19, 125, 168, 88, 85, 116, 64, 123, 21,
            109, 52, 144, 9, 201, 93, 107, 175, 28, 152,
            222, 65, 182, 3, 53, 29, 255, 158, 46, 72,
            34, 214, 135, 62, 200, 138, 4, 188, 12, 189,
            115, 199, 192, 216, 128, 56, 150, 2, 151, 95,
            244, 39, 132, 68, 40, 106, 234, 16, 35, 49,
            92, 22, 161, 7, 1, 163, 220, 223, 224, 243,
            195, 170, 32, 235, 131, 137, 47, 36, 193, 86,
            157, 140, 121, 186, 155, 118, 76, 141, 205, 78,
            242, 38, 17, 236, 10, 254, 212, 221, 227, 5,
            178, 41, 67, 160, 228, 24, 185, 159, 181, 70,
            43, 173, 211, 37, 240, 8, 246, 197, 108, 73,
            127, 13, 114, 217, 48, 103, 169, 119, 251, 231,
            208, 59, 154, 179, 133, 238, 237, 232, 42, 230,
            58, 253, 112, 100, 148, 96, 126, 171, 174, 142,
            165, 177, 104, 25, 61, 0, 6, 15, 60, 204,
            210, 20, 129, 57, 194, 162, 79, 226, 176, 55,
            172, 139, 136, 149, 26, 218
        )

        /**
         * Picks one of seven constants by index modulo 7; for index 9 that is 9 % 7 = 2, giving
         * 32.
         */
        private fun stringKey(index: Int): Int {
            when (index % 7) {
                0 -> return 106
                1 -> return 9
                2 -> return 32
                3 -> return 123
                4 -> return 117
                5 -> return 13
                else -> return 38
            }
        }

        /**
         * Decodes a slot lazily and memoizes it in decodedStrings, so later calls for the same
         * slot skip the work.
         */
        private fun decryptString(i: Int, i1: Int, i2: Int): String {
            // The slot is the first and third arguments XORed with a fixed mask, kept to 16 bits;
            // it must land within the six slots or the array access throws.
            val i3 = (i xor i2 xor 0x4a13) and 0xffff
            if (decodedStrings[i3] == null) {
                val cs: CharArray = encodedStrings[i3]!!.toCharArray()
                // The first encoded char, masked to a byte, picks an offset from keyTable that is
                // subtracted from both starting keys.
                val i5 = keyTable[cs[0].code and 0xff]
                val i6 = i1 xor i2
                // Low byte of i1 xor i2 minus the offset, wrapped into 0..255; a low byte of 4
                // with offset 10 gives 4 - 10 + 256 = 250.
                var i7 = (i6 and 0xff) - i5
                if (i7 < 0) {
                    i7 += 256
                }
                var i8 = ((i6 and 0xffff) ushr 8) - i5
                if (i8 < 0) {
                    i8 += 256
                }
                var i9 = 0
                while (i9 < cs.size) {
                    // Even positions use i7 and odd ones i8, so the two bytes drive two
                    // interleaved streams.
                    val i10 = i9 % 2
                    val c = cs[i9]
                    if (i10 == 0) {
                        cs[i9] = (c.code xor i7).toChar()
                        // The key is rotated right three bits within a byte and XORed with the
                        // char just decoded, so each output depends on earlier ones in its stream;
                        // a key of 1 rotates to 32.
                        i7 = (((i7 ushr 3) or (i7 shl 5)) xor cs[i9].code) and 0xff
                    } else {
                        cs[i9] = (c.code xor i8).toChar()
                        i8 = (((i8 ushr 3) or (i8 shl 5)) xor cs[i9].code) and 0xff
                    }
                    i9++
                }
                decodedStrings[i3] = String(cs).intern()
            }
            return decodedStrings[i3]!!
        }
    }
}
