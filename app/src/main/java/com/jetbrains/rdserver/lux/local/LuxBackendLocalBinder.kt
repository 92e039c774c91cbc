package com.jetbrains.rdserver.lux.local

import com.intellij.openapi.extensions.ExtensionPointName
import com.jetbrains.rd.ide.model.LxLocalComponent
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import javax.swing.JComponent

/**
 * Picks components of a Lux-mirrored window that the client should show itself (as local components) rather than
 * as the window's painting, and binds them.
 */
internal interface LuxBackendLocalBinder {
  enum class AcceptBehavior {
    /** Bind the component; its children go with it. */
    ACCEPT_SKIP_SUBTREE,
    DO_NOT_ACCEPT,
  }

  /** The local component's model, and the component whose bounds it takes on the client. */
  class BindingInfo(val model: LxLocalComponent, val hostComponent: JComponent)

  fun accept(component: JComponent, adapter: LuxComponentAdapter): AcceptBehavior

  fun bind(lifetime: Lifetime, component: JComponent, adapter: LuxComponentAdapter): BindingInfo?

  companion object {
    val EP_NAME: ExtensionPointName<LuxBackendLocalBinder> = ExtensionPointName("com.intellij.rdserver.luxBackendLocalBinder")
  }
}
