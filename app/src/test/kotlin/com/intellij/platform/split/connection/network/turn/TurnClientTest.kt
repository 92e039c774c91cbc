package com.intellij.platform.split.connection.network.turn

import com.intellij.platform.split.connection.network.turn.data.ChannelState
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.runBlocking
import org.ice4j.Transport
import org.ice4j.TransportAddress
import org.ice4j.attribute.Attribute
import org.ice4j.attribute.AttributeFactory
import org.ice4j.attribute.ChannelNumberAttribute
import org.ice4j.attribute.MessageIntegrityAttribute
import org.ice4j.attribute.UsernameAttribute
import org.ice4j.message.Message
import org.ice4j.message.MessageFactory
import org.ice4j.message.Response
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.time.Instant
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import kotlin.time.Duration.Companion.milliseconds

/**
 * The TURN client against a small TURN server on loopback: it asks for credentials on the first allocation,
 * reports a stale nonce once for the second channel binding and for the first refresh, and forbids one peer.
 */
class TurnClientTest {
  private val lifetime = LifetimeDefinition()
  private val loopback = InetAddress.getLoopbackAddress()
  private val server = FakeTurnServer(loopback)
  private val client = TurnClient(lifetime, TurnDatagramSocketWrapper(lifetime, DatagramSocket(0, loopback)),
                                  server.address, "guest", "secret", responseTimeout = 2000.milliseconds)

  private val peer1 = TransportAddress(loopback, 40001, Transport.UDP)
  private val peer2 = TransportAddress(loopback, 40002, Transport.UDP)

  @AfterEach
  fun tearDown() {
    lifetime.terminate()
    server.close()
  }

  @Test
  fun `allocates with credentials, permits peers, binds channels and refreshes`() = runBlocking {
    val allocated = client.allocateTurnRequest()
    println("allocate: succeeded=${allocated.isSucceeded}, relayed=${client.relayedAddress}, requests=${server.requests}")
    assertTrue(allocated.isSucceeded)
    assertEquals(server.relayed, client.relayedAddress)
    assertEquals(listOf("allocate", "allocate+auth"), server.requests.take(2))

    for (peer in listOf(peer1, peer2)) assertTrue(client.createPermissionRequest(peer).isSucceeded)
    assertTrue(client.hasPermission(peer1) && client.hasPermission(peer2))

    val bound = listOf(client.channelBindRequest(0x4000.toChar(), peer1), client.channelBindRequest(0x4001.toChar(), peer2))
    assertTrue(bound.all { it.isSucceeded })
    assertEquals(listOf(ChannelState.ACTIVE, ChannelState.ACTIVE), client.channelInfos.values.map { it.state.value })
    assertTrue(client.channelInfos.values.all { it.expiresAt.isAfter(Instant.now().plusSeconds(590)) })

    assertTrue(client.refreshAllocationRequest(300).isSucceeded)
    assertTrue(client.allocationExpiresAt!!.isBefore(Instant.now().plusSeconds(301)))
    println("channels: ${client.channelInfos.map { (n, c) -> "${n.code.toString(16)}->${c.peerAddress} ${c.state.value}" }}")
    println("server saw: ${server.requests}")
    assertEquals(3, server.requests.count { it == "bind+auth" })    // the second binding retried after the stale nonce
    assertEquals(2, server.requests.count { it == "refresh+auth" })
  }

  @Test
  fun `error responses leave the state as it was`() = runBlocking {
    client.allocateTurnRequest()
    val forbidden = TransportAddress(loopback, FakeTurnServer.FORBIDDEN_PORT, Transport.UDP)
    val response = client.createPermissionRequest(forbidden)
    assertFalse(response.isSucceeded)
    assertFalse(response.retryRequest)
    assertFalse(client.hasPermission(forbidden))
    // releasing the allocation: lifetime 0
    assertTrue(client.refreshAllocationRequest(0).isSucceeded)
    assertNull(client.allocationExpiresAt)
  }

  @Test
  fun `a wrong password is refused`() = runBlocking {
    val wrong = TurnClient(lifetime, TurnDatagramSocketWrapper(lifetime, DatagramSocket(0, loopback)),
                           server.address, "guest", "guessed", responseTimeout = 2000.milliseconds)
    val response = wrong.allocateTurnRequest()
    assertFalse(response.isSucceeded)
    assertNull(wrong.relayedAddress)
    assertEquals(listOf("allocate", "allocate"), server.requests)
  }

  @Test
  fun `mistakes are refused before anything is sent`() = runBlocking {
    assertThrows<TurnError> { client.createPermissionRequest(peer1) }          // no allocation yet
    client.allocateTurnRequest()
    assertThrows<IllegalArgumentException> { client.channelBindRequest(0x3FFF.toChar(), peer1) }
    assertEquals(2, server.requests.size)
  }

