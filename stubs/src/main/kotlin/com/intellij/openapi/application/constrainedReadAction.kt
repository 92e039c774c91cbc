// Stand-in for the IntelliJ Platform's constrained read actions (host API): a read action run once its constraints hold.
package com.intellij.openapi.application

import com.intellij.openapi.project.Project

/** What a read action waits for; in the stand-in host documents are always committed. */
class ReadConstraint private constructor(val description: String) {
  companion object {
    @JvmStatic
    fun withDocumentsCommitted(project: Project): ReadConstraint = ReadConstraint("documents of ${project.name} committed")
  }
}

suspend fun <T> constrainedReadAction(vararg constraints: ReadConstraint, action: () -> T): T = runReadAction(action)
