/*
 * Splits a ByteChannel into length-prefixed frames: send2 writes a 4-byte size header plus the
 * payload in one write, and readFrame reads one header and payload and parses them with
 * FrameReader. Parsed frames and errors go through sendFrame and sendError into unlimited
 * channel-backed queues, and receive takes Message2 frames from the frame queue. close launches
 * jobs that forward both queues into SignalFlows, which advise and adviseErrors subscribe to.
 * start must succeed before receive; the started and closed flags let only the first start or
 * close call proceed. Log text is looked up through resolveString from a masked string table in
 * the companion.
 */
package com.intellij.platform.split.connection.channel

import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.split.connection.channel.frame.EndOfStream
import com.intellij.platform.split.connection.channel.frame.Frame
import com.intellij.platform.split.connection.channel.frame.FrameReader
import com.intellij.platform.split.connection.channel.frame.Message2
import com.intellij.platform.split.connection.channel.frame.ProtocolException
import com.intellij.platform.split.connection.coroutines.Connection
import com.jetbrains.rd.platform.util.readAll
import com.jetbrains.rd.platform.util.writeAll
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.threading.coroutines.launch
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import java.nio.ByteBuffer
import java.nio.channels.ByteChannel
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The communication over the byte channel is framed as a sequence of _frames_.
 * Each frame starts with a 4-byte header containing the size of the payload.
 */
