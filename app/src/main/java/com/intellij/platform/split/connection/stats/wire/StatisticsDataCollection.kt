package com.intellij.platform.split.connection.stats.wire

import com.intellij.platform.split.connection.stats.entity.data.StatisticsData
import com.jetbrains.rd.framework.RdId
import java.util.concurrent.ConcurrentHashMap

// How finely the wire counts its traffic.
enum class StatisticsDataCollection { None, Total, PerEntity }

// The traffic statistics of a wire.
class WireStatistics(private val collection: StatisticsDataCollection) {
  private val perEntity = ConcurrentHashMap<RdId, StatisticsData>()

  fun getStatisticsDataCollection(): StatisticsDataCollection = collection

  fun getStatisticsData(id: RdId): StatisticsData = perEntity.computeIfAbsent(id) { StatisticsData() }
}
