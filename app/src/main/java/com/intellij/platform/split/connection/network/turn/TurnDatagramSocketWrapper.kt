/*
 * Routes the datagrams of one UDP socket by sender address. Handlers register either for one
 * address or for all other senders, and each registration is removed when its Lifetime ends. A
 * single daemon thread receives the datagrams and runs the handlers on that same thread, so a slow
 * handler holds up every later packet.
 */
package com.intellij.platform.split.connection.network.turn

import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.split.connection.network.IDatagramSocketWrapper
import com.jetbrains.rd.util.lifetime.Lifetime
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress
import java.net.SocketException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

internal val logger = Logger.getInstance(TurnDatagramSocketWrapper::class.java)

/**
 * The UDP socket the TURN client talks over: a reader thread hands each packet to the handlers advised on its
 * sender, or else to the handlers of the remaining packets. The socket closes with [lifetime].
 */
class TurnDatagramSocketWrapper(lifetime: Lifetime, private val socket: DatagramSocket) : IDatagramSocketWrapper {
  private val specificHandlers = ConcurrentHashMap<InetSocketAddress, CopyOnWriteArrayList<(ByteArray) -> Unit>>()
  private val remainingHandlers = CopyOnWriteArrayList<(InetSocketAddress, ByteArray) -> Unit>()

  override val localAddress: InetSocketAddress?
    get() = socket.localSocketAddress as? InetSocketAddress

  init {
    // The reader starts during construction, so a packet that arrives before any handler is
    // advised finds no handlers and is dropped.
    val reader = thread(isDaemon = true, name = "TURN socket reader $localAddress") { readPackets() }
    lifetime.onTermination {
      // Closing the socket makes the blocked receive throw SocketException, which ends
      // readPackets; join then waits at most one second.
      socket.close()
      reader.join(1000)
    }
  }

  override fun send(data: ByteArray, address: InetSocketAddress) {
    socket.send(DatagramPacket(data, data.size, address))
  }

  override fun adviseOnSpecificAddressPackets(lifetime: Lifetime, address: InetSocketAddress, handler: (ByteArray) -> Unit) {
    val handlers = specificHandlers.computeIfAbsent(address) { CopyOnWriteArrayList() }
    // The handler is added only while the lifetime is alive. The address entry stays in the map
    // after its list empties.
    if (lifetime.onTerminationIfAlive { handlers.remove(handler) }) handlers.add(handler)
  }

  override fun adviseOnRemainingPackets(lifetime: Lifetime, handler: (InetSocketAddress, ByteArray) -> Unit) {
    if (lifetime.onTerminationIfAlive { remainingHandlers.remove(handler) }) remainingHandlers.add(handler)
  }

  private fun readPackets() {
    val buffer = ByteArray(65536)
    while (!socket.isClosed) {
      val packet = DatagramPacket(buffer, buffer.size)
      try {
        socket.receive(packet)
      }
      catch (e: SocketException) {
        if (!socket.isClosed) logger.warn("TURN socket failed", e)
        return
      }
      val from = packet.socketAddress as InetSocketAddress
      // The copy is needed because the next receive overwrites the shared buffer, while handlers
      // may keep the array.
      val data = packet.data.copyOfRange(packet.offset, packet.offset + packet.length)
      val handlers = specificHandlers[from]
      try {
        // A sender with a non-empty list never reaches the remaining handlers. A throwing handler
        // skips the later handlers for that packet, but the loop goes on.
        if (!handlers.isNullOrEmpty()) handlers.forEach { it(data) } else remainingHandlers.forEach { it(from, data) }
      }
      catch (e: Exception) {
        logger.warn("Handling a packet from $from failed", e)
      }
    }
  }
}
