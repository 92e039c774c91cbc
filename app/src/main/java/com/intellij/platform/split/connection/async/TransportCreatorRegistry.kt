/*
 * Races every registered transport creator in parallel and returns the first connection state
 * whose attach handshake is accepted. awaitTransports takes a snapshot of the creators and
 * launches one coroutine per creator on the shared connection scope. Each coroutine creates a
 * transport, pushes a header into its queue through attachTransport, then waits for a reply in
 * awaitAttach. The first accepted reply completes a shared CompletableFuture. A creator that
 * yields null, is refused, or throws an ordinary exception counts toward completeCreatorAttempt,
 * which fails the future once that count reaches the registry size. Log and error texts come from
 * the companion's decode, which unmasks a string table built once at class load.
 */
package com.intellij.platform.split.connection.async

import com.intellij.platform.split.connection.TransportType
import com.intellij.platform.split.connection.common.config.options.ConnectionOptions
import com.intellij.platform.split.connection.common.coroutines.ConnectionCoroutines
import com.intellij.platform.split.connection.core.protocol.messages.AttachReply
import com.intellij.platform.split.connection.core.protocol.messages.Header
import com.intellij.platform.split.connection.core.transport.errors.ConnectionAttemptException
import com.intellij.openapi.diagnostic.logger
import com.intellij.util.containers.ContainerUtil
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.future.await
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.CancellationException
import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicInteger

private val LOG = logger<TransportCreatorRegistry>()

class TransportCreatorRegistry(private val lifetime: Lifetime) : CreatorRegistry {
  // Concurrent list, so creators can be registered from one thread while an attempt iterates them
  // on another.
  private val creators = ContainerUtil.createConcurrentList<TransportCreator>()

  // Reads the companion counter, which all registries share. It counts every awaitTransports call
  // that got past the empty check, not only this instance's calls.
  val attemptCount: Int
    get() = createdCount.get()

  // Returns a copy, so callers get a stable snapshot and cannot mutate the registry through it.
  override fun getCreators(): List<TransportCreator> = creators.toList()

  override fun register(creator: TransportCreator) {
    creators.add(creator)
  }

  // The parameter shadows the field, so this loops over the argument. Duplicate creators are added
  // again, not merged.
  override fun registerAll(creators: List<TransportCreator>) {
    creators.forEach { register(it) }
  }

  // Linear filter that keeps registration order and returns an empty list when no creator matches.
  override fun getCreatorsByType(transportType: TransportType): List<TransportCreator> {
    val result = mutableListOf<TransportCreator>()
    for (it in creators) {
      if (it.getType() == transportType) {
        result.add(it)
      }
    }
    return result
  }

