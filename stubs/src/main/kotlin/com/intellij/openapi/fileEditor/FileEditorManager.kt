// Stand-in for the IntelliJ Platform's FileEditorManager (host API): the manager of a project's open file editors.
package com.intellij.openapi.fileEditor

import com.intellij.openapi.project.Project

abstract class FileEditorManager {
  abstract val project: Project
}
