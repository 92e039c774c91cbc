package com.jetbrains.thinclient.ui

import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.GraphicsEnvironment
import java.util.concurrent.CopyOnWriteArrayList
import javax.swing.Timer

// Calls [listener] when the screens change (added, removed, resized, rescaled), while [lifetime] lasts.
fun addDisplayChangeListener(lifetime: Lifetime, listener: () -> Unit) {
  DisplayChanges.listeners.add(listener)
  DisplayChanges.ensureWatching()
  lifetime.onTermination { DisplayChanges.listeners.remove(listener) }
}

@JvmName("addDisplayChangeListenerOnLifetime")
fun Lifetime.addDisplayChangeListener(listener: () -> Unit) = addDisplayChangeListener(this, listener)

internal object DisplayChanges {
  val listeners: MutableList<() -> Unit> = CopyOnWriteArrayList()
  private var timer: Timer? = null
  private var last: List<String>? = null

  private fun screens(): List<String> {
    val environment = GraphicsEnvironment.getLocalGraphicsEnvironment()
    if (environment.isHeadlessInstance) return emptyList()
    return environment.screenDevices.map { "${it.iDstring} ${it.defaultConfiguration.bounds} ${it.defaultConfiguration.defaultTransform.scaleX}" }
  }

  @Synchronized
  fun ensureWatching() {
    if (timer != null || GraphicsEnvironment.isHeadless()) return
    last = screens()
    timer = Timer(1000) { check() }.apply { start() }
  }

  @Synchronized
  fun check() {
    val current = screens()
    if (current == last) return
    last = current
    listeners.forEach { it() }
  }
}
