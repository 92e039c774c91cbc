package com.intellij.platform.split.connection.async

import com.intellij.platform.split.connection.TransportType
import com.jetbrains.rd.util.lifetime.Lifetime

/** The transport creators of a connection; [awaitTransports] races them and returns the first attached transport. */
interface CreatorRegistry {
  fun getCreators(): List<TransportCreator>
  fun register(creator: TransportCreator)
  fun registerAll(creators: List<TransportCreator>)
  fun getCreatorsByType(transportType: TransportType): List<TransportCreator>
  suspend fun awaitTransports(lifetime: Lifetime): ConnectionState
}
