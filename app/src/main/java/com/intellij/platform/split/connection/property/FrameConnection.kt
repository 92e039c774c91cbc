/*
 * Provides an ordered, resumable message stream over a transport that can be replaced. Outgoing
 * Messages pass through an unbounded channel to one coroutine, which numbers them and keeps them
 * in pendingFrames until the peer acknowledges them; it sends them only while a transport is set
 * and no switch is in progress. Each incoming Message carries the peer's acknowledgement, which
 * trims pendingFrames, and its own number, which advances confirmedNumber and filters out
 * duplicates. After setTransportInfo, switchTransport exchanges a reconnect request and response,
 * drops what the peer already has, and re-sends the rest under sendMutex before normal sending
 * resumes. Log text comes from the companion's decode table.
 */
package com.intellij.platform.split.connection.property

import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.getOrLogException
import com.intellij.openapi.diagnostic.trace
import com.intellij.platform.split.connection.config.options.settings.ConnectionSettings
import com.intellij.platform.split.connection.coroutines.Connection
import com.intellij.platform.split.connection.property.coroutines.TransportConnection
import com.intellij.platform.split.connection.async.ConnectionState
import com.intellij.platform.split.connection.property.protocol.entities.DirectFrame
import com.intellij.platform.split.connection.property.protocol.entities.Frame
import com.intellij.platform.split.connection.property.protocol.entities.Message
import com.intellij.platform.split.connection.property.protocol.entities.ReconnectRequest
import com.intellij.platform.split.connection.property.protocol.entities.ReconnectResponse
import com.intellij.platform.split.connection.property.protocol.entities.ServiceFrame
import com.jetbrains.rd.platform.codeWithMe.util.launchAndJoinOnTerminationWithSoftCancellation
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.IOException
import java.nio.channels.ClosedChannelException
import java.util.concurrent.CancellationException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.coroutineContext

class FrameConnection(lifetime: Lifetime, id: String, noisea: Boolean) : Connection {
  /**
   * name prefixes every log line of this instance; it is built from a table entry and the id.
   */
  override val name: String = decode(-191362200 - 18472, -191362200 - 29208, 65064650961703L.toInt()) + id + ""

  /**
   * Starts at 1, which matches acceptFrame: it expects confirmedNumber + 1 = 1 as the first number
   * when confirmedNumber starts at 0.
   */
  private val nextSendNumber = AtomicInteger(1)

  private val confirmedNumber = AtomicInteger(0) // number of the last accepted remote frame
  /**
   * Holds Messages that were sent but not yet acknowledged, in ascending number order; only the
   * sending coroutine adds to it, and discardConfirmedFrames removes from the head.
   */
  private val pendingFrames: LinkedBlockingQueue<Message> = LinkedBlockingQueue<Message>()
  /**
   * Running total of frame.size over pendingFrames, kept in step by enqueue and dequeueFrame and
   * exposed through getPendingBytes.
   */
  private val pendingBytes: AtomicLong = AtomicLong(0L)

  private val label: String = if (noisea) "" else ""

  // Outgoing messages; the coroutine launched in init numbers and sends them.
  private val frameChannel = Channel<Message>(Integer.MAX_VALUE)

  /**
   * currentTransport is the transport used for sending. lastTransport stays non-null from
   * setTransportInfo until switchTransport has re-sent the backlog over that same transport, and
   * while it is set the sending coroutine only queues.
   */
  private val currentTransport = AtomicReference<ConnectionState?>(null)
  /**
   * Makes numbering, enqueue and send one step relative to the re-send loop, so a fresh frame
   * cannot go out on a new transport ahead of older unacknowledged ones.
   */
  private val sendMutex = Mutex()
  private val lastTransport = AtomicReference<ConnectionState?>(null)

  init {
    // The third argument closes frameChannel; once the channel is closed, the for loop below ends
    // after draining the buffered messages.
    lifetime.launchAndJoinOnTerminationWithSoftCancellation(
      decode(-191362200 - 18471, -191362200 - 13845, 65064650961703L.toInt()),
      ConnectionSettings.softCancellationTimeout().value,
      { frameChannel.close() },
      Dispatchers.IO
    ) {
      for (message in frameChannel) {
        sendMutex.withLock {
          // Numbers are assigned here rather than in sendBytes, so they follow channel order,
          // which is the order the single consumer sees.
          val numbered = message.copy(number = nextSendNumber.getAndIncrement())
          // The frame is queued before it is sent, so a send that fails with an IO error still
          // leaves it for a later switchTransport to re-send.
          enqueue(numbered)
          // while a transport switch is pending, the frame is re-sent by switchTransport
          if (currentTransport.get() != null && lastTransport.get() == null) {
            sendFrameSafely(numbered)
          }
        }
      }
    }
  }

