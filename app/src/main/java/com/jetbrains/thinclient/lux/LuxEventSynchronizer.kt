package com.jetbrains.thinclient.lux

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.jetbrains.rd.ide.model.LxEvent
import com.jetbrains.rd.util.addUnique
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.CopyOnWriteArrayList

// Sends the user's input on Lux panels to the backend, in order; listeners see each event sent.
@Service(Service.Level.APP)
class LuxEventSynchronizer {
  interface LuxEventListener {
    fun eventSent(event: LxEvent)
  }

  val listeners: MutableList<LuxEventListener> = CopyOnWriteArrayList()
  val sent: MutableList<LxEvent> = CopyOnWriteArrayList()

  fun addListener(lifetime: Lifetime, listener: LuxEventListener) = listeners.addUnique(lifetime, listener)

  fun sendEvent(event: LxEvent) {
    sent.add(event)
    listeners.forEach { it.eventSent(event) }
  }

  companion object {
    @JvmStatic
    fun getInstance(): LuxEventSynchronizer = service()
  }
}