  // The parameter lifetime is used only to log disposal. The nested lifetime for the attempt comes
  // from the constructor's lifetime instead.
  override suspend fun awaitTransports(lifetime: Lifetime): ConnectionState {
    LOG.info(decode(18874080 + 14742, -18874080 - 8816, 85006011610533L.toInt()) + creators.size)

    // Throws before the counter moves, so an empty registry consumes no attempt index.
    if (creators.isEmpty()) {
      throw ConnectionAttemptException(decode(18874080 + 14741, -18874080 - 3173, 85006011610533L.toInt()))
    }

    val attemptFuture = CompletableFuture<ConnectionState>()
    val def = this.lifetime.createNested()
    // getAndIncrement yields 0 for the first attempt, then 1, 2 and so on. The value tags the log
    // session and messages.
    val ind = createdCount.getAndIncrement()
    // Per-attempt count of creators that finished without delivering an accepted transport.
    val completionCounter = AtomicInteger(0)
    val logSession = decode(18874080 + 14740, -18874080 - 5664, 85006011610533L.toInt()) + ind

    lifetime.onTermination { logDisposed(logSession) }

    // Snapshot, so creators registered after this point are not launched for this attempt.
    val current = ArrayList(creators)
    for (creator in current) {
      val creatorMessage = decode(18874080 + 14747, -18874080 - 19805, 85006011610533L.toInt()) +
                           creator.getType().stringId +
                           decode(18874080 + 14746, 18874080 + 31626, 85006011610533L.toInt()) + ind + ""

      if (LOG.isDebugEnabled) {
        LOG.debug(creatorMessage + decode(18874080 + 14745, 18874080 + 1578, 85006011610533L.toInt()) + creator.name)
      }

      // Each creator runs in its own coroutine, so a slow create or attach does not hold up the
      // others.
      ConnectionCoroutines.getInstance().scope.launch(ConnectionCoroutines.context) {
        try {
          val created = creator.create()

          if (created != null) {
            attachTransport(creatorMessage, created)

            if (awaitAttach(creatorMessage, created)) {
              // Only the first complete call wins. Later accepted transports return false here and
              // are ignored.
              attemptFuture.complete(created)
              // Returning here skips completeCreatorAttempt, so a success never counts toward the
              // failure total.
              return@launch
            }
          }
        }
        catch (e: CancellationException) {
          // Rethrown so cancellation propagates, and a cancelled creator is not counted as
          // finished.
          throw e
        }
        catch (e: Exception) {
          // Any other exception is logged and falls through to be counted as a finished creator.
          LOG.warn(creatorMessage, e)
        }

        // Reached when create returns null, when the attach is refused or times out, or after a
        // logged exception.
        completeCreatorAttempt(
          completionCounter,
          this@TransportCreatorRegistry,
          attemptFuture,
          logSession,
          ind,
          creatorMessage,
          creator,
          def,
        )
      }
    }

    val waitTime = ConnectionOptions.transportCreationTimeout.value

    LOG.info(logSession + decode(18874080 + 14744, -18874080 - 16970, 85006011610533L.toInt()) + waitTime +
             decode(18874080 + 14751, 18874080 + 31509, 85006011610533L.toInt()))

    // Returns null on timeout. If the future fails first, await rethrows its
    // ConnectionAttemptException out of this method. The launched coroutines belong to the
    // connection scope, not to this call.
    val connectionState = withTimeoutOrNull(waitTime) {
      attemptFuture.await()
    }

    if (connectionState != null) {
      LOG.info(logSession + decode(18874080 + 14749, 18874080 + 30895, 85006011610533L.toInt()) + connectionState.name)
      return connectionState
    }

    // error throws IllegalStateException with the waited time appended.
    error(decode(18874080 + 14750, -18874080 - 31666, 85006011610533L.toInt()) + waitTime)
  }

  private fun logDisposed(
    logSession: String,
  ) {
    if (LOG.isDebugEnabled) {
      LOG.debug(logSession + decode(-2134081740 - -13904, 2134081740 - 29192, 97016882182212L.toInt()))
    }
  }

  // Fails the attempt once every registered creator has finished without providing a transport
  internal fun completeCreatorAttempt(
    completionCounter: AtomicInteger,
    creatorRegistry: TransportCreatorRegistry,
    attemptFuture: CompletableFuture<ConnectionState>,
    logSession: String,
    ind: Int,
    creatorMessage: String,
    creator: TransportCreator,
    def: LifetimeDefinition,
  ) {
    if (LOG.isDebugEnabled) {
      LOG.debug(creatorMessage + decode(-1442032140 - 27510, 1442032140 + 39063, 80550669576127L.toInt()) + creator.name)
    }

    // incrementAndGet is atomic, so exactly one coroutine observes the final count.
    val completed = completionCounter.incrementAndGet()
    // The attempt's nested lifetime is terminated on the first unsuccessful finish, not only the
    // last.
    def.terminate(true)

    // Compares against the registry's current size rather than the snapshot. For example, with 3
    // creators the third failure makes completed equal 3 and fails the future. If a success
    // already completed it, completeExceptionally has no effect.
    if (completed == creatorRegistry.getCreators().size) {
      val transports = creatorRegistry.getCreators().size
      val message = logSession + decode(-1442032140 - 27523, 1442032140 + 41153, 80550669576127L.toInt()) + transports +
                    decode(-1442032140 - 27524, -1442032140 - 46509, 80550669576127L.toInt()) + ind +
                    decode(-1442032140 - 27521, 1442032140 + 24299, 80550669576127L.toInt())

      attemptFuture.completeExceptionally(ConnectionAttemptException(message))
    }
  }

  internal fun attachTransport(creatorMessage: String, created: ConnectionState) {
    LOG.info(creatorMessage + decode(1433512590 - 48429, -1433512590 + 50391, 62493207617703L.toInt()) + created.name)

    // The header is built from the state's own headerData and queued before awaitAttach waits, so
    // the peer has something to answer.
    val queueHeader = Header.create(created.headerData)
    val queue = created.queue

    queue.put(queueHeader)
  }

