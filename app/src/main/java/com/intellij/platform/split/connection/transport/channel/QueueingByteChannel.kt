/*
 * Wraps a byte channel so that writes are copied into an in-memory queue and return at once, while
 * a dedicated daemon thread later sends the queued bytes to the underlying channel in batched
 * gathering writes; reads go straight through. Callers of write and the writer thread share the
 * queue and the failure reference. A failure recorded on the writer thread is rethrown by the next
 * write and also ends the writer loop. When the lifetime terminates, a pooled task gives the
 * writer thread a short grace period, then interrupts it. Log and thread names are built from a
 * string table in the companion object that is decoded lazily and cached.
 */
package com.intellij.platform.split.connection.transport.channel

import com.intellij.platform.split.connection.coroutines.Connection
import com.intellij.util.concurrency.AppExecutorUtil
import com.jetbrains.rd.platform.util.copyRemaining
import com.jetbrains.rd.util.RdDefaultErrorLoggerHolder
import com.jetbrains.rd.util.error
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import java.nio.ByteBuffer
import java.nio.channels.ByteChannel
import java.nio.channels.ClosedByInterruptException
import java.nio.channels.ClosedChannelException
import java.nio.channels.GatheringByteChannel
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.thread
import kotlin.time.Duration
import kotlin.time.DurationUnit
import tlschannel.NeedsWriteException

/**
 * The type bound needs both ByteChannel and GatheringByteChannel, because read and close go
 * through the plain channel methods while flush writes an array of buffers in one call.
 */
