package com.intellij.platform.split.connection.network.quic

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.future.await
import java.net.InetSocketAddress
import java.util.concurrent.CompletableFuture

// Waits for the first mapped address a STUN server reports (null when none of them could)
internal class StunConnectorGetStunnedAddressStunnedAddressClosure2x1(
  private val firstReportedAddress: CompletableFuture<InetSocketAddress?>,
) : suspend (CoroutineScope) -> InetSocketAddress? {
  override suspend fun invoke(scope: CoroutineScope): InetSocketAddress? = firstReportedAddress.await()
}
