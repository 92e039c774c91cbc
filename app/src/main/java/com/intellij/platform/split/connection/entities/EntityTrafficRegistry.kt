package com.intellij.platform.split.connection.entities

import com.intellij.platform.split.connection.protocol.metrics.traffic.EntityCounter
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.base.IRdWireable
import com.jetbrains.rd.util.lifetime.Lifetime

/** The traffic of a connection's entities: the connection's total and, in [ConnectionMode.PerEntity], per entity. */
interface EntityTrafficRegistry {
  val traffic: EntityCounter
  val mode: ConnectionMode
  fun setMode(mode: ConnectionMode)
  fun getCounter(rdId: Long): EntityCounter?
  fun getOrCreateCounter(rdId: Long): EntityCounter
  fun getCounterIds(): Array<RdId>
  fun getLocation(rdId: Long): String?
  fun addReceived(id: Long, numBytes: Long)
  fun addSent(id: Long, numBytes: Long)
  fun register(lifetime: Lifetime, entity: IRdWireable)
}
