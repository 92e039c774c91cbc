package com.intellij.platform.split.connection.network.turn

import com.intellij.platform.split.connection.network.IDatagramSocketWrapper
import com.intellij.platform.split.connection.network.turn.attribute.TurnAttributeCollector
import com.intellij.platform.split.connection.network.turn.data.ChannelInfo
import com.intellij.platform.split.connection.network.turn.message.request.TurnRequest
import com.intellij.platform.split.connection.network.turn.message.request.TurnRequestCreator
import com.intellij.platform.split.connection.network.turn.message.request.TurnResponse
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.withTimeout
import org.ice4j.StunException
import org.ice4j.TransportAddress
import org.ice4j.attribute.AttributeFactory
import org.ice4j.message.Message
import org.ice4j.message.MessageFactory
import org.ice4j.security.CredentialsAuthority
import org.ice4j.stack.StunStack
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.time.Duration
import java.time.Instant
import java.util.HexFormat
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.Duration.Companion.seconds

/**
 * A TURN client (RFC 8656) over [socket] to [server]: allocates a relayed address (authenticating with long-term
 * credentials once the server asks for them), creates permissions, binds channels and refreshes the allocation.
 * Each request's success response is handled by its closure; a stale nonce makes the request retry with the new one.
 */
class TurnClient(
  lifetime: Lifetime,
  private val socket: IDatagramSocketWrapper,
  private val server: InetSocketAddress,
  private val username: String,
  private val password: String,
  private val responseTimeout: kotlin.time.Duration = 5.seconds,
) {
  private val pendingResponses = ConcurrentHashMap<String, CompletableFuture<Message>>()
  private val channels = ConcurrentHashMap<Char, ChannelInfo>()
  private val peerPermissions = ConcurrentHashMap<TransportAddress, Instant>()

  @Volatile private var realm: ByteArray? = null
  @Volatile private var nonce: ByteArray? = null

  @Volatile
  var relayedAddress: TransportAddress? = null
    private set

  @Volatile
  var allocationExpiresAt: Instant? = null
    private set

  private val stunStack = StunStack().apply {
    credentialsManager.registerAuthority(object : CredentialsAuthority {
      override fun getLocalKey(username: String): ByteArray? = null
      override fun getRemoteKey(username: String, media: String?): ByteArray? = longTermKey()
      override fun checkLocalUserName(username: String): Boolean = false
    })
  }

  init {
    socket.adviseOnSpecificAddressPackets(lifetime, server) { onServerPacket(it) }
    lifetime.onTermination { stunStack.shutDown() }
  }

  val channelInfos: Map<Char, ChannelInfo> get() = channels

  fun hasPermission(peer: TransportAddress): Boolean = peerPermissions[peer]?.isAfter(Instant.now()) == true

  /** Allocates a relayed address; when the server wants credentials, repeats the request with them. */
  suspend fun allocateTurnRequest(): TurnResponse {
    val request = TurnRequestCreator.create("allocate") { MessageFactory.createAllocateRequest(UDP, false) }
    val response = execute(TurnRequest(request, onSuccessResponse = TurnClientAllocateTurnRequestClosure1x1(this)))
    if (!response.isSucceeded && TurnAttributeCollector.getErrorCode(response.message) == UNAUTHORIZED) {
      realm = TurnAttributeCollector.getRealm(response.message) ?: throw TurnError("401 without REALM")
      nonce = TurnAttributeCollector.getNonce(response.message) ?: throw TurnError("401 without NONCE")
      return allocateWithAuthTurnRequest()
    }
    return response
  }

  suspend fun allocateWithAuthTurnRequest(): TurnResponse {
    val request = TurnRequestCreator.create("allocate with auth") { withCredentials(MessageFactory.createAllocateRequest(UDP, false)) }
    return execute(TurnRequest(request, onSuccessResponse = TurnClientAllocateWithAuthTurnRequestClosure1x1(this)))
  }

  suspend fun createPermissionRequest(transportPeerAddress: TransportAddress): TurnResponse {
    val request = TurnRequestCreator.create("create permission") {
      withCredentials(MessageFactory.createCreatePermissionRequest(transportPeerAddress, it))
    }
    return execute(TurnRequest(request, onSuccessResponse = TurnClientCreatePermissionRequestClosure1x1(this, transportPeerAddress)))
  }

  suspend fun channelBindRequest(channelNumber: Char, peerAddress: TransportAddress): TurnResponse {
    require(channelNumber.code in 0x4000..0x4FFF) { "Channel number ${channelNumber.code} is out of 0x4000..0x4FFF" }
    getOrPutChannelInfo(channelNumber, peerAddress)
    val request = TurnRequestCreator.create("channel bind") {
      withCredentials(MessageFactory.createChannelBindRequest(channelNumber, peerAddress, it))
    }
    val response = execute(TurnRequest(request, onSuccessResponse = TurnClientChannelBindRequestClosure1x1(this, channelNumber, peerAddress)))
    return if (response.retryRequest) channelBindWithNonceRequest(channelNumber, peerAddress) else response
  }

  suspend fun channelBindWithNonceRequest(channelNumber: Char, peerAddress: TransportAddress): TurnResponse {
    val request = TurnRequestCreator.create("channel bind with nonce") {
      withCredentials(MessageFactory.createChannelBindRequest(channelNumber, peerAddress, it))
    }
    return execute(TurnRequest(request, onSuccessResponse = TurnClientChannelBindWithNonceRequestClosure1x1(this, channelNumber, peerAddress)))
  }

  suspend fun refreshAllocationRequest(lifetimeSeconds: Int = DEFAULT_LIFETIME): TurnResponse {
    val request = TurnRequestCreator.create("refresh") { withCredentials(MessageFactory.createRefreshRequest(lifetimeSeconds)) }
    val response = execute(TurnRequest(request, onSuccessResponse = TurnClientRefreshAllocationRequestClosure1x1(this)))
    return if (response.retryRequest) refreshWithNonceRequest(lifetimeSeconds) else response
  }

  suspend fun refreshWithNonceRequest(lifetimeSeconds: Int = DEFAULT_LIFETIME): TurnResponse {
    val request = TurnRequestCreator.create("refresh with nonce") { withCredentials(MessageFactory.createRefreshRequest(lifetimeSeconds)) }
    return execute(TurnRequest(request, onSuccessResponse = TurnClientRefreshWithNonceRequestClosure1x1(this)))
  }

  /** Sends [request] to the server and waits for the response with the same transaction ID. */
  suspend fun sendRequest(request: Message): Message {
    val key = HexFormat.of().formatHex(request.transactionID)
    val responseFuture = CompletableFuture<Message>()
    pendingResponses[key] = responseFuture
    try {
      socket.send(request.encode(stunStack), server)
      return withTimeout(responseTimeout, TurnClientSendRequestResponseClosure(responseFuture))
    }
    finally {
      pendingResponses.remove(key)
    }
  }

  private suspend fun execute(request: TurnRequest): TurnResponse {
    val message = sendRequest(request.message)
    val succeeded = Message.isSuccessResponseType(message.messageType)
    val staleNonce = !succeeded && TurnAttributeCollector.getErrorCode(message) == STALE_NONCE
    if (staleNonce) {
      nonce = TurnAttributeCollector.getNonce(message) ?: throw TurnError("438 without NONCE")
    }
    else if (!succeeded) {
      logger.info("TURN ${request.message.name} failed: error ${TurnAttributeCollector.getErrorCode(message)}")
    }
    val response = TurnResponse(message, succeeded, retryRequest = staleNonce)
    request.handle(response)
    return response
  }

  internal fun activateAllocationFromSuccessResponse(message: Message) {
    relayedAddress = TurnAttributeCollector.getRelayedAddress(message)
    updateAllocationLifetime(TurnAttributeCollector.getLifetime(message))
    logger.info("TURN allocation active: relayed address $relayedAddress")
  }

  internal fun updateAllocationLifetime(lifetime: Int) {
    allocationExpiresAt = if (lifetime == 0) null else Instant.now().plusSeconds(lifetime.toLong())
  }

  internal fun updatePeerPermissions(peer: TransportAddress) {
    peerPermissions[peer] = Instant.now().plus(PERMISSION_LIFETIME)
  }

  internal fun getOrPutChannelInfo(channelNumber: Char, peerAddress: TransportAddress): ChannelInfo =
    channels.computeIfAbsent(channelNumber) { ChannelInfo(channelNumber, peerAddress) }

  private fun withCredentials(request: Message): Message {
    val realm = realm ?: throw TurnError("No allocation with credentials yet: allocate first")
    request.putAttribute(AttributeFactory.createUsernameAttribute(username))
    request.putAttribute(AttributeFactory.createRealmAttribute(realm))
    request.putAttribute(AttributeFactory.createNonceAttribute(nonce))
    request.putAttribute(AttributeFactory.createMessageIntegrityAttribute(username))
    return request
  }

  /** The long-term credential key: MD5(username ":" realm ":" password). */
  private fun longTermKey(): ByteArray? {
    val realm = realm ?: return null
    return MessageDigest.getInstance("MD5").digest("$username:${String(realm)}:$password".toByteArray())
  }

  private fun onServerPacket(data: ByteArray) {
    val message = try {
      Message.decode(data, 0, data.size)
    }
    catch (e: StunException) {
      logger.debug("Not a STUN message from the TURN server: ${e.message}")
      return
    }
    if (!Message.isResponseType(message.messageType)) return
    pendingResponses[HexFormat.of().formatHex(message.transactionID)]?.complete(message)
  }

  companion object {
    private const val UDP: Byte = 17
    private const val UNAUTHORIZED = 401
    private const val STALE_NONCE = 438
    const val DEFAULT_LIFETIME = 600
    private val PERMISSION_LIFETIME: Duration = Duration.ofMinutes(5)
  }
}
