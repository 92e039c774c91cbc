// Stand-in for the IntelliJ Platform's ComponentPredicate (host API): a condition UI parts enable on.
package com.intellij.ui.layout

abstract class ComponentPredicate : () -> Boolean {
  abstract fun addListener(listener: (Boolean) -> Unit)
}
