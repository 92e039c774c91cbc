// Stand-in for the IntelliJ Platform's ExternalSystemProjectNotificationAware (host API): whether the
// "load build changes" notification of a project is shown; listeners hear when that changes.
package com.intellij.openapi.externalSystem.autoimport

import com.intellij.openapi.components.Service
import com.intellij.openapi.project.Project
import com.intellij.util.messages.Topic

@Service(Service.Level.PROJECT)
class ExternalSystemProjectNotificationAware(private val project: Project) {
  interface Listener {
    fun onNotificationChanged(project: Project) {}
  }

  companion object {
    @JvmField
    val TOPIC: Topic<Listener> = Topic("ExternalSystemProjectNotificationAware", Listener::class.java)

    @JvmStatic
    fun getInstance(project: Project): ExternalSystemProjectNotificationAware = project.getService(ExternalSystemProjectNotificationAware::class.java)
  }

  @Volatile
  private var visible = false

  fun isNotificationVisible(): Boolean = visible

  /** Called when the build files change (true) or the changes are loaded (false). */
  fun setNotificationVisible(visible: Boolean) {
    if (this.visible == visible) return
    this.visible = visible
    project.messageBus.syncPublisher(TOPIC).onNotificationChanged(project)
  }
}
