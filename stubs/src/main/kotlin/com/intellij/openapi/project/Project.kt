// Stand-in for the IntelliJ Platform's Project (host API).
package com.intellij.openapi.project

import com.intellij.openapi.components.ComponentManager

interface Project : ComponentManager {
  val name: String
  val basePath: String?
  val isOpen: Boolean
  val isDefault: Boolean
}