  private fun requireTransportInfo(): ConnectionState {
    // Every send and receive path goes through this, so using the connection before
    // setTransportInfo, or after disconnect clears it, throws IllegalStateException.
    return currentTransport.get() ?: error(name + decode(138540990 + 31517, -138540990 - 3753, 51260296118970L.toInt()))
  }

  private val connection: TransportConnection get() = requireTransportInfo().connection

  fun getPendingBytes(): Long {
    return pendingBytes.get()
  }

  fun setTransportInfo(transportInfo: ConnectionState) {
    lastTransport.set(transportInfo)
    currentTransport.set(transportInfo)
  }

  fun sendBytes(rawData: ByteArray) {
    // The current confirmedNumber rides along as an acknowledgement for the peer; the sending
    // coroutine replaces the frame number through message.copy.
    val message = Message(0, confirmedNumber.get(), rawData)
    sendFrame(message)
  }

  /**
   * Service frames go out at once with a trace, Messages go through the numbering channel, and
   * direct frames go out at once only while the connection is open; any other Frame is only logged
   * as an error and dropped.
   */
  fun sendFrame(frame: Frame) {
    val key = 34461649448374L.toInt()
    when (frame) {
      is ServiceFrame -> sendTraced(frame)
      is Message -> queueOutgoing(frame)
      is DirectFrame -> sendIfAlive(frame)
      else -> logger.error(decode(1168095840 + 25467, 1168095840 + 23817, key) + ServiceFrame::class.simpleName +
                           decode(1168095840 + 25466, 1168095840 + 25999, key) + Message::class.simpleName +
                           decode(1168095840 + 25465, 1168095840 + 30936, key) + frame +
                           decode(1168095840 + 25464, 1168095840 + (-15716).toChar().code, key))
    }
  }

  private fun sendIfAlive(frame: DirectFrame) {
    // Unlike Messages, direct and service frames are neither numbered nor queued, so one skipped
    // here because the connection is closed is never re-sent.
    if (requireTransportInfo().connection.isOpen) {
      sendFrameSafely(frame)
    }
  }

  private fun sendTraced(frame: ServiceFrame) {
    val key = 11814200525578L.toInt()
    if (requireTransportInfo().connection.isOpen) {
      logger.trace {
        name + decode(1254470970 + (-16855).toChar().code, 1254470970 + (-27447).toChar().code, key) + label +
        decode(1254470970 + (-16856).toChar().code, 1254470970 + (-27400).toChar().code, key) + frame
      }
      sendFrameSafely(frame)
    }
  }

  private fun queueOutgoing(frame: Message) {
    trySendOutgoing(frame)
  }

  private fun trySendOutgoing(frame: Message) {
    // frameChannel is unbounded, so trySend fails only when the channel is closed.
    checkSendResult(frameChannel.trySend(frame))
  }

  private fun checkSendResult(result: ChannelResult<Unit>) {
    if (result.isSuccess) return
    // The cause of a closed channel is rethrown to the caller; if the channel was closed without a
    // cause, exceptionOrNull is null and the message is dropped silently.
    throw result.exceptionOrNull() ?: return
  }

  private fun sendFrameSafely(frame: Frame) {
    val key = 76736084287271L.toInt()
    logger.trace {
      name + decode(2096333580 + (-21431).toChar().code, -2096333580 + -(-10604).toChar().code, key) + label +
      decode(2096333580 + (-21426).toChar().code, 2096333580 + (-1646).toChar().code, key) + frame
    }
    // IO failures are logged and swallowed, while Messages stay in pendingFrames for a later
    // re-send; any other Throwable is logged and rethrown.
    try {
      connection.send(frame)
    } catch (t: Throwable) {
      when (t) {
        is ClosedChannelException, is IOException -> {
          logger.warn(name + decode(2096333580 + (-21425).toChar().code, 2096333580 + (-24213).toChar().code, key) + t.message, t)
          logger.warn(name + decode(2096333580 + (-21428).toChar().code, 2096333580 + 32169, key))
        }
        else -> {
          logger.error(name + decode(2096333580 + (-21427).toChar().code, 2096333580 + (-13328).toChar().code, key) + t.message)
          throw t
        }
      }
    }
  }

