// Stand-in for the IntelliJ Platform's Project (host API).
package com.intellij.openapi.project

import com.intellij.openapi.components.ComponentManager
import com.intellij.openapi.util.UserDataHolder

interface Project : ComponentManager, UserDataHolder {
  val name: String
  val basePath: String?
  val isOpen: Boolean
  val isDefault: Boolean
}
