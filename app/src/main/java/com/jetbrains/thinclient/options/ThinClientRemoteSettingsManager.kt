package com.jetbrains.thinclient.options

import com.intellij.openapi.Disposable
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RemoteSettingsModel
import com.jetbrains.rd.platform.toProject
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.ConcurrentHashMap
import javax.swing.JComponent

// The client's side of the backend's settings sessions: the pages it shows for them, per project (null: the application).
@Service(Service.Level.APP)
class ThinClientRemoteSettingsManager(private val session: ClientAppSession) : Disposable {
  private val configurables = ConcurrentHashMap<Any, List<ThinClientRemoteConfigurable>>()
  private val directTransferComponentsCaches = ConcurrentHashMap<Any, FixedSizeFifoDeque>()

  // Creates a page for each backend page of each settings session the backend opens, while the session lasts.
  fun bind(lifetime: Lifetime, model: RemoteSettingsModel) {
    model.remoteSettingsSessions.view(lifetime) { sessionLifetime, sessionKey, settingsSession ->
      val project = sessionKey.projectId?.toProject()
      val pages = settingsSession.configurables.map { ThinClientRemoteConfigurable(settingsSession, session, it) }
      configurables[key(project)] = pages
      sessionLifetime.onTermination {
        configurables.remove(key(project), pages)
        pages.forEach { it.disposeUIResources() }
      }
    }
  }

  fun getConfigurables(project: Project?): List<ThinClientRemoteConfigurable> = configurables[key(project)].orEmpty()

  fun getDirectTransferComponentsCache(project: Project?): FixedSizeFifoDeque =
    directTransferComponentsCaches.computeIfAbsent(key(project)) { FixedSizeFifoDeque(DIRECT_TRANSFER_COMPONENTS_CACHE_SIZE) }

  override fun dispose() {
    configurables.clear()
    directTransferComponentsCaches.clear()
  }

  // The components of the pages shown last; a component pushed out is handed to its callback to be disposed.
  class FixedSizeFifoDeque(private val capacity: Int) {
    private val entries = ArrayDeque<Pair<JComponent, (JComponent) -> Unit>>()

    @Synchronized
    fun putAsFirst(component: JComponent, onEvicted: (JComponent) -> Unit) {
      entries.removeAll { it.first === component }
      entries.addFirst(component to onEvicted)
      if (entries.size > capacity) {
        val (evicted, callback) = entries.removeLast()
        callback(evicted)
      }
    }

    @Synchronized
    fun remove(component: JComponent): Boolean = entries.removeAll { it.first === component }

    @Synchronized
    fun contains(component: JComponent): Boolean = entries.any { it.first === component }
  }

  companion object {
    private const val DIRECT_TRANSFER_COMPONENTS_CACHE_SIZE = 5
    private val APPLICATION_KEY = Any()

    private fun key(project: Project?): Any = project ?: APPLICATION_KEY

    fun getInstance(session: ClientAppSession): ThinClientRemoteSettingsManager = session.service()
  }
}
