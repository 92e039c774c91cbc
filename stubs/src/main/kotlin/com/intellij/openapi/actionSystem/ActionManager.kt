// Stand-in for the IntelliJ Platform's ActionManager (host API): the actions registered by plugin.xml
// (extension point com.intellij.action, attribute id) and at run time, by id.
package com.intellij.openapi.actionSystem

import com.intellij.openapi.components.Service
import com.intellij.openapi.extensions.ExtensionsArea
import com.intellij.util.application
import java.util.concurrent.ConcurrentHashMap

@Service
class ActionManager {
  companion object {
    @JvmStatic
    fun getInstance(): ActionManager = application.getService(ActionManager::class.java)
  }

  private val registered = ConcurrentHashMap<String, AnAction>()

  fun getAction(id: String): AnAction? =
    registered[id] ?: ExtensionsArea.beans("com.intellij.action").firstOrNull { it.attributes["id"] == id }?.instance as AnAction?

  fun getId(action: AnAction): String? =
    registered.entries.firstOrNull { it.value === action }?.key
    ?: ExtensionsArea.beans("com.intellij.action").firstOrNull { it.attributes["id"] != null && it.instance === action }?.attributes?.get("id")

  fun registerAction(id: String, action: AnAction) {
    registered[id] = action
  }

  fun unregisterAction(id: String) {
    registered.remove(id)
  }
}
