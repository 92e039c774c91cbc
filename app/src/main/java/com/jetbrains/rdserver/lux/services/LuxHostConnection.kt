package com.jetbrains.rdserver.lux.services

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import com.jetbrains.rdserver.lux.adapter.LuxGraphicsAdapter

/** A client session that Lux mirrors windows to, for as long as [lifetime] lasts. */
internal class LuxHostConnection(val session: ClientAppSession, val lifetime: Lifetime) {
  /** Starts painting [adapter]'s window into [model] for this client. */
  fun bindAdapter(lifetime: Lifetime, adapter: LuxComponentAdapter, model: LxPanel): LuxGraphicsAdapter {
    val graphics = LuxGraphicsAdapter(this, model, adapter.window)
    lifetime.onTermination { graphics.dispose() }
    return graphics
  }

  override fun toString(): String = "LuxHostConnection(${session.clientId})"
}
