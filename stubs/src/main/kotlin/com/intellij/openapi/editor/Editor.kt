// Stand-in for the IntelliJ Platform's Editor (host API).
package com.intellij.openapi.editor

import com.intellij.openapi.project.Project
import com.intellij.openapi.util.UserDataHolder

interface Editor : UserDataHolder {
  val project: Project?
}
