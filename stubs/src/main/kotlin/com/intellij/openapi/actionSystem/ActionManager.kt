// Stand-in for the IntelliJ Platform's ActionManager (host API): actions by id.
package com.intellij.openapi.actionSystem

import java.util.concurrent.ConcurrentHashMap

class ActionManager private constructor() {
  companion object {
    private val instance = ActionManager()

    @JvmStatic
    fun getInstance(): ActionManager = instance
  }

  private val actions = ConcurrentHashMap<String, AnAction>()

  fun getAction(id: String): AnAction? = actions[id]

  fun registerAction(id: String, action: AnAction) {
    actions[id] = action
  }
}