  fun disconnect() {
    logger.info(name + decode(1805358180 + (-11855).toChar().code, 1805358180 + (-21485).toChar().code, 29581929338470L.toInt()))
    // Clearing lastTransport as well lets a later setTransportInfo start a fresh switch. Until
    // then, new Messages are only queued, and direct and service frames fail in
    // requireTransportInfo.
    clearTransports()
  }

  private fun enqueue(frame: Message) {
    val key = 90343633009813L.toInt()
    logger.trace { name + decode(1003996200 + (-14184).toChar().code, 1003996200 + (-9413).toChar().code, key) + frame }
    pendingFrames.offer(frame)
    pendingBytes.addAndGet(frame.size.toLong())
  }

  /**
   * peekFrame and dequeueFrame are only called by discardConfirmedFrames, after its isNotEmpty
   * check.
   */
  private fun dequeueFrame(): Message {
    val frame = pendingFrames.poll()
    pendingBytes.addAndGet(-frame.size.toLong())
    return frame
  }

  private fun peekFrame(): Message {
    return pendingFrames.peek()
  }

  private fun clearTransports() {
    currentTransport.set(null)
    lastTransport.set(null)
  }

  /**
   * Suspends until the current transport yields the next ServiceFrame; failures are rethrown after
   * logging, and cancellation is left out of the warning.
   */
  suspend fun awaitFrame(): ServiceFrame {
    val key = 131074194478242L.toInt()
    logger.trace {
      name + decode(-382593330 - -(-29189).toChar().code, -382593330 - -30336, key) + currentTransport.get()?.name
    }
    val frame = try {
      try {
        connection.receive()
      }
      catch (t: Throwable) {
        if (t !is CancellationException) logger.warn(t)
        throw t
      }
    }
    catch (t: Throwable) {
      logger.trace { name + decode(-382593330 - -(-29175).toChar().code, 382593330 - (-17068).toChar().code, key) }
      throw t
    }
    logger.trace { name + decode(-382593330 - -(-29190).toChar().code, 382593330 - (-26494).toChar().code, key) }
    return frame
  }

  /**
   * Registers the received message and returns true if it is a new frame.
   * Returns false if a frame with this number was already accepted.
   */
  fun processMessage(frame: Message): Boolean {
    val key = 71341741844640L.toInt()
    logger.trace {
      name + decode(1959889710 + 3496, -1959889710 - 11800, key) + label +
      decode(1959889710 + 3491, -1959889710 - 12937, key) + frame
    }
    // The acknowledgement is handled first, so the peer's confirmedNumber trims pendingFrames even
    // when the frame itself turns out to be a duplicate.
    handleFrame(frame)
    val result = acceptFrame(frame)
    logger.trace { name + decode(1959889710 + 3490, 1959889710 + 24635, key) + result }
    return result
  }

  private fun handleFrame(frame: Message) {
    val key = 117356542052255L.toInt()
    logger.trace { decode(-855624960 - 15130, -855624960 - 13709, key) + frame }
    discardConfirmedFrames(frame.confirmedNumber)
  }

  private fun acceptFrame(frame: Message): Boolean {
    val key = 101824395212662L.toInt()
    // Example: with confirmedNumber 4, frame 6 logs a gap warning but is still accepted and sets
    // confirmedNumber to 6; a frame 5 arriving after that is rejected as a duplicate.
    if (confirmedNumber.get() + 1 != frame.number)
      logger.warn(name + decode(689428200 + 28710, -689428200 - 13814, key) + label +
                  decode(689428200 + 28709, 689428200 + 28495, key) + (confirmedNumber.get() + 1) +
                  decode(689428200 + 28708, 689428200 + 30323, key) + frame.number + "")

    when {
      // A frame numbered at or below confirmedNumber returns false, which processMessage passes
      // on, so frames re-sent after a transport switch are not accepted twice.
      confirmedNumber.get() < frame.number -> {
        logger.trace {
          name + decode(689428200 + 28747, -689428200 - 25794, key) + confirmedNumber.get() +
          decode(689428200 + 28746, -689428200 + -(-28995).toChar().code, key) + frame.number + ""
        }
        confirmedNumber.set(frame.number)
        return true
      }
      else -> {
        logger.warn(name + decode(689428200 + 28745, 689428200 + (-30159).toChar().code, key) + confirmedNumber.get() +
                    decode(689428200 + 28744, 689428200 + (-22952).toChar().code, key) + frame.number +
                    decode(689428200 + 28751, 689428200 + 30945, key))
        return false
      }
    }
  }

