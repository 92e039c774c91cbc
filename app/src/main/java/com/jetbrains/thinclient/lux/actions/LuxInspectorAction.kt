package com.jetbrains.thinclient.lux.actions

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

// Internal action: opens the Lux inspector.
class LuxInspectorAction : AnAction() {
  override fun actionPerformed(e: AnActionEvent) {
    val lifetime = LifetimeDefinition()
    try {
      val dialog = LuxInspectorDialog(lifetime)
      Logger.getInstance(LuxInspectorAction::class.java).info("Lux inspector: ${dialog.components.size()} panels")
      dialog.showAndGet()
    }
    finally {
      lifetime.terminate() // the dialog is closed
    }
  }
}
