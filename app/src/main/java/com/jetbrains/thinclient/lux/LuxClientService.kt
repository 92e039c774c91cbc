package com.jetbrains.thinclient.lux

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.split.connection.stats.wire.WireStatistics
import com.jetbrains.rd.ide.model.LuxModel
import com.jetbrains.rd.util.addUnique
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.lux.holders.LuxFrontendComponentHolder
import java.util.concurrent.CopyOnWriteArrayList

// The frontend's Lux service: the Lux panels shown, and the traffic statistics of the wire when they are collected.
@Service(Service.Level.APP)
class LuxClientService {
  @Volatile
  var wireStats: WireStatistics? = null

  val holders: MutableList<LuxFrontendComponentHolder> = CopyOnWriteArrayList()

  fun register(lifetime: Lifetime, holder: LuxFrontendComponentHolder) = holders.addUnique(lifetime, holder)

  // Shows each panel the session's Lux model opens, for as long as it is open.
  fun bind(lifetime: Lifetime, model: LuxModel) {
    model.panels.view(lifetime) { panelLifetime, _, panel ->
      try {
        LuxFrontendComponentHolder(panelLifetime, panel)
      }
      catch (e: Throwable) {
        Logger.getInstance(LuxClientService::class.java).error("Lux panel ${panel.location} is not shown", e)
      }
    }
  }

  companion object {
    @JvmStatic
    fun getInstance(): LuxClientService = service()
  }
}
