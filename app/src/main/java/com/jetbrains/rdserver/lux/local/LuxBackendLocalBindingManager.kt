package com.jetbrains.rdserver.lux.local

import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.logger
import com.jetbrains.rd.platform.codeWithMe.lux.toLx
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import java.awt.Component
import java.awt.Container
import java.awt.event.ComponentAdapter
import java.awt.event.ComponentEvent
import javax.swing.JComponent
import javax.swing.SwingUtilities

/** Binds the components of a bound adapter's window that a [LuxBackendLocalBinder] accepts, as local components. */
internal object LuxBackendLocalBindingManager {
  private val logger = logger<LuxBackendLocalBindingManager>()

  fun bindLocalComponentsIfNeeded(lifetime: Lifetime, adapter: LuxComponentAdapter) {
    val binders = LuxBackendLocalBinder.EP_NAME.extensionList
    if (binders.isEmpty()) return
    bindSubtree(lifetime, adapter.window, adapter, binders)
  }

  private fun bindSubtree(lifetime: Lifetime, component: Component, adapter: LuxComponentAdapter, binders: List<LuxBackendLocalBinder>) {
    if (component is JComponent) {
      val binder = binders.firstOrNull { it.accept(component, adapter) == LuxBackendLocalBinder.AcceptBehavior.ACCEPT_SKIP_SUBTREE }
      if (binder != null) {
        val info = binder.bind(lifetime, component, adapter) ?: return
        trackHostComponent(lifetime, info, adapter)
        val id = adapter.addLocalComponent(lifetime, info.model)
        logger.debug { "Bound $component as local component $id of $adapter" }
        return
      }
    }
    if (component is Container) {
      component.components.forEach { bindSubtree(lifetime, it, adapter, binders) }
    }
  }

  /** The local component takes its host component's bounds (in the window) and visibility while [lifetime] lasts. */
  private fun trackHostComponent(lifetime: Lifetime, info: LuxBackendLocalBinder.BindingInfo, adapter: LuxComponentAdapter) {
    val host = info.hostComponent
    fun update() {
      info.model.bounds.set(SwingUtilities.convertRectangle(host.parent, host.bounds, adapter.window).toLx())
      info.model.visible.set(host.isVisible)
    }
    update()
    val listener = object : ComponentAdapter() {
      override fun componentResized(e: ComponentEvent) = update()
      override fun componentMoved(e: ComponentEvent) = update()
      override fun componentShown(e: ComponentEvent) = update()
      override fun componentHidden(e: ComponentEvent) = update()
    }
    lifetime.bracketIfAlive({ host.addComponentListener(listener) }, { host.removeComponentListener(listener) })
  }
}