  // Re-sends the frames not yet confirmed by the remote side over the new transport.
  suspend fun switchTransport(originalTransport: ConnectionState) {
    val key = 10346718470641L.toInt()
    logger.info(name + decode(-142210950 + -(-2359).toChar().code, 142210950 + (-10633).toChar().code, key) + pendingFrames.size)
    // Expected call order is setTransportInfo(originalTransport) first, then this method with the
    // same state. The request carries this side's confirmedNumber, and awaitFrame must yield a
    // ReconnectResponse, otherwise this throws.
    sendFrame(ReconnectRequest.create(confirmedNumber.get()))
    val response = awaitFrame()
    if (response !is ReconnectResponse) {
      error(decode(-142210950 + -(-2360).toChar().code, 142210950 + (-10819).toChar().code, key) + response + "")
    }
    logger.debug { name + decode(-142210950 + -(-2361).toChar().code, 142210950 + (-1606).toChar().code, key) + response.confirmedNumber }
    // Example: with pending 3, 4, 5, 6 and a response confirmedNumber of 5, only 6 is left to
    // re-send.
    discardConfirmedFrames(response.confirmedNumber)
    sendMutex.withLock {
      pendingFrames.forEachIndexed { index: Int, frame: Message ->
        logger.debug {
          name + decode(-142210950 + -(-2370).toChar().code, -142210950 + -(-5052).toChar().code, key) + (index + 1) +
          decode(-142210950 + -(-2371).toChar().code, 142210950 + (-12607).toChar().code, key) + label +
          decode(-142210950 + -(-2372).toChar().code, -142210950 + -(-3117).toChar().code, key) + frame
        }
        // Stops if another setTransportInfo replaced the transport or the coroutine was cancelled.
        // This return leaves switchTransport with lastTransport unchanged, so new Messages keep
        // being only queued until a later switch completes.
        if (currentTransport.get() != originalTransport || !coroutineContext.isActive) {
          return
        }
        // A failure on one frame is logged, and the loop moves on to the next frame.
        runCatching {
          sendFrameSafely(frame)
        }.getOrLogException(logger)
      }
      // Clears lastTransport only if it is still originalTransport, so a newer pending switch is
      // not marked finished; from here the sending coroutine sends directly again.
      lastTransport.compareAndExchange(originalTransport, null)
    }
  }

  /**
   * Removes from the head every frame numbered below remoteFrameConfirmedNumber plus the one equal
   * to it, and stops at the first larger number. Example: with pending 3, 4, 5, an argument of 2
   * removes nothing, and an argument of 4 removes 3 and 4.
   */
  private fun discardConfirmedFrames(remoteFrameConfirmedNumber: Int) {
    val key = 78915699545991L.toInt()
    while (pendingFrames.isNotEmpty()) {
      val frame = peekFrame()
      if (frame.number == remoteFrameConfirmedNumber) {
        dequeueFrame()
        return
      }
      if (frame.number >= remoteFrameConfirmedNumber) {
        logger.trace {
          name + decode(29490750 + (-22079).toChar().code, -29490750 + -(-4625).toChar().code, key) + label +
          decode(29490750 + (-22130).toChar().code, 29490750 + (-15006).toChar().code, key) + remoteFrameConfirmedNumber +
          decode(29490750 + (-22129).toChar().code, -29490750 + -(-6998).toChar().code, key) + frame.number +
          decode(29490750 + (-22081).toChar().code, 29490750 + (-20628).toChar().code, key) + remoteFrameConfirmedNumber + ""
        }
        break
      }
      logger.trace {
        name + decode(29490750 + (-22079).toChar().code, -29490750 + -(-4625).toChar().code, key) + label +
        decode(29490750 + (-22128).toChar().code, -29490750 + -(-20677).toChar().code, key) + remoteFrameConfirmedNumber +
        decode(29490750 + (-22127).toChar().code, 29490750 + (-11431).toChar().code, key) + frame.number +
        decode(29490750 + (-22081).toChar().code, 29490750 + (-20628).toChar().code, key) + remoteFrameConfirmedNumber + ""
      }
      dequeueFrame()
    }
  }

