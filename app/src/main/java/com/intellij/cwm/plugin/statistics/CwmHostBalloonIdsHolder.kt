/*
 * Gathers the value string of each host notification display id as balloon ids for statistics, or
 * returns an empty list when CwmStatisticsPortForwardingListener.P() is false.
 */
package com.intellij.cwm.plugin.statistics

import com.intellij.cwm.plugin.options.LobbyServerConfiguration
import com.intellij.cwm.plugin.ui.CWMHostNotifications
import com.intellij.internal.statistic.collectors.fus.ui.BalloonIdsHolder

class CwmHostBalloonIdsHolder : BalloonIdsHolder {
  override fun getBalloonIds(): List<String> {
    val ids = listOf(*CWMHostNotifications.DisplayId.values())
    val enabled = CwmStatisticsPortForwardingListener.P()
    val collection = ArrayList<String>(ids.size)
    val iterator = ids.iterator()
    while (iterator.hasNext()) {
      val displayId = iterator.next()
      // A false flag stops the loop at the first element, so the result is empty rather than
      // partial.
      if (!enabled) break
      collection.add(displayId.value)
      if (enabled) continue
      LobbyServerConfiguration.y(arrayOfNulls<LobbyServerConfiguration>(4))
    }
    return collection
  }
}