  // Returns true only when a reply arrives within attachTimeout, is an AttachReply, and is marked
  // accepted.
  internal suspend fun awaitAttach(creatorMessage: String, created: ConnectionState): Boolean {
    val timeout = ConnectionOptions.attachTimeout.value

    LOG.info(creatorMessage + decode(-252834030 - -293, 252834030 - 4800, 37585005977072L.toInt()) + created.name +
             decode(-252834030 - -290, -252834030 - -7197, 37585005977072L.toInt()) + timeout)

    val message = withTimeoutOrNull(timeout) {
      created.awaitReply()
    }

    // A null result here means the timeout elapsed before awaitReply returned.
    if (message == null) {
      if (LOG.isDebugEnabled) {
        LOG.debug(creatorMessage + decode(-252834030 - -291, -252834030 - -17882, 37585005977072L.toInt()) + timeout)
      }

      return false
    }

    // Any other message type is logged as a warning and treated as a refusal.
    if (message !is AttachReply) {
      LOG.warn(creatorMessage + decode(-252834030 - -288, -252834030 - -19965, 37585005977072L.toInt()) + message + "")
      return false
    }

    return message.accepted
  }

  companion object {
    /**
     * Masked chunks filled by init. decoded is a lazily filled cache of the same size, indexed
     * alike.
     */
    private val encoded: Array<String?>
    private val decoded: Array<String?>

    // Splits the encoded blobs into length-prefixed chunks and unmasks each of them
    init {
      // Each blob is split into chunks. The first chunk is 21 chars long. After each chunk, the
      // char at offset gives the next chunk's length, and the offset++ at the loop top skips that
      // length char.
      val strings = arrayOfNulls<String>(27)
      var count = 0
      for ((blob, key) in arrayOf("" to 43, "" to 12)) {
        var chunkLength = 21
        var offset = -1
        while (true) {
          offset++
          val chars = blob.substring(offset, offset + chunkLength).toCharArray()
          var position = 0
          do {
            // Per-position mask cycling with period 7, combined with the blob's key. Position 7
            // reuses the mask of position 0.
            val mask = when (position % 7) {
              0 -> 54
              1 -> 13
              2 -> 16
              3 -> 101
              4 -> 127
              5 -> 73
              else -> 105
            }
            // XOR is its own inverse, so applying the same mask again would restore the stored
            // chars.
            chars[position] = (chars[position].code xor (key xor mask)).toChar()
            position++
          }
          while (position < chars.size)
          strings[count++] = String(chars).intern()
          offset += chunkLength
          if (offset >= blob.length) {
            break
          }
          chunkLength = blob[offset].code
        }
      }
      encoded = strings
      decoded = arrayOfNulls(27)
    }

    /**
     * Companion-level, hence shared by every registry instance.
     */
    private val createdCount = AtomicInteger(0)

    // Decodes a string constant from the encoded table and caches the result
    private fun decode(selector: Int, seed: Int, offset: Int): String {
      // The three arguments are XORed together and cut to the low 16 bits to pick a table slot.
      val index = (selector xor offset xor 0xdd6) and 0xffff
      // Decoded on the first request for a slot, then served from the cache.
      if (decoded[index] == null) {
        val chars = encoded[index]!!.toCharArray()
        // The shift comes from a fixed table keyed by the low byte of the slot's first char. Byte
        // values the table does not list fall to 67.
        val shift = when (chars[0].code and 0xff) {
          0 -> 62; 1 -> 6; 2 -> 161; 3 -> 2; 4 -> 248; 5 -> 28; 6 -> 19; 7 -> 184; 8 -> 171; 9 -> 169
          10 -> 12; 11 -> 198; 12 -> 167; 13 -> 253; 14 -> 20; 15 -> 69; 16 -> 197; 17 -> 73; 18 -> 111; 19 -> 48
          20 -> 186; 21 -> 236; 22 -> 70; 23 -> 164; 24 -> 187; 25 -> 118; 26 -> 104; 27 -> 34; 28 -> 168; 29 -> 213
          30 -> 195; 31 -> 89; 32 -> 22; 33 -> 174; 34 -> 145; 35 -> 176; 36 -> 125; 37 -> 211; 38 -> 66; 39 -> 222
          40 -> 97; 41 -> 217; 42 -> 101; 43 -> 209; 44 -> 241; 45 -> 219; 46 -> 95; 47 -> 45; 48 -> 37; 49 -> 232
          50 -> 14; 51 -> 81; 52 -> 65; 53 -> 78; 54 -> 221; 55 -> 179; 56 -> 0; 57 -> 133; 58 -> 151; 59 -> 121
          60 -> 180; 61 -> 218; 62 -> 131; 63 -> 77; 64 -> 18; 65 -> 204; 66 -> 235; 67 -> 71; 68 -> 126; 69 -> 183
          70 -> 165; 71 -> 30; 72 -> 56; 73 -> 244; 74 -> 160; 75 -> 155; 76 -> 220; 77 -> 138; 78 -> 115; 79 -> 41
          80 -> 201; 81 -> 82; 82 -> 238; 83 -> 188; 84 -> 128; 85 -> 242; 86 -> 156; 87 -> 8; 88 -> 255; 89 -> 9
          90 -> 193; 91 -> 94; 92 -> 157; 93 -> 239; 94 -> 162; 95 -> 92; 96 -> 240; 97 -> 16; 98 -> 247; 99 -> 110
          100 -> 46; 101 -> 31; 102 -> 79; 103 -> 215; 104 -> 205; 105 -> 149; 106 -> 44; 107 -> 5; 108 -> 38; 109 -> 199
          110 -> 234; 111 -> 64; 112 -> 86; 113 -> 191; 114 -> 107; 115 -> 142; 116 -> 112; 117 -> 47; 118 -> 116; 119 -> 245
          120 -> 203; 121 -> 175; 122 -> 246; 123 -> 75; 124 -> 185; 125 -> 144; 126 -> 228; 127 -> 189; 128 -> 190; 129 -> 254
          130 -> 192; 131 -> 223; 132 -> 123; 133 -> 150; 134 -> 93; 135 -> 147; 136 -> 194; 137 -> 137; 138 -> 230; 139 -> 214
          140 -> 136; 141 -> 135; 142 -> 102; 143 -> 127; 144 -> 200; 145 -> 105; 146 -> 207; 147 -> 182; 148 -> 60; 149 -> 59
          150 -> 35; 151 -> 85; 152 -> 154; 153 -> 216; 154 -> 158; 155 -> 7; 156 -> 120; 157 -> 117; 158 -> 17; 159 -> 134
          160 -> 181; 161 -> 103; 162 -> 124; 163 -> 152; 164 -> 91; 165 -> 178; 166 -> 23; 167 -> 141; 168 -> 113; 169 -> 88
          170 -> 84; 171 -> 15; 172 -> 72; 173 -> 227; 174 -> 90; 175 -> 224; 176 -> 80; 177 -> 225; 178 -> 36; 179 -> 96
          180 -> 114; 181 -> 202; 182 -> 148; 183 -> 83; 184 -> 10; 185 -> 4; 186 -> 24; 187 -> 229; 188 -> 106; 189 -> 87
          190 -> 172; 191 -> 42; 192 -> 40; 193 -> 49; 194 -> 130; 195 -> 249; 196 -> 21; 197 -> 51; 198 -> 212; 199 -> 3
          200 -> 58; 201 -> 122; 202 -> 1; 203 -> 237; 204 -> 159; 205 -> 206; 206 -> 250; 207 -> 68; 208 -> 26; 209 -> 50
          210 -> 153; 211 -> 32; 212 -> 170; 213 -> 226; 214 -> 109; 215 -> 132; 216 -> 39; 217 -> 53; 218 -> 13; 219 -> 243
          220 -> 210; 221 -> 143; 222 -> 208; 223 -> 52; 224 -> 98; 225 -> 139; 226 -> 231; 227 -> 140; 228 -> 108; 229 -> 63
          230 -> 57; 231 -> 146; 232 -> 119; 233 -> 233; 234 -> 129; 235 -> 25; 236 -> 61; 237 -> 11; 238 -> 76; 239 -> 177
          240 -> 163; 241 -> 55; 242 -> 54; 243 -> 74; 244 -> 43; 245 -> 196; 246 -> 27; 247 -> 252; 248 -> 100; 249 -> 251
          250 -> 33; 251 -> 166; 252 -> 99; 253 -> 29; 254 -> 173
          else -> 67
        }
        // The low byte of seed xor offset seeds even positions, and the second byte seeds odd
        // positions.
        val mixed = seed xor offset
        var evenKey = (mixed and 0xff) - shift
        // Wraps a negative difference into 0..255. For example, a low byte of 10 minus a shift of
        // 20 gives -10 + 256 = 246.
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (position in chars.indices) {
          if (position % 2 == 0) {
            chars[position] = (chars[position].code xor evenKey).toChar()
            // Rotates the key right by 3 bits within a byte, then mixes in the just-decoded char.
            // For example, key 1 becomes 32 before the XOR, so each key depends on all earlier
            // output.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
          }
          else {
            chars[position] = (chars[position].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
          }
        }
        // Interned so repeated decodes of the same slot share one String instance.
        decoded[index] = String(chars).intern()
      }
      return decoded[index]!!
    }
  }
}