  private companion object {
    /**
     * Cycled by position (pos % 7) when unscrambling chunks in init.
     */
    private val CHUNK_KEYS = intArrayOf(96, 95, 67, 62, 30, 125, 107)

    private val SEED_TABLE = intArrayOf(
      101, 45, 97, 136, 66, 145, 178, 223, 137, 25, 154, 13, 55, 254, 190, 176,
      31, 120, 253, 213, 81, 27, 181, 247, 53, 82, 191, 241, 132, 110, 212, 235,
      204, 226, 207, 78, 175, 18, 111, 106, 96, 245, 138, 77, 44, 51, 71, 69,
      5, 122, 161, 162, 67, 159, 243, 202, 163, 121, 41, 86, 83, 229, 167, 248,
      20, 139, 87, 48, 59, 4, 84, 153, 35, 173, 255, 233, 130, 1, 89, 215,
      125, 73, 0, 26, 23, 60, 12, 194, 168, 65, 135, 165, 203, 21, 237, 92,
      112, 134, 152, 57, 171, 22, 54, 118, 147, 187, 218, 50, 157, 231, 33, 129,
      142, 80, 209, 100, 177, 200, 127, 37, 43, 39, 56, 180, 63, 6, 116, 199,
      113, 70, 228, 217, 2, 30, 133, 105, 172, 206, 11, 234, 238, 184, 249, 232,
      91, 52, 211, 219, 75, 47, 196, 99, 214, 103, 9, 14, 3, 144, 170, 189,
      141, 252, 166, 185, 123, 62, 246, 74, 117, 193, 72, 244, 93, 28, 15, 198,
      148, 131, 76, 149, 124, 250, 150, 98, 143, 183, 104, 208, 38, 225, 119, 108,
      32, 29, 227, 182, 16, 221, 94, 42, 64, 68, 222, 192, 8, 79, 107, 7,
      34, 155, 140, 236, 188, 216, 160, 230, 240, 210, 205, 109, 201, 36, 242, 197,
      158, 10, 88, 19, 95, 102, 126, 220, 186, 195, 24, 174, 40, 146, 179, 156,
      85, 90, 17, 251, 114, 115, 164, 169, 128, 46, 224, 49, 151, 61, 239, 58
    )

    /**
     * encodedStrings holds the 51 entries split from the blobs; decodedStrings caches each decoded
     * entry by slot on first use.
     */
    private val encodedStrings = arrayOfNulls<String>(51)
    private val decodedStrings: Array<String?>

    // Splits the two length-prefixed blobs into the encoded string table.
    init {
      var count = 0
      var source = ""
      var length = source.length
      // The first chunk length is fixed (8 in the first pass, 9 in the second). Each later chunk's
      // length is read from the char right after the previous chunk, and index++ then skips that
      // char.
      var chunkLength = 8
      var index = -1
      var xorKey = 75
      var secondPart = false
      while (true) {
        index++
        val chars = source.substring(index, index + chunkLength).toCharArray()
        var pos = 0
        do {
          // Each char is xored with the pass key combined with CHUNK_KEYS, chosen by position.
          chars[pos] = (chars[pos].code xor (xorKey xor CHUNK_KEYS[pos % 7])).toChar()
          pos++
        } while (pos < chars.size)
        encodedStrings[count++] = String(chars).intern()
        index += chunkLength
        if (index < length) {
          chunkLength = source[index].code
          continue
        }
        if (secondPart) break
        source = ""
        length = source.length
        chunkLength = 9
        index = -1
        xorKey = 125
        secondPart = true
      }
      decodedStrings = arrayOfNulls(51)
    }

    fun decode(id: Int, salt: Int, key: Int): String {
      // The slot is id xor key xor a constant, kept to its low 16 bits, and must land inside the
      // 51-entry tables.
      val slot = (id xor key xor 0xffffb065.toInt()) and 0xffff
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        val seed = SEED_TABLE[chars[0].code and 0xff]
        val mixed = salt xor key
        // Two running keys start from the low and high bytes of salt xor key, each minus a seed
        // that SEED_TABLE gives for the entry's first char, wrapped into 0..255; for example, 10 -
        // 30 = -20 becomes 236.
        var evenKey = (mixed and 0xff) - seed
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - seed
        if (oddKey < 0) {
          oddKey += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // After each char, the key for that parity is rotated right by 3 within 8 bits and
            // xored with the decoded char; for example, 0x41 rotates to 0x28, since 0x41 ushr 3 =
            // 0x08 and (0x41 shl 5) and 0xff = 0x20.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Once cached, the entry is returned for every later call with the same slot, and the salt
        // of those calls is ignored.
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }
}
