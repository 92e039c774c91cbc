// Stand-in for the IntelliJ Platform's StatusBarWidgetsManager (host API): a project's status bar widgets, made by
// the statusBarWidgetFactory extensions; an update re-creates a factory's widget (here: counts it).
package com.intellij.openapi.wm.impl.status.widget

import com.intellij.openapi.components.Service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.project.Project
import com.intellij.openapi.wm.StatusBarWidgetFactory
import java.util.concurrent.ConcurrentHashMap

@Service(Service.Level.PROJECT)
class StatusBarWidgetsManager(private val project: Project) {
  companion object {
    val EP_NAME = ExtensionPointName<StatusBarWidgetFactory>("com.intellij.statusBarWidgetFactory")
  }

  /** How often each widget (by factory id) was updated. */
  val updates: MutableMap<String, Int> = ConcurrentHashMap()

  fun updateWidget(factoryExtension: Class<out StatusBarWidgetFactory>) {
    val factory = EP_NAME.extensionList.firstOrNull { factoryExtension.isInstance(it) } ?: return
    Logger.getInstance(StatusBarWidgetsManager::class.java).info("Updating widget ${factory.id} of ${project.name}")
    updates.merge(factory.id, 1, Int::plus)
  }
}
