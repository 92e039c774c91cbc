package com.jetbrains.rdserver.options

import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ConfigurableGroup
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.ConcurrentHashMap
import javax.swing.JComponent

/** Keeps the settings pages' components that the dialog's search may spotlight, each while its page is shown. */
internal class BackendSpotlightsManager(
  private val project: Project?,
  private val groups: List<ConfigurableGroup>,
  private val session: RemoteSettingsSession,
  private val lifetime: Lifetime,
  private val scope: CoroutineScope,
) {
  private val painted = ConcurrentHashMap<JComponent, Configurable>()

  val spotlightedComponents: Map<JComponent, Configurable> get() = painted

  fun installSpotlightPainter(component: JComponent, configurable: Configurable, componentLifetime: Lifetime) {
    painted[component] = configurable
    componentLifetime.onTermination { painted.remove(component, configurable) }
  }
}
