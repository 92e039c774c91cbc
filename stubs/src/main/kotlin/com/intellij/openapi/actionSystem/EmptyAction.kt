// Stand-in for the IntelliJ Platform's EmptyAction (host API): a placeholder action that does nothing.
package com.intellij.openapi.actionSystem

class EmptyAction : AnAction() {
  override fun actionPerformed(e: AnActionEvent) {}
}
