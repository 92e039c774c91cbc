/*
 * A QUIC client transport that drives one native quiche connection on a dedicated thread and
 * exposes it as byte-array queues. The init block registers socket listeners that queue datagrams
 * from the peer and post a token to wakeupQueue, creates the native connection and starts the
 * thread. Each loop turn waits on wakeupQueue up to quiche's own timer, feeds queued datagrams
 * into the connection, updates the connection state, copies readable stream data into
 * receivedQueue, writes toSendQueue items on stream 4, then flushes outgoing packets to the
 * socket. Only that thread touches the connection handle, and it frees the handle when it exits.
 * Log text comes from an encoded string table in the companion, decoded on first use and cached.
 */
package com.intellij.platform.split.connection.network.quic

import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.diagnostic.trace
import com.intellij.platform.split.connection.network.IDatagramSocketWrapper
import com.intellij.platform.split.connection.property.ClosedState
import com.intellij.platform.split.connection.property.ConnectedState
import com.intellij.platform.split.connection.property.ConnectingState
import com.intellij.platform.split.connection.property.ConnectionStateProperty
import com.intellij.platform.split.connection.property.FailedState
import com.jetbrains.quiche.stubs.quiche_recv_info
import com.jetbrains.quiche.stubs.quiche_send_info
import com.jetbrains.rd.platform.codeWithMe.util.ThreadUtil
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rd.util.reactive.adviseWithPrev
import com.jetbrains.rd.util.string.printToString
import com.ochafik.lang.jnaerator.runtime.NativeSize
import com.sun.jna.Memory
import com.sun.jna.Pointer
import com.sun.jna.ptr.LongByReference
import com.sun.jna.ptr.PointerByReference
import java.io.IOException
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.time.Duration
import java.util.Arrays
import java.util.concurrent.BlockingDeque
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlin.random.Random

/**
 * Client side of a QUIC stream transport toward one peer; its lifetime bounds the socket
 * subscriptions, the worker thread and the connection state.
 */