class FrameTransport(
    private val lifetime: Lifetime,
    name: String,
    internal val channel: ByteChannel,
) : Transport2, Connection {
    
    /**
     * Holds state shared by every instance: the unpacked string table, a cache of resolved
     * strings, the logger, size limits and per-thread buffers.
     */
    companion object {
        /**
         * Both arrays have 40 slots, so any slot that resolveString computes must fall in 0..39.
         */
        private val stringTable = arrayOfNulls<String>(40)
        private val stringCache = arrayOfNulls<String>(40)

        /**
         * The loop reads chunks from the packed text: the first chunk is 8 chars long, and each
         * later chunk's length is the code of the char just before it. Each chunk is unmasked with
         * the current mask and stored in the next table slot. After the first part runs out, the
         * second part starts with a 42-char chunk and mask 66, and the loop ends after that part.
         */
        init {
            // Unpacks the masked string table in two parts.
            var count = 0
            var packed = ""
            var packedLength = packed.length
            var chunkLength = 8
            var offset = -1
            var mask = 31
            var lastPart = false
            while (true) {
                // offset starts at -1, so the first increment lands on 0; after that it steps past
                // the length char at offset.
                offset++
                stringTable[count++] = unmask(packed.substring(offset, offset + chunkLength), mask)
                offset += chunkLength
                if (offset < packedLength) {
                    chunkLength = packed[offset].code
                    continue
                }
                if (lastPart) break
                packed = ""
                packedLength = packed.length
                chunkLength = 42
                offset = -1
                mask = 66
                lastPart = true
            }
        }

        private val log = Logger.getInstance(FrameTransport::class.java)
        
        /**
         * Packets and payloads up to this size reuse the thread-local buffers; larger ones get a
         * buffer of exact size.
         */
        private const val BUFFER_SIZE = 65536
        private const val HEADER_SIZE = 4
        private const val ZERO_OFFSET = 0
        /**
         * readFrame rejects any declared payload size above this value with an
         * IllegalStateException.
         */
        private const val MAX_FRAME_SIZE = 300_000_000
        
        /**
         * There is one buffer per thread, so different threads do not share it. For payloads of
         * BUFFER_SIZE or less, though, the view passed to FrameReader.parse lies in this buffer,
         * and the next readFrame on the same thread overwrites it unless parse copies the data.
         */
        private val readBuffers = ThreadLocal.withInitial { ByteBuffer.allocate(BUFFER_SIZE) }
        
        private val writeBuffers = ThreadLocal.withInitial { ByteBuffer.allocate(BUFFER_SIZE) }

        /**
         * XORs each char with mask xor a factor that cycles through seven values by position. For
         * example, at position 0 with mask 31 the factor is 47, so the char is XORed with 48. The
         * do-while reads chars[0] before it checks the size, so the chunk must not be empty.
         */
        private fun unmask(chunk: String, mask: Int): String {
            val chars = chunk.toCharArray()
            var pos = 0
            do {
                val factor = when (pos % 7) {
                    0 -> 47
                    1 -> 16
                    2 -> 122
                    3 -> 97
                    4 -> 73
                    5 -> 7
                    else -> 57
                }
                chars[pos] = (chars[pos].code xor (mask xor factor)).toChar()
                pos++
            } while (pos < chars.size)
            return String(chars).intern()
        }

        /**
         * The slot comes from index xor key xor a fixed constant, keeping the low 16 bits. A slot
         * is decoded only on its first request and cached after that, so a later call with the
         * same slot returns the cached text whatever seed it passes.
         */
        private fun resolveString(index: Int, seed: Int, key: Int): String {
            val slot = (index xor key xor 0xffffdc56.toInt()) and 0xffff
            if (stringCache[slot] == null) {
                val chars = stringTable[slot]!!.toCharArray()
                // The low byte of the slot's first char chooses a starting offset from this
                // 256-entry table; the else branch covers 255.
                val offset = when (chars[0].code and 0xff) {
                    0 -> 175; 1 -> 223; 2 -> 122; 3 -> 138; 4 -> 126; 5 -> 137; 6 -> 11; 7 -> 208
                    8 -> 168; 9 -> 249; 10 -> 207; 11 -> 191; 12 -> 246; 13 -> 42; 14 -> 22; 15 -> 39
                    16 -> 169; 17 -> 86; 18 -> 154; 19 -> 56; 20 -> 157; 21 -> 213; 22 -> 201; 23 -> 61
                    24 -> 75; 25 -> 150; 26 -> 237; 27 -> 63; 28 -> 162; 29 -> 158; 30 -> 87; 31 -> 57
                    32 -> 51; 33 -> 28; 34 -> 202; 35 -> 59; 36 -> 254; 37 -> 120; 38 -> 72; 39 -> 114
                    40 -> 10; 41 -> 211; 42 -> 181; 43 -> 44; 44 -> 227; 45 -> 99; 46 -> 16; 47 -> 177
                    48 -> 105; 49 -> 252; 50 -> 139; 51 -> 242; 52 -> 64; 53 -> 81; 54 -> 21; 55 -> 185
                    56 -> 110; 57 -> 209; 58 -> 135; 59 -> 163; 60 -> 172; 61 -> 90; 62 -> 200; 63 -> 160
                    64 -> 79; 65 -> 24; 66 -> 30; 67 -> 53; 68 -> 89; 69 -> 221; 70 -> 145; 71 -> 7
                    72 -> 100; 73 -> 78; 74 -> 127; 75 -> 124; 76 -> 52; 77 -> 146; 78 -> 236; 79 -> 29
                    80 -> 71; 81 -> 67; 82 -> 228; 83 -> 184; 84 -> 155; 85 -> 62; 86 -> 224; 87 -> 159
                    88 -> 73; 89 -> 166; 90 -> 65; 91 -> 226; 92 -> 147; 93 -> 5; 94 -> 27; 95 -> 101
                    96 -> 19; 97 -> 220; 98 -> 161; 99 -> 222; 100 -> 4; 101 -> 66; 102 -> 230; 103 -> 20
                    104 -> 76; 105 -> 109; 106 -> 97; 107 -> 103; 108 -> 244; 109 -> 128; 110 -> 180; 111 -> 196
                    112 -> 91; 113 -> 179; 114 -> 232; 115 -> 82; 116 -> 34; 117 -> 35; 118 -> 229; 119 -> 231
                    120 -> 50; 121 -> 190; 122 -> 240; 123 -> 178; 124 -> 171; 125 -> 164; 126 -> 108; 127 -> 131
                    128 -> 217; 129 -> 192; 130 -> 140; 131 -> 92; 132 -> 84; 133 -> 13; 134 -> 239; 135 -> 60
                    136 -> 12; 137 -> 46; 138 -> 136; 139 -> 219; 140 -> 194; 141 -> 212; 142 -> 144; 143 -> 106
                    144 -> 205; 145 -> 198; 146 -> 216; 147 -> 143; 148 -> 54; 149 -> 247; 150 -> 18; 151 -> 55
                    152 -> 49; 153 -> 149; 154 -> 37; 155 -> 170; 156 -> 2; 157 -> 36; 158 -> 204; 159 -> 104
                    160 -> 173; 161 -> 93; 162 -> 130; 163 -> 94; 164 -> 9; 165 -> 176; 166 -> 8; 167 -> 210
                    168 -> 38; 169 -> 206; 170 -> 117; 171 -> 58; 172 -> 88; 173 -> 40; 174 -> 43; 175 -> 245
                    176 -> 225; 177 -> 23; 178 -> 0; 179 -> 48; 180 -> 241; 181 -> 118; 182 -> 203; 183 -> 14
                    184 -> 113; 185 -> 111; 186 -> 45; 187 -> 214; 188 -> 132; 189 -> 233; 190 -> 31; 191 -> 125
                    192 -> 6; 193 -> 189; 194 -> 243; 195 -> 129; 196 -> 119; 197 -> 215; 198 -> 116; 199 -> 165
                    200 -> 85; 201 -> 32; 202 -> 218; 203 -> 17; 204 -> 238; 205 -> 69; 206 -> 255; 207 -> 95
                    208 -> 102; 209 -> 148; 210 -> 3; 211 -> 197; 212 -> 83; 213 -> 41; 214 -> 47; 215 -> 134
                    216 -> 25; 217 -> 98; 218 -> 188; 219 -> 250; 220 -> 33; 221 -> 68; 222 -> 107; 223 -> 253
                    224 -> 70; 225 -> 153; 226 -> 248; 227 -> 133; 228 -> 199; 229 -> 186; 230 -> 251; 231 -> 142
                    232 -> 77; 233 -> 152; 234 -> 123; 235 -> 183; 236 -> 121; 237 -> 235; 238 -> 167; 239 -> 151
                    240 -> 115; 241 -> 156; 242 -> 182; 243 -> 96; 244 -> 187; 245 -> 26; 246 -> 15; 247 -> 195
                    248 -> 141; 249 -> 234; 250 -> 112; 251 -> 80; 252 -> 193; 253 -> 174; 254 -> 1
                    else -> 74
                }
                // Two starting keys come from the low and second bytes of seed xor key minus
                // offset, wrapped into 0..255. For example, a low byte of 10 with offset 175 gives
                // 10-175 = -165, plus 256 gives 91.
                val mixed = seed xor key
                var evenKey = (mixed and 0xff) - offset
                if (evenKey < 0) evenKey += 256
                var oddKey = ((mixed and 0xffff) ushr 8) - offset
                if (oddKey < 0) oddKey += 256
                // Even and odd positions use separate keys. After each char, its key is rotated
                // right by 3 within 8 bits and XORed with the decoded char. For example, key 1
                // rotates to 32 before the XOR.
                for (pos in chars.indices) {
                    if (pos % 2 == 0) {
                        chars[pos] = (chars[pos].code xor evenKey).toChar()
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[pos].code) and 0xff
                    } else {
                        chars[pos] = (chars[pos].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[pos].code) and 0xff
                    }
                }
                stringCache[slot] = String(chars).intern()
            }
            return stringCache[slot]!!
        }
    }

    /**
     * The display name is a resolved prefix followed by the constructor's name; it starts every
     * log and error message.
     */
    override val name = resolveString(-1624481580 - 15354, -1624481580 - 21875, 122506976688271L.toInt()) + name + ""

    /**
     * The queues are unlimited channels, so offer never waits for space. Their contents reach the
     * flows only through the ForwardJobs that close launches.
     */
    private val frameFlow = SignalFlow<Frame>(
        resolveString(-1624481580 - 15351, 1624481580 - 6733, 122506976688271L.toInt()), MutableSharedFlow())
    internal val frameQueue = FrameQueue<Frame>(
        resolveString(-1624481580 - 15352, -1624481580 - 6611, 122506976688271L.toInt()), Channel(Channel.UNLIMITED))

    private val errorFlow = SignalFlow<Throwable>(
        resolveString(-1624481580 - 15349, 1624481580 + 9577, 122506976688271L.toInt()), MutableSharedFlow())
    internal val errorQueue = FrameQueue<Throwable>(
        resolveString(-1624481580 - 15350, 1624481580 + 15826, 122506976688271L.toInt()), Channel(Channel.UNLIMITED))
    
    /**
     * Both flags change only through compareAndSet, so exactly one start call and one close call
     * get past their guards.
     */
    private val closed = AtomicBoolean(false)
    private val started = AtomicBoolean(false)

    /**
     * A kotlinx channel accepts only one invokeOnClose handler, so registering another on either
     * queue channel would throw IllegalStateException. The handler gets null on a normal close and
     * the cause otherwise.
     */
    init {
        // Log when the frame and error queues are closed.
        frameQueue.channel.invokeOnClose(::logFramesClosed)
        errorQueue.channel.invokeOnClose(::logErrorsClosed)
    }

    private fun isClosed(): Boolean = closed.get()
    
    private fun isStarted(): Boolean = started.get()

    /**
     * Sends the given frame to the underlying transport.
     */
    override fun send2(frame: Frame) {
        val key = 70560205537483L.toInt()
        // Extract bytes from the frame.
        val payload = frame.buffer
        // Rewinding sends the whole payload from 0 to its limit, even if it was read before. For
        // example, a 10-byte payload gives packetSize 14.
        payload.rewind()
        val size = payload.remaining()
        
        val packetSize = HEADER_SIZE + size
        
        if (log.isTraceEnabled) {
            log.trace("$name${resolveString(1812173820 - 14184, 1812173820 - 14125, key)}$size" +
                resolveString(1812173820 - 14181, 1812139649, key))
        }
        
        // The slice starts at the shared buffer's position, which stays 0 because writes go into
        // the slice. Limiting it to packetSize makes writeAll send exactly the header and payload.
        val writeBuffer = if (packetSize <= BUFFER_SIZE) {
            val buffer = writeBuffers.get()
            val packet = buffer.slice()
            packet.limit(packetSize)
            packet
        } else {
            ByteBuffer.allocate(packetSize)
        }
        
        // Write frame size into the buffer.
        writeBuffer.putInt(size)
        
        // Write frame into the buffer.
        writeBuffer.put(payload)
        // putInt writes the size big-endian, the ByteBuffer default, and then put advances the
        // position. Rewinding sets it back to 0 so the write starts at the header.
        writeBuffer.rewind()
        
        // The packet is built before this check; on a closed channel the frame is dropped with
        // only a trace log, not an error.
        val channelOpened = channel.isOpen
        if (!channelOpened) {
            // The channel is closed, the frame is dropped.
            if (log.isTraceEnabled) log.trace("$name${resolveString(1812173820 - 14182, 1812173820 - 9735, key)}")
            return
        }
        
        val written = writeAll(channel, writeBuffer)
        // error() throws IllegalStateException when writeAll reports that not every byte was
        // written.
        if (!written) error("$name${resolveString(1812173820 - 14187, 1812138908, key)}")
    }

    override fun advise(
        lifetime: Lifetime, 
        filter: (Frame) -> Boolean, 
        handler: (Frame) -> Unit,
    ) {
        subscribe(lifetime, frameFlow, filter, handler)
    }

    override fun adviseErrors(
        lifetime: Lifetime,
        handler: (Throwable) -> Unit
    ) {
        // Uses subscribe's default filter, so the handler sees every error.
        subscribe(lifetime, errorFlow, handler = handler)
    }

    /**
     * close does not close the byte channel here. It marks the transport closed and starts
     * forwarding both queues to their flows, and later calls only log a warning.
     */
    override fun close() {
        val closable = closed.compareAndSet(false, true)
        if (!closable) {
            log.warn("$name${resolveString(-402332359, 402328382, 1696914422142L.toInt())}")
            return
        }
        // Forward queued frames and errors to their flows.
        forward(frameQueue, frameFlow)
        forward(errorQueue, errorFlow)
    }

    @Throws(ProtocolException::class)
    override suspend fun receive(): Message2 {
        val key = 117606303507045L.toInt()
        // check throws IllegalStateException, so receive needs an earlier start and no close yet.
        check(isStarted()) { resolveString(-1509008910 - -9263, 1509008910 - 1681, key) }
        check(!isClosed()) { resolveString(-1509008910 - -9262, -1509008910 - 13946, key) }
        
        // This suspends until a frame is queued. If the queue channel is closed it throws
        // ClosedReceiveChannelException. An EndOfStream triggers a recursive call that runs the
        // checks again, and any frame type other than Message2 or EndOfStream raises
        // ProtocolException.
        return when (val frame = frameQueue.channel.receive()) {
            is Message2 -> {
                if (log.isTraceEnabled) {
                    log.trace("$name${resolveString(-1509008910 - -9269, -1509008910 - 299, key)}$frame")
                }
                frame
            }
            is EndOfStream -> receive()
            else -> throw ProtocolException(Message2::class.java, frame)
        }
    }

    override fun start() {
        val key = 113775606746871L.toInt()
        if (log.isDebugEnabled) log.debug("$name${resolveString(-1923059040 - 24553, -1923059040 - 20286, key)}", null)
        
        // The open check runs before the started flag, so a repeated start on a closed channel
        // throws instead of logging.
        val channelOpened = channel.isOpen
        if (!channelOpened) {
            error(name + resolveString(-1923059040 - 24554, 1923059040 + 19922, key) + channel + "")
        }
        
        val opened = started.compareAndSet(false, true)
        if (!opened) {
            log.info("$name${resolveString(-1923059040 - 24551, 1923059040 - 1098, key)}")
            return
        }
        
        // Start the job that reads frames from the byte channel.
        lifetime.launch(Dispatchers.IO, CoroutineStart.DEFAULT, ChannelCloser(this)::close)
    }

    /**
     * Returns null when the channel is closed or the header cannot be read. It throws
     * IllegalStateException for a negative or oversized size or a short payload.
     */
    internal fun readFrame(): Frame? {
        val key = 98264596012499L.toInt()
        // Read the frame size.
        val readBuffer = readBuffers.get()
        readBuffer.rewind()
        // A 4-byte view at offset 0 of the thread's read buffer receives the header.
        val header = readBuffer.slice()
        header.limit(HEADER_SIZE)
        
        if (!channel.isOpen) {
            log.warn("$name${resolveString(-39255652, 39225533, key)}")
            return null
        }
        
        var read = readAll(channel, header)
        if (!read) {
            log.warn("$name${resolveString(-39255649, -39237938, key)}")
            return null
        }
        
        // The header view advanced only its own position; rewinding the parent lets getInt read
        // the big-endian size from offset 0. For example, bytes 00 00 01 00 give 256.
        readBuffer.rewind()
        val size = readBuffer.getInt()
        
        if (size < 0) {
            error("$name${resolveString(-39255650, 39255340, key)}$size")
        }
        if (size > MAX_FRAME_SIZE) {
            error("$name${resolveString(-39255655, -39225720, key)}$size${resolveString(-39255656, 39234555, key)}")
        }
        
        // Read the rest of the frame.
        val frameHolder = if (size > BUFFER_SIZE) {
            // Allocate own buffer or use the rest of the read buffer with regards to its capacity.
            ByteBuffer.allocate(size)
        } else {
            readBuffer.rewind()
            readBuffer
        }
        
        val frameBuffer = frameHolder.slice()
        frameBuffer.limit(size)
        read = readAll(channel, frameBuffer)
        if (!read) error("$name${resolveString(-39255654, 39255870, key)}$size")
        
        // Parse the frame.
        frameHolder.rewind()
        val frameView = frameHolder.slice()
        frameView.limit(size)
        
        val frame = FrameReader.parse(frameView)
        if (log.isTraceEnabled) log.trace(name + resolveString(-39255643, 39229203, key) + frame + "")
        
        return frame
    }

    internal suspend fun sendFrame(frame: Frame) {
        offer(frameQueue, frame)
    }

    internal suspend fun sendError(t: Throwable) {
        offer(errorQueue, t)
    }

    /**
     * send on an unlimited channel does not wait for space; it throws ClosedSendChannelException
     * if the queue channel was closed.
     */
    private suspend fun <T> offer(queue: FrameQueue<T>, entry: T) {
        val key = 137069485624657L.toInt()
        if (log.isTraceEnabled) {
            log.trace("$name${resolveString(100661760 - 10458, -100661760 - -30923, key)}${queue.name}" +
                "${resolveString(100661760 - 10459, -100661760 - -208, key)}$entry")
        }
        queue.channel.send(entry)
    }

    private fun <T> subscribe(
        lifetime: Lifetime, 
        flow: SignalFlow<T>, 
        filter: (T) -> Boolean = { true }, 
        handler: (T) -> Unit
    ) {
        val key = 127328694214035L.toInt()
        if (log.isDebugEnabled) log.debug("${resolveString(-93765146, -93778120, key)}${flow.name}", null)
        
        // A subscription made after close is only warned about and is still launched.
        if (isClosed()) {
            log.warn("$name${resolveString(-93765151, -93755751, key)}")
        }
        
        lifetime.launch(Dispatchers.IO, CoroutineStart.DEFAULT, SubscriptionJob(flow, filter, handler))
    }

    private fun <T> forward(queue: FrameQueue<T>, flow: SignalFlow<T>) {
        // Each call launches a separate ForwardJob in the transport's own lifetime, not the
        // caller's.
        lifetime.launch(Dispatchers.IO, CoroutineStart.DEFAULT, ForwardJob(queue, flow, this))
    }

    private fun logFramesClosed(e: Throwable?) {
        if (log.isDebugEnabled) {
            log.debug("$name${resolveString(465744921, 465739512, 28767225210986L.toInt())}$e", null)
        }
    }
    
    private fun logErrorsClosed(e: Throwable?) {
        if (log.isDebugEnabled) {
            log.debug("$name${resolveString(-1273869330 - 17173, 1273869330 + 17186, 127295514596521L.toInt())}$e", null)
        }
    }
}