  @Test
  fun `a server that does not answer times out`() = runBlocking {
    server.silent = true
    assertThrows<TimeoutCancellationException> { client.allocateTurnRequest() }
    Unit
  }
}

/** Answers TURN requests on loopback as a TURN server would (long-term credentials, stale nonces once). */
private class FakeTurnServer(loopback: InetAddress) {
  private val socket = DatagramSocket(0, loopback)
  val address = socket.localSocketAddress as InetSocketAddress
  val relayed = TransportAddress(loopback, 50000, Transport.UDP)
  val requests = CopyOnWriteArrayList<String>()
  @Volatile var silent = false
  private var staleChannelBind = true
  private var staleRefresh = true

  init {
    thread(isDaemon = true) {
      val buffer = ByteArray(2048)
      while (!socket.isClosed) {
        val packet = DatagramPacket(buffer, buffer.size)
        try { socket.receive(packet) } catch (e: Exception) { return@thread }
        val request = Message.decode(packet.data, 0, packet.length)
        val auth = hasValidIntegrity(request, packet.data, packet.length)
        requests.add(names[request.messageType] + if (auth) "+auth" else "")
        if (silent) continue
        val response = answer(request, auth, packet.socketAddress as InetSocketAddress)
        response.transactionID = request.transactionID
        val bytes = response.encode(null)
        socket.send(DatagramPacket(bytes, bytes.size, packet.socketAddress))
      }
    }
  }

  /** MESSAGE-INTEGRITY (last attribute) is the HMAC-SHA1, keyed MD5(user:realm:password), of the message before it. */
  private fun hasValidIntegrity(request: Message, raw: ByteArray, length: Int): Boolean {
    val integrity = request.getAttribute(Attribute.MESSAGE_INTEGRITY) as? MessageIntegrityAttribute ?: return false
    val user = (request.getAttribute(Attribute.USERNAME) as UsernameAttribute).username.decodeToString()
    val key = MessageDigest.getInstance("MD5").digest("$user:example.org:secret".toByteArray())
    return MessageIntegrityAttribute.calculateHmacSha1(raw, 0, length - 24, key).contentEquals(integrity.hmacSha1Content)
  }

  private fun answer(request: Message, auth: Boolean, from: InetSocketAddress): Response {
    val type = request.messageType
    if (!auth) return MessageFactory.createAllocationErrorResponse(401.toChar()).apply {
      putAttribute(AttributeFactory.createRealmAttribute("example.org".toByteArray()))
      putAttribute(AttributeFactory.createNonceAttribute("n1".toByteArray()))
    }
    return when (type) {
      Message.ALLOCATE_REQUEST -> MessageFactory.createAllocationResponse(
        request as org.ice4j.message.Request, TransportAddress(from, Transport.UDP), relayed, 600)
      Message.CREATEPERMISSION_REQUEST -> {
        val peer = (request.getAttribute(Attribute.XOR_PEER_ADDRESS) as org.ice4j.attribute.XorPeerAddressAttribute)
          .getAddress(request.transactionID)
        if (peer.port == FORBIDDEN_PORT) MessageFactory.createCreatePermissionErrorResponse(403.toChar())
        else MessageFactory.createCreatePermissionResponse()
      }
      Message.CHANNELBIND_REQUEST -> {
        val channel = (request.getAttribute(Attribute.CHANNEL_NUMBER) as ChannelNumberAttribute).channelNumber
        if (channel.code == 0x4001 && staleChannelBind) { staleChannelBind = false; staleNonce(MessageFactory.createChannelBindErrorResponse(438.toChar())) }
        else MessageFactory.createChannelBindResponse()
      }
      Message.REFRESH_REQUEST -> {
        if (staleRefresh) { staleRefresh = false; staleNonce(MessageFactory.createRefreshErrorResponse(438.toChar())) }
        else MessageFactory.createRefreshResponse((request.getAttribute(Attribute.LIFETIME) as org.ice4j.attribute.LifetimeAttribute).lifetime)
      }
      else -> MessageFactory.createAllocationErrorResponse(400.toChar())
    }
  }

  private fun staleNonce(response: Response) = response.apply {
    putAttribute(AttributeFactory.createNonceAttribute("n2".toByteArray()))
  }

  fun close() = socket.close()

  companion object {
    const val FORBIDDEN_PORT = 40403
    private val names = mapOf(Message.ALLOCATE_REQUEST to "allocate", Message.CREATEPERMISSION_REQUEST to "permission",
                              Message.CHANNELBIND_REQUEST to "bind", Message.REFRESH_REQUEST to "refresh")
  }
}