class QuicClientStreamTransport(
  private val lifetime: Lifetime,
  private val localSocket: IDatagramSocketWrapper,
  private val peer: InetSocketAddress,
  private val hostName: String,
  private val idleTimeout: Duration,
) : QuicStreamTransport() {
  /**
   * Prefix for every log line of this instance: a decoded string followed by the peer address.
   */
  override val name: String = decryptString(-26476140 + 19646, -26476140 + 11312, 54163859045246L.toInt()) + peer
  /**
   * Assigned in init before the worker thread starts, because quicThread reads it from its first
   * turn on.
   */
  private val connection: PointerByReference
  private val myConnectionState = ConnectionStateProperty()
  /**
   * Filled by the socket callback and drained only by the worker thread; in the shown code the
   * address in each pair is always peer.
   */
  private val socketReceivedDatagrams = LinkedBlockingQueue<Pair<InetSocketAddress, ByteArray>>()
  /**
   * Each element is one copied result of quiche_conn_stream_recv.
   */
  override val receivedQueue: BlockingDeque<ByteArray> = LinkedBlockingDeque()
  /**
   * addToSendQueue puts unsent remainders at the head, so bytes still leave in their original
   * order.
   */
  override val toSendQueue: BlockingDeque<ByteArray> = LinkedBlockingDeque()
  override val wakeupQueue: BlockingDeque<Boolean> = LinkedBlockingDeque()     // Wakes the QUIC thread up
  /**
   * Fails with a NullPointerException at construction if the socket has no local address yet.
   */
  private val localSockAddress = localSocket.localAddress!!.quicheSockAddr
  private val peerSockAddr = peer.quicheSockAddr

  override val connected: ConnectionStateProperty
    get() = myConnectionState

  /**
   * Builds a config with the idle timeout and two application protocol ids, then asks quiche to
   * start a client connection to peer under a fresh random 16-byte source connection ID; the
   * returned handle is later freed by quicThread.
   */
  private fun quicConnection(): PointerByReference {
    val stringKey = 90818200299954L.toInt()
    // Generate a random source connection ID for the connection.
    val scid: ByteArray = Random.Default.nextBytes(16)
    val config = QuicheConfig().apply {
      setCommonSensibleOptions(idleTimeout)
      setSupportedProtocols(decryptString(-1116847470 + 39425, -1116847470 + 29518, stringKey),
                            decryptString(-1116847470 + 39424, -1116847470 + 38551, stringKey))
    }
    val connection = Quiche.library.quiche_connect(
      hostName, scid, NativeSize(scid.size.toLong()), localSockAddress.quicheSockAddr, localSockAddress.nativeSize,
      peerSockAddr.quicheSockAddr, peerSockAddr.nativeSize, config.pointer
    )
    return connection
  }

  /**
   * Worker loop that owns the connection from the first handshake packet until it frees it. It
   * exits on lifetime end, an inactive state, a closed connection, a stream FIN, an interrupt or
   * any thrown error; the last sets FailedState.
   */
  private fun quicThread() {
    val stringKey = 136380869221430L.toInt()
    // Allocate a buffer for storing packet data. Reuse allocated memory for
    // better efficiency.
    val sendBuffer = Memory(512L)
    // The regular shutdown logs another message than the failure paths
    var stoppedNormally = false
    try {
      try {
        // 64 KiB shared by stream reads and outgoing packets; the two phases run one after the
        // other within a turn, so they never hold data at the same time.
        val readBuffer = ByteBuffer.allocate(65536)
        // Receives the FIN flag that quiche_conn_stream_recv reports for each read.
        val singleByteBuffer = ByteBuffer.allocate(1)
        logger.info(name + decryptString(1522246980 + 33744, -1522246980 - 39388, stringKey))
        connectionLoop@ while (ConnectionStateProperty.isActive(myConnectionState)) {
          logger.trace {
            val timeout = Quiche.library.quiche_conn_timeout_as_millis(connection)
            name + decryptString(1522246980 + 33743, 1522246980 + 43882, stringKey) + timeout +
            decryptString(1522246980 + 33742, -1522246980 - 25385, stringKey)
          }
          // A timer value that does not fit a signed long reads as negative here, so the wait
          // falls back to one second instead of an immediate or endless poll.
          var timeout = Quiche.library.quiche_conn_timeout_as_nanos(connection)
          if (timeout < 0)
            timeout = 1_000_000_000L        // 1 sec
          // The returned token is ignored; a wakeup and a timeout lead to the same processing
          // below.
          wakeupQueue.poll(timeout, TimeUnit.NANOSECONDS)
          // Checked again after the wait so that a terminated lifetime ends the loop before any
          // more work on the connection.
          if (lifetime.isNotAlive || !ConnectionStateProperty.isActive(myConnectionState)) {
            logger.info(name + decryptString(1522246980 + 33741, 1522246980 + 50739, stringKey) + myConnectionState.value +
                        decryptString(1522246980 + 33740, 1522246980 + 55339, stringKey) + lifetime.isAlive)
            break
          }

          // Drains every queued datagram before the timer step, so one turn handles a whole burst.
          while (true) {
            val event = socketReceivedDatagrams.poll() ?: break
            logger.trace {
              name + decryptString(1522246980 + 33739, -1522246980 - 48256, stringKey) + event.first.printToString() +
              decryptString(1522246980 + 33738, -1522246980 - 38196, stringKey) + QuicheCommon.toNativeSize(event.second.size)
            }
            // The from address is always peerSockAddr, whatever address the queued pair carries.
            val recv_info = quiche_recv_info(peerSockAddr.quicheSockAddr, peerSockAddr.size(),
                                             localSockAddress.quicheSockAddr, localSockAddress.size())
            val done = Quiche.library.quiche_conn_recv(connection, ByteBuffer.wrap(event.second),
                                                       QuicheCommon.toNativeSize(event.second.size), recv_info).toLong()
            // The result and a step name go to assertQuicheError; an exception thrown from here
            // ends the loop through the Throwable handler and marks the state failed.
            QuicheCommon.assertQuicheError(decryptString(1522246980 + 33737, -1522246980 - 55369, stringKey), done)
          }

          // Either timeout or wake up initiated by client: Consider both as timeout.
          Quiche.library.quiche_conn_on_timeout(connection)
          // The move from ConnectingState to ConnectedState happens once, on the first turn in
          // which quiche reports the handshake done.
          if (myConnectionState.value == ConnectingState) {
            val established = QuicheCommon.toBoolean(Quiche.library.quiche_conn_is_established(connection))
            logger.trace { name + decryptString(1522246980 + 33736, 1522246980 + 38203, stringKey) + established }
            if (established) {
              myConnectionState.set(ConnectedState)
            }
          }
          // A closed connection ends the loop: after a completed handshake that is a normal
          // ClosedState, while still connecting it counts as a failed handshake and is reported as
          // a QuicTimeoutException.
          if (QuicheCommon.toBoolean(Quiche.library.quiche_conn_is_closed(connection))) {
            val state = myConnectionState.value
            if (state == ConnectedState) {
              myConnectionState.set(ClosedState)
              break
            }
            if (state == ConnectingState) {
              myConnectionState.set(FailedState(QuicTimeoutException(
                decryptString(1522246980 + 33735, 1522246980 + 52217, stringKey))))
              break
            }
          }

          if (ConnectionStateProperty.isConnected(myConnectionState)) {
            // The stream iterator is native memory and is freed in the finally block even when a
            // read throws.
            val stream_it = Quiche.library.quiche_conn_readable(connection)
            try {
              while (true) {
                val stream_id = LongByReference()
                if (!QuicheCommon.toBoolean(Quiche.library.quiche_stream_iter_next(stream_it, stream_id))) {
                  break
                }
                // Each read takes at most the buffer capacity of 65536 bytes and writes the
                // stream's FIN flag into singleByteBuffer.
                val received = Quiche.library.quiche_conn_stream_recv(connection, stream_id.value, readBuffer,
                                                                       QuicheCommon.toNativeSize(readBuffer.capacity()),
                                                                       singleByteBuffer).toLong()
                QuicheCommon.assertQuicheError(decryptString(1522246980 + 33734, -1522246980 - 40674, stringKey), received)
                logger.trace {
                  name + decryptString(1522246980 + 33733, 1522246980 + 40382, stringKey) + stream_id.value + " " + received +
                  decryptString(1522246980 + 33732, -1522246980 - 34192, stringKey)
                }
                // Copies only the received bytes because readBuffer is reused; a 1200-byte read
                // yields a 1200-byte array.
                receivedQueue.add(Arrays.copyOf(readBuffer.array(), received.toInt()))
                // Without FIN the next readable stream is read; with FIN the connection is closed
                // as an application close with code 0 and no reason.
                if (!QuicheCommon.toBoolean(singleByteBuffer.get(0))) {
                  continue
                }
                logger.info(name + decryptString(1522246980 + 33731, -1522246980 - 42691, stringKey))
                val closeResult = Quiche.library.quiche_conn_close(connection, QuicheCommon.toByte(true), 0L, Pointer.NULL,
                                                                   QuicheCommon.toNativeSize(0))
                if (closeResult < 0) {
                  logger.warn(decryptString(1522246980 + 33730, -1522246980 - 31210, stringKey) +
                              QuicheCommon.getQuicheErrorName(closeResult))
                }
                // After this break the send phase below still runs in this turn, so packets for
                // the close can go out before the state check ends the loop.
                myConnectionState.set(ClosedState)
                break
              }
            }
            finally {
              Quiche.library.quiche_stream_iter_free(stream_it)
            }
          }

          val established = QuicheCommon.toBoolean(Quiche.library.quiche_conn_is_established(connection))
          val inEarlyData = QuicheCommon.toBoolean(Quiche.library.quiche_conn_is_in_early_data(connection))
          logger.trace {
            name + decryptString(1522246980 + 33729, 1522246980 + 43521, stringKey) + established +
            decryptString(1522246980 + 33728, 1522246980 + 55256, stringKey) + inEarlyData
          }
          // Application data is written only once quiche can carry it, either after the handshake
          // or as early data; otherwise it waits in toSendQueue.
          if (established || inEarlyData) {
            while (true) {
              val data = toSendQueue.poll() ?: break
              // stream 4 is a client-initiated bidirectional stream
              val written = Quiche.library.quiche_conn_stream_send(connection, 4L, data, QuicheCommon.toNativeSize(data.size),
                                                                   QuicheCommon.toByte(false)).toLong()
              // Done means quiche has no room for the stream now; the item goes back to the head
              // with a wakeup token so a later turn retries it.
              if (QuicheCommon.isQuicheErrDone(written)) {
                logger.trace { decryptString(1522246980 + 33727, -1522246980 - 53811, stringKey) + data.size }
                addToSendQueue(data)
                break
              }
              QuicheCommon.assertQuicheError(decryptString(1522246980 + 33726, -1522246980 - 34127, stringKey), written)
              // quiche claiming more bytes than were offered is treated as an I/O failure and ends
              // the connection through the Throwable handler.
              if (written > data.size) {
                throw IOException(decryptString(1522246980 + 33725, 1522246980 + 53680, stringKey) + written +
                                  decryptString(1522246980 + 33724, 1522246980 + 54855, stringKey) + data.size)
              }
              // Partial write: the unsent tail goes back to the head, so writing 600 of 1000 bytes
              // re-queues the last 400, which the next iteration tries first.
              if (written < data.size) {
                logger.trace {
                  name + decryptString(1522246980 + 33787, -1522246980 - 30025, stringKey) + written +
                  decryptString(1522246980 + 33786, 1522246980 + 45527, stringKey) + data.size
                }
                addToSendQueue(data.copyOfRange(written.toInt(), data.size))
                // Zero bytes accepted means no progress is possible this turn, so writing stops
                // until the next wakeup.
                if (written == 0L) {
                  break
                }
              }
            }
          }

          // Flushes every packet quiche has ready; the only normal way out is Done, which starts
          // the next turn of the outer loop.
          while (true) {
            // Resets the position so each packet is written from the start of the buffer.
            readBuffer.rewind()
            logger.trace {
              name + decryptString(1522246980 + 33785, -1522246980 - 43715, stringKey) + readBuffer.capacity() +
              decryptString(1522246980 + 33784, 1522246980 + 41451, stringKey) + readBuffer.printToString()
            }
            val send_info = quiche_send_info(sendBuffer)
            val written = Quiche.library.quiche_conn_send(connection, readBuffer, QuicheCommon.toNativeSize(readBuffer.capacity()),
                                                          send_info).toLong()
            logger.trace {
              name + decryptString(1522246980 + 33783, -1522246980 - 40691, stringKey) + written +
              decryptString(1522246980 + 33782, -1522246980 - 29101, stringKey)
            }
            if (QuicheCommon.isQuicheErrDone(written)) {
              continue@connectionLoop
            }
            QuicheCommon.assertQuicheError(decryptString(1522246980 + 33781, -1522246980 - 40318, stringKey), written)
            logger.trace {
              name + decryptString(1522246980 + 33780, 1522246980 + 25092, stringKey) + written +
              decryptString(1522246980 + 33779, 1522246980 + 23472, stringKey)
            }
            try {
              logger.trace {
                name + decryptString(1522246980 + 33778, 1522246980 + 25652, stringKey) + written +
                decryptString(1522246980 + 33777, 1522246980 + 40235, stringKey) + localSocket.localAddress.printToString() +
                decryptString(1522246980 + 33776, 1522246980 + 38078, stringKey) + peer.printToString()
              }
              // Sends only the first written bytes of the buffer; a socket error is logged and
              // that packet is dropped, leaving retransmission to quiche.
              localSocket.send(readBuffer.array().copyOf(written.toInt()), peer)
            }
            catch (e: IOException) {
              logger.warn(name + decryptString(1522246980 + 33773, 1522246980 + 31715, stringKey) + e.message, e)
            }
          }
        }
        // Reached only through a break out of the loop or a false loop condition, not through an
        // exception.
        stoppedNormally = true
      }
      catch (e: InterruptedException) {
        logger.info(name + decryptString(1522246980 + 33771, -1522246980 - 30175, stringKey))
      }
      catch (e: Throwable) {
        logger.warn(name + decryptString(1522246980 + 33769, 1522246980 + 25955, stringKey) + e.message, e)
        myConnectionState.set(FailedState(e))
      }
    }
    finally {
      // Runs on every exit path, so the native connection is released exactly once; clear only
      // zeroes the send-info memory.
      Quiche.library.quiche_conn_free(connection)
      sendBuffer.clear()
      if (stoppedNormally) {
        logger.info(name + decryptString(1522246980 + 33772, -1522246980 - 48301, stringKey))
      }
      else {
        logger.info(name + decryptString(1522246980 + 33770, -1522246980 - 42777, stringKey))
      }
    }
  }

  /**
   * Head insertion keeps byte order on the stream, and the wakeup token makes the worker take
   * another turn instead of waiting out the timer.
   */
  private fun addToSendQueue(arr: ByteArray) {
    toSendQueue.addFirst(arr)
    wakeupQueue.add(true)
  }

  /**
   * Order matters: listeners first so no peer datagram is missed, then the start token and the
   * connection handle, then the thread, and finally the termination hook that stops it.
   */
  init {
    myConnectionState.adviseWithPrev(lifetime) { previous, current ->
      logger.info(describeStateChange(previous.asNullable, current))
    }
    // Datagrams from the peer are queued for the worker, and a token wakes it so they are
    // processed at once.
    localSocket.adviseOnSpecificAddressPackets(lifetime, peer) {
      logger.trace {
        name + decryptString(1088536350 + 52433, 1088667420 - 63436, 121370392215280L.toInt()) + peer.printToString() +
        decryptString(1088536350 + 52432, 1088667420 - 51916, 121370392215280L.toInt()) + it.size
      }
      socketReceivedDatagrams.add(Pair(peer, it))
      wakeupQueue.add(true)
    }
    // Datagrams from any other address are only traced and then dropped.
    localSocket.adviseOnRemainingPackets(lifetime) { peer, it ->
      logger.trace {
        name + decryptString(-1293923040 + 40772, 1293923040 - 15396, 26269313882487L.toInt()) + peer.printToString() +
        decryptString(-1293923040 + 40777, -1293923040 + 18103, 26269313882487L.toInt()) + it.size
      }
    }
    // Queued before the thread starts, so its first wait returns at once and sends the first
    // handshake packets.
    wakeupQueue.add(true)   // initially start trying to connect
    connection = quicConnection()
    logger.trace { name + decryptString(-26476140 + 19645, 26476140 - 17335, 54163859045246L.toInt()) }
    // A daemon thread at maximum priority, so it does not keep the JVM alive.
    val quicThread = thread(isDaemon = true,
                            name = decryptString(-26476140 + 19644, 26476140 - 13727, 54163859045246L.toInt()) + peer,
                            priority = 10) { this.quicThread() }
    // On lifetime end the worker is joined before the state is set, so the connection is already
    // freed when closing is reported.
    lifetime.onTermination {
      logger.trace { name + decryptString(789041400 + 31137, -789041400 - 35672, 121323447123851L.toInt()) }
      ThreadUtil.gracefullyJoinThread(quicThread)
      myConnectionState.trySet(ClosedState)
    }
  }

  /**
   * Holds the encoded string table and a cache of decoded entries used by every log message in
   * this class.
   */
  companion object {
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    init {
      // Room for 60 entries; decryptedStrings has the same size so an index refers to the same
      // slot in both.
      val strings = arrayOfNulls<String>(60)
      var count = 0
      // Each blob is a sequence of length-prefixed chunks; the length of the first chunk is given with the blob
      for ((blob, firstChunkLength, blobKey) in listOf(Triple("", 8, 69), Triple("", 33, 42))) {
        var chunkLength = firstChunkLength
        var position = -1
        while (true) {
          position++
          val chars = blob.substring(position, position + chunkLength).toCharArray()
          var j = 0
          do {
            // The mask cycles through seven values, so characters 0 and 7 of a chunk get the same
            // mask; each is combined with the blob key by XOR.
            val mask = when (j % 7) {
              0 -> 11; 1 -> 94; 2 -> 36; 3 -> 124; 4 -> 34; 5 -> 73; else -> 96
            }
            chars[j] = (chars[j].code xor (blobKey xor mask)).toChar()
            j++
          }
          while (j < chars.size)
          strings[count++] = String(chars).intern()
          position += chunkLength
          if (position >= blob.length) {
            break
          }
          chunkLength = blob[position].code
        }
      }
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(60)
    }

    // Decodes an entry of the encrypted string table once and caches the result
    private fun decryptString(id: Int, seed: Int, key: Int): String {
      // The slot is the low 16 bits of id, key and a fixed constant combined by XOR; callers pass
      // expressions that evaluate to the wanted slot.
      val index = (id xor key xor 0xffffb529.toInt()) and 0xffff
      // Each slot is decoded only once; later calls return the cached string.
      if (decryptedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        // The first character's low byte picks a shift value from a fixed table of 256 entries.
        val shift = when (chars[0].code and 0xff) {
          0 -> 27; 1 -> 129; 2 -> 121; 3 -> 15; 4 -> 2; 5 -> 1; 6 -> 31; 7 -> 179
          8 -> 112; 9 -> 169; 10 -> 125; 11 -> 81; 12 -> 139; 13 -> 205; 14 -> 183; 15 -> 152
          16 -> 175; 17 -> 52; 18 -> 170; 19 -> 163; 20 -> 19; 21 -> 247; 22 -> 154; 23 -> 187
          24 -> 117; 25 -> 26; 26 -> 116; 27 -> 249; 28 -> 165; 29 -> 206; 30 -> 83; 31 -> 115
          32 -> 70; 33 -> 151; 34 -> 156; 35 -> 43; 36 -> 45; 37 -> 234; 38 -> 113; 39 -> 60
          40 -> 95; 41 -> 220; 42 -> 104; 43 -> 231; 44 -> 13; 45 -> 200; 46 -> 33; 47 -> 213
          48 -> 255; 49 -> 0; 50 -> 172; 51 -> 212; 52 -> 63; 53 -> 98; 54 -> 254; 55 -> 101
          56 -> 215; 57 -> 41; 58 -> 132; 59 -> 238; 60 -> 176; 61 -> 197; 62 -> 135; 63 -> 242
          64 -> 12; 65 -> 18; 66 -> 252; 67 -> 203; 68 -> 34; 69 -> 166; 70 -> 24; 71 -> 189
          72 -> 55; 73 -> 153; 74 -> 253; 75 -> 250; 76 -> 103; 77 -> 224; 78 -> 36; 79 -> 223
          80 -> 150; 81 -> 35; 82 -> 246; 83 -> 29; 84 -> 123; 85 -> 171; 86 -> 42; 87 -> 97
          88 -> 56; 89 -> 86; 90 -> 75; 91 -> 141; 92 -> 131; 93 -> 61; 94 -> 68; 95 -> 227
          96 -> 225; 97 -> 202; 98 -> 128; 99 -> 89; 100 -> 77; 101 -> 233; 102 -> 144; 103 -> 84
          104 -> 243; 105 -> 130; 106 -> 22; 107 -> 69; 108 -> 71; 109 -> 244; 110 -> 111; 111 -> 91
          112 -> 46; 113 -> 57; 114 -> 145; 115 -> 178; 116 -> 158; 117 -> 51; 118 -> 9; 119 -> 90
          120 -> 149; 121 -> 109; 122 -> 10; 123 -> 222; 124 -> 140; 125 -> 138; 126 -> 142; 127 -> 184
          128 -> 106; 129 -> 94; 130 -> 146; 131 -> 182; 132 -> 28; 133 -> 143; 134 -> 118; 135 -> 47
          136 -> 214; 137 -> 25; 138 -> 148; 139 -> 198; 140 -> 217; 141 -> 53; 142 -> 73; 143 -> 4
          144 -> 221; 145 -> 194; 146 -> 191; 147 -> 76; 148 -> 58; 149 -> 201; 150 -> 5; 151 -> 49
          152 -> 99; 153 -> 79; 154 -> 236; 155 -> 93; 156 -> 167; 157 -> 164; 158 -> 210; 159 -> 219
          160 -> 133; 161 -> 20; 162 -> 107; 163 -> 218; 164 -> 211; 165 -> 190; 166 -> 232; 167 -> 235
          168 -> 119; 169 -> 3; 170 -> 17; 171 -> 21; 172 -> 50; 173 -> 30; 174 -> 124; 175 -> 173
          176 -> 14; 177 -> 137; 178 -> 44; 179 -> 209; 180 -> 37; 181 -> 188; 182 -> 40; 183 -> 155
          184 -> 186; 185 -> 54; 186 -> 7; 187 -> 85; 188 -> 147; 189 -> 59; 190 -> 120; 191 -> 228
          192 -> 248; 193 -> 162; 194 -> 207; 195 -> 102; 196 -> 72; 197 -> 199; 198 -> 16; 199 -> 62
          200 -> 11; 201 -> 87; 202 -> 245; 203 -> 88; 204 -> 65; 205 -> 229; 206 -> 96; 207 -> 195
          208 -> 8; 209 -> 161; 210 -> 230; 211 -> 196; 212 -> 185; 213 -> 39; 214 -> 168; 215 -> 100
          216 -> 32; 217 -> 193; 218 -> 241; 219 -> 78; 220 -> 204; 221 -> 226; 222 -> 48; 223 -> 180
          224 -> 23; 225 -> 251; 226 -> 174; 227 -> 64; 228 -> 216; 229 -> 6; 230 -> 66; 231 -> 67
          232 -> 159; 233 -> 160; 234 -> 177; 235 -> 240; 236 -> 74; 237 -> 105; 238 -> 80; 239 -> 208
          240 -> 38; 241 -> 92; 242 -> 108; 243 -> 237; 244 -> 114; 245 -> 126; 246 -> 239; 247 -> 192
          248 -> 110; 249 -> 181; 250 -> 134; 251 -> 136; 252 -> 127; 253 -> 157; 254 -> 82
          else -> 122
        }
        // The low byte and the second byte of seed XOR key, each reduced by the shift modulo 256,
        // give the starting keys for even and odd positions; a low byte of 16 with a shift of 20
        // gives 252.
        val mixedSeed = seed xor key
        var evenKey = (mixedSeed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixedSeed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions use separate running keys; after each character its key is
        // rotated right by 3 bits within a byte and combined with the decoded character, so a key
        // of 1 becomes 32 before that XOR.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Interned so that repeated decodes of the same text share one instance.
        decryptedStrings[index] = String(chars).intern()
      }
      return decryptedStrings[index]!!
    }
  }
}

/**
 * One logger shared by all instances; each message carries the instance name to tell connections
 * apart.
 */
private val logger = logger<QuicClientStreamTransport>()