internal class QueueingByteChannel<T>(
  private val lifetime: Lifetime,
  private val label: String,
  private val channel: T,
  private val timeout: Duration,
) : Connection, ByteChannel where T : ByteChannel, T : GatheringByteChannel {
  /**
   * The queue is unbounded, so put in write does not wait on the writer thread; bytes pile up here
   * while the thread sleeps between batches.
   */
  private val queue: BlockingQueue<ByteBuffer> = LinkedBlockingQueue()
  /**
   * Written only by recordFailure on the writer thread and read by write and the writer loop; once
   * set, it is never cleared.
   */
  private val failure = AtomicReference<Throwable?>()

  override val name: String = decode(1002947640 + (-11562).toChar().code, 1003078710 - (-11005).toChar().code, 84120226446175L.toInt()) + label
  init {
    // The writer thread starts as soon as the object is built and runs until it sees a failure or
    // is interrupted. Being a daemon, it does not keep the JVM alive.
    val flushThread =
      thread(isDaemon = true, priority = Thread.MAX_PRIORITY, name = decode(1002947640 + (-11567).toChar().code, -1003078710 - -(-13171).toChar().code, 84120226446175L.toInt()) + label) {
        writerLoop()
      }

    // The termination callback hands the joining work to a pooled thread, so the lifetime's own
    // termination is never blocked by the join timeouts.
    lifetime.onTerminationIfAlive {
      scheduleFlush(flushThread)
    }
  }

  override fun isOpen(): Boolean {
    return channel.isOpen
  }

  /**
   * In test mode the underlying channel is left open. Otherwise it is closed directly, without
   * waiting for queued buffers, so anything still in the queue is not sent by this call.
   */
  override fun close() {
    val test = DebugFlags.isTestMode()
    val logger = ChannelLog.logger()
    if (test) {
      return
    }

    if (logger.isTraceEnabled) {
      logger.trace(name + decode(-508420530 - 14493, 508420530 + 15950, 82446700661221L.toInt()))
    }
    channel.close()
  }

  /**
   * Reads bypass the queue entirely and go straight to the underlying channel.
   */
  override fun read(dst: ByteBuffer): Int {
    return channel.read(dst)
  }

  /**
   * Reports the bytes as written once they are queued, not once they reach the channel, so a
   * failure on the writer thread only shows up on a later call.
   */
  override fun write(src: ByteBuffer): Int {

    val verbose = DebugFlags.isVerbose()

    // Checks both the channel and the lifetime, so writes are refused after termination even if
    // the channel is still open.
    if (!isOpen() || lifetime.isNotAlive) {
      val logger = ChannelLog.logger()
      if (verbose && logger.isTraceEnabled) {
        logger.trace(name + decode(-406579140 - -12465, -406579140 - -2217, 79766539199670L.toInt()) + isOpen() +
                     decode(-406579140 - -12466, 406579140 + 6191, 79766539199670L.toInt()) + lifetime.isAlive)
      }
      throw ClosedChannelException()
    }

    // Rethrows the same Throwable the writer thread recorded, so every later write fails with that
    // error.
    val t = failure.get()
    if (t != null) {
      val logger = ChannelLog.logger()
      if (verbose && logger.isTraceEnabled) {
        logger.trace(name + decode(-406579140 - -12467, -406579140 - 4619, 79766539199670L.toInt()))
      }
      throw t
    }

    val remaining = src.remaining()
    // An empty buffer queues nothing and reports 0.
    if (remaining <= 0) {

      return 0
    }
    else {
      // The remaining bytes are copied into a fresh buffer, so the queued data does not depend on
      // the caller's buffer after this call returns.
      queue.put(ByteBuffer.wrap(src.copyRemaining()))

      val logger = ChannelLog.logger()
      if (verbose && logger.isTraceEnabled) {
        logger.trace(name + decode(-406579140 - -12460, -406579140 - -1606, 79766539199670L.toInt()) + remaining +
                     decode(-406579140 - -12461, 406579140 - 22706, 79766539199670L.toInt()))
      }
      // For example, a 100-byte buffer returns 100 here as soon as its copy is in the queue.
      return remaining
    }
  }

  /**
   * Sends the optional first buffer plus everything queued so far in one batch; only the writer
   * thread calls it.
   */
  private fun flush(first: ByteBuffer? = null) {
    val test = DebugFlags.isTestMode()
    val buffers = ArrayList<ByteBuffer>()
    if (!test) {
      if (first != null) {
        buffers.add(first)
      }
    }
    // drainTo takes every buffer queued at this moment; buffers put afterwards wait for the next
    // flush.
    queue.drainTo(buffers)
    if (test || buffers.isNotEmpty()) {
      try {
        val arr = buffers.toTypedArray<ByteBuffer>()
        val logger = ChannelLog.logger()
        if (logger.isTraceEnabled) {
          var totalSize = 0
          for (buffer in buffers) {
            totalSize += buffer.remaining()
          }
          logger.trace(name + decode(65666070 + 19353, -65666070 - 16851, 100545118727155L.toInt()) + totalSize +
                       decode(65666070 + 19352, 65666070 + 16080, 100545118727155L.toInt()))
        }
        // A gathering write may send only part of the bytes, so it is repeated until no buffer has
        // anything left. Each buffer's position advances, so it is not sent twice.
        while (buffers.any { it.hasRemaining() }) {
          channel.write(arr)
        }
      }
      catch (e: ClosedByInterruptException) {
        // Interrupt and closed-channel errors are handled without being stored in failure. Those
        // errors close the channel, so later writes fail on the isOpen check instead.
        handleFailure(e, buffers)
      }
      catch (e: InterruptedException) {
        handleFailure(e, buffers)
      }
      catch (e: ClosedChannelException) {
        handleFailure(e, buffers)
      }
      catch (e: NeedsWriteException) {
        handleFailure(e, buffers)
      }
      catch (t: Throwable) {
        // Other errors are recorded first, which makes later writes rethrow them and stops the
        // writer loop, and are then handled the same way.
        recordFailure(t)
        handleFailure(t, buffers)
      }
    }
  }

  /**
   * Despite the name, this does not flush anything itself; it queues joinFlushThread on the shared
   * application executor. In test mode it does nothing.
   */
  private fun scheduleFlush(flushThread: Thread) {
    val logger = ChannelLog.logger()
    if (DebugFlags.isTestMode()) {
      return
    }

    if (logger.isTraceEnabled) {
      logger.trace(name + decode(-1770624630 + -(-24989).toChar().code, 1770624630 + (-30773).toChar().code, 72895955625829L.toInt()))
    }

    AppExecutorUtil.getAppExecutorService().execute {
      joinFlushThread(flushThread)
    }
  }

  /**
   * Logs the error and warns again if any buffer of the batch still had unsent bytes. Then it
   * closes the channel if it is still open.
   */
  private fun handleFailure(t: Throwable, buffers: List<ByteBuffer>) {
    val test = DebugFlags.isTestMode()
    ChannelLog.logger().warn(name + decode(1561305840 - 29649, 1561305840 - 9141, 120665544885084L.toInt()), t)
    if (buffers.any { it.hasRemaining() }) {
      ChannelLog.logger().warn(name + decode(1561305840 - 29652, 1561305840 - 28599, 120665544885084L.toInt()))
    }

    if (test) {
      close()
    }
    else if (isOpen()) {
      ChannelLog.logger().info(name + decode(1561305840 - 29651, 1561305840 - 16255, 120665544885084L.toInt()))
      close()
    }
  }

  private fun recordFailure(t: Throwable) {
    val test = DebugFlags.isTestMode()
    // Outside test mode, an error whose message contains a certain substring, matched without
    // regard to case, is only logged briefly with the open state. It is not stored, so writes do
    // not start rethrowing it.
    val noTrace = if (test) false else t.message?.contains(decode(-645388680 - -(-14917).toChar().code, 645388680 - (-20685).toChar().code, 73307147157621L.toInt()), true) == true
    if (noTrace) {
      ChannelLog.logger().warn(name + decode(-645388680 - -(-14918).toChar().code, 645388680 - (-14308).toChar().code, 73307147157621L.toInt()) + isOpen())
      if (!test) {
        return
      }
    }

    ChannelLog.logger().warn(name + decode(-645388680 - -(-14919).toChar().code, 645388680 - 32392, 73307147157621L.toInt()), t)
    // Storing the error here is what ends the writer loop on its next check and makes write
    // rethrow it.
    failure.set(t)
  }

  /**
   * This code runs on a thread which aggregates all writing
   * onto a fixed schedule.
   */
  private fun writerLoop() {
    val verbose = DebugFlags.isVerbose()
    ChannelLog.logger().debug(decode(-821808900 - -5812, 821808900 - 6062, 117781709974517L.toInt()) + label +
                              decode(-821808900 - -5827, -821808900 - -6167, 117781709974517L.toInt()))
    try {
      while (true) {
        // The loop checks only failure and the interrupt flag, not the lifetime, so it is
        // joinFlushThread's interrupt that ends it on shutdown.
        if (failure.get() != null || Thread.currentThread().isInterrupted) {
          break
        }

        if (verbose && ChannelLog.logger().isTraceEnabled) {
          ChannelLog.logger().trace(name + decode(-821808900 - -5826, 821808900 + 6360, 117781709974517L.toInt()))
        }
        // Waits up to one second for a buffer; on a timeout first is null and flush sends only
        // what is queued.
        val first = queue.poll(1000, TimeUnit.MILLISECONDS)

        if (verbose && ChannelLog.logger().isTraceEnabled) {
          ChannelLog.logger().trace(name + decode(-821808900 - -5825, -821808900 - -2532, 117781709974517L.toInt()) + queue.size)
        }
        // The sleep lets more writes pile up, so they go out together in the next gathering write.
        // A sleep interrupted here ends the loop through the InterruptedException handler.
        Thread.sleep(timeout.toLong(DurationUnit.MILLISECONDS))
        flush(first)

        // Outside verbose mode this does at most one extra flush for buffers queued during the
        // first one. In verbose mode it repeats until the queue is empty or a failure is recorded.
        do {
          if (queue.isEmpty()) {
            break
          }
          if (failure.get() != null) {
            break
          }

          flush()

          if (verbose) {
            continue
          }

          break
        }
        while (true)
      }
    }
    catch (ignored: InterruptedException) {
      if (verbose && ChannelLog.logger().isDebugEnabled) {
        ChannelLog.logger().debug(name + decode(-821808900 - -5824, 821808900 - 6844, 117781709974517L.toInt()), null)
      }
    }
    catch (t: Throwable) {
      ChannelLog.logger().error(name + decode(-821808900 - -5823, -821808900 - 2744, 117781709974517L.toInt()) + t.message, t)
    }
    if (verbose && ChannelLog.logger().isDebugEnabled) {
      ChannelLog.logger().debug(name + decode(-821808900 - -5822, -821808900 - -18452, 117781709974517L.toInt()), null)
    }
  }

  /**
   * Gives the writer thread up to 500 ms to stop on its own, then interrupts it and waits up to
   * another 500 ms. So the caller's pooled thread is held for about one second at most.
   */
  private fun joinFlushThread(thread: Thread) {
    val test = DebugFlags.isTestMode()
    val errorLogger = RdDefaultErrorLoggerHolder.defaultErrorLogger
    try {
      thread.join(500)
      thread.interrupt()
      thread.join(500)
      if (test) {
        return
      }
      // A thread still alive here is only logged; nothing else is done to stop it.
      if (thread.isAlive) {
        ChannelLog.logger().warn(name + decode(1524475170 - 6899, -1524475170 - 492, 26665927452259L.toInt()))
      }
    }
    catch (e: Throwable) {
      errorLogger.error(decode(1524475170 - 6900, -1524475170 - 19484, 26665927452259L.toInt()) + "${e::class.java.name} ${e.message}", e)
    }
  }

  companion object {
    // packed string table, filled once and decoded lazily by decode()
    private val encoded = arrayOfNulls<String>(32)
    /**
     * Cache of decoded strings, indexed the same way as the encoded table; a slot stays null until
     * decode first asks for it.
     */
    private val decoded = arrayOfNulls<String>(32)

    init {
      // The second unpack call continues filling the table from the index the first one returned,
      // so the two parts of the table do not overlap.
      val count = unpack("", 8, 100, 0)
      unpack("", 55, 84, count)
    }

    // each chunk is prefixed by its length; the first chunk length is given
    private fun unpack(data: String, firstLength: Int, seed: Int, start: Int): Int {
      // offset starts at -1 because the loop increments it before each read. The first chunk
      // therefore starts at 0, and each later chunk starts one character after the length
      // character that comes before it.
      var count = start
      var offset = -1
      var length = firstLength
      while (true) {
        offset++
        val chars = data.substring(offset, offset + length).toCharArray()
        var pos = 0
        do {
          // The mask cycles through seven fixed values by position, so positions 0 and 7 use the
          // same mask.
          val mask = when (pos % 7) {
            0 -> 55
            1 -> 67
            2 -> 25
            3 -> 66
            4 -> 88
            5 -> 32
            else -> 49
          }
          chars[pos] = (chars[pos].code xor (seed xor mask)).toChar()
          pos++
        }
        while (pos < chars.size)
        // Strings are interned, so equal entries share one instance.
        encoded[count++] = String(chars).intern()
        offset += length
        if (offset >= data.length) {
          return count
        }
        // The character right after a chunk gives the next chunk's length as its code value.
        length = data[offset].code
      }
    }

    /**
     * Turns id and methodKey into a table index, decodes that entry on first use, and caches it,
     * so later calls with the same index return the cached String.
     */
    private fun decode(id: Int, salt: Int, methodKey: Int): String {
      // Only the low 16 bits are kept, and the result must fall inside the 32-slot tables, or the
      // array access throws.
      val index = (id xor methodKey xor 0xffffac52.toInt()) and 0xffff
      if (decoded[index] == null) {
        val chars = encoded[index]!!.toCharArray()
        // The shift depends only on the low byte of the entry's first character.
        val shift = shiftFor(chars[0].code and 0xff)
        val mixed = salt xor methodKey
        // The low byte of salt xor methodKey seeds the key for even positions and the next byte
        // seeds the key for odd positions. Each is lowered by shift and wrapped into 0..255; for
        // example, 10 minus 30 gives -20, which becomes 236.
        var even = (mixed and 0xff) - shift
        if (even < 0) {
          even += 256
        }
        var odd = ((mixed and 0xffff) ushr 8) - shift
        if (odd < 0) {
          odd += 256
        }
        // After each character the key for its parity is rotated right by three within a byte and
        // mixed with the decoded character. So each character's key depends on every earlier
        // character of the same parity.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor even).toChar()
            even = (((even ushr 3) or (even shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor odd).toChar()
            odd = (((odd ushr 3) or (odd shl 5)) xor chars[i].code) and 0xff
          }
        }
        decoded[index] = String(chars).intern()
      }
      return decoded[index]!!
    }

    /**
     * Fixed lookup from a byte value to a shift for decode. Inputs 0 to 254 have their own
     * entries, and 255, the only other value decode can pass, takes the else branch.
     */
    private fun shiftFor(value: Int): Int = when (value) {
      0 -> 39
      1 -> 170
      2 -> 116
      3 -> 59
      4 -> 29
      5 -> 28
      6 -> 152
      7 -> 139
      8 -> 132
      9 -> 217
      10 -> 88
      11 -> 70
      12 -> 192
      13 -> 38
      14 -> 134
      15 -> 161
      16 -> 97
      17 -> 130
      18 -> 51
      19 -> 221
      20 -> 225
      21 -> 83
      22 -> 240
      23 -> 120
      24 -> 3
      25 -> 206
      26 -> 175
      27 -> 186
      28 -> 93
      29 -> 185
      30 -> 145
      31 -> 112
      32 -> 32
      33 -> 197
      34 -> 137
      35 -> 61
      36 -> 104
      37 -> 181
      38 -> 40
      39 -> 72
      40 -> 203
      41 -> 180
      42 -> 1
      43 -> 211
      44 -> 81
      45 -> 215
      46 -> 26
      47 -> 55
      48 -> 86
      49 -> 122
      50 -> 201
      51 -> 50
      52 -> 105
      53 -> 71
      54 -> 102
      55 -> 80
      56 -> 0
      57 -> 179
      58 -> 52
      59 -> 10
      60 -> 253
      61 -> 157
      62 -> 35
      63 -> 214
      64 -> 30
      65 -> 2
      66 -> 169
      67 -> 244
      68 -> 48
      69 -> 65
      70 -> 246
      71 -> 172
      72 -> 49
      73 -> 110
      74 -> 78
      75 -> 128
      76 -> 44
      77 -> 95
      78 -> 15
      79 -> 220
      80 -> 242
      81 -> 183
      82 -> 113
      83 -> 207
      84 -> 79
      85 -> 155
      86 -> 230
      87 -> 163
      88 -> 237
      89 -> 12
      90 -> 41
      91 -> 119
      92 -> 168
      93 -> 63
      94 -> 148
      95 -> 174
      96 -> 91
      97 -> 164
      98 -> 198
      99 -> 224
      100 -> 146
      101 -> 100
      102 -> 14
      103 -> 4
      104 -> 142
      105 -> 176
      106 -> 90
      107 -> 24
      108 -> 136
      109 -> 126
      110 -> 249
      111 -> 187
      112 -> 92
      113 -> 247
      114 -> 232
      115 -> 223
      116 -> 149
      117 -> 231
      118 -> 196
      119 -> 135
      120 -> 85
      121 -> 75
      122 -> 125
      123 -> 16
      124 -> 11
      125 -> 82
      126 -> 18
      127 -> 159
      128 -> 108
      129 -> 76
      130 -> 89
      131 -> 252
      132 -> 178
      133 -> 147
      134 -> 7
      135 -> 6
      136 -> 53
      137 -> 238
      138 -> 233
      139 -> 171
      140 -> 58
      141 -> 218
      142 -> 77
      143 -> 228
      144 -> 69
      145 -> 199
      146 -> 213
      147 -> 8
      148 -> 150
      149 -> 115
      150 -> 212
      151 -> 190
      152 -> 141
      153 -> 153
      154 -> 124
      155 -> 173
      156 -> 255
      157 -> 66
      158 -> 189
      159 -> 37
      160 -> 42
      161 -> 167
      162 -> 17
      163 -> 208
      164 -> 21
      165 -> 209
      166 -> 160
      167 -> 222
      168 -> 229
      169 -> 84
      170 -> 234
      171 -> 127
      172 -> 204
      173 -> 250
      174 -> 9
      175 -> 67
      176 -> 195
      177 -> 243
      178 -> 210
      179 -> 165
      180 -> 60
      181 -> 73
      182 -> 182
      183 -> 138
      184 -> 99
      185 -> 188
      186 -> 68
      187 -> 109
      188 -> 45
      189 -> 94
      190 -> 144
      191 -> 118
      192 -> 154
      193 -> 245
      194 -> 216
      195 -> 191
      196 -> 43
      197 -> 254
      198 -> 236
      199 -> 226
      200 -> 5
      201 -> 248
      202 -> 74
      203 -> 98
      204 -> 251
      205 -> 19
      206 -> 36
      207 -> 34
      208 -> 162
      209 -> 57
      210 -> 166
      211 -> 219
      212 -> 103
      213 -> 111
      214 -> 33
      215 -> 121
      216 -> 133
      217 -> 64
      218 -> 140
      219 -> 235
      220 -> 177
      221 -> 200
      222 -> 202
      223 -> 46
      224 -> 62
      225 -> 143
      226 -> 117
      227 -> 205
      228 -> 101
      229 -> 27
      230 -> 47
      231 -> 194
      232 -> 23
      233 -> 158
      234 -> 114
      235 -> 25
      236 -> 106
      237 -> 87
      238 -> 227
      239 -> 31
      240 -> 131
      241 -> 22
      242 -> 129
      243 -> 184
      244 -> 107
      245 -> 56
      246 -> 96
      247 -> 239
      248 -> 13
      249 -> 156
      250 -> 20
      251 -> 123
      252 -> 241
      253 -> 54
      254 -> 151
      else -> 193
    }
  }
}
