// Stand-in for the IntelliJ Platform's RecentProjectsManager (host API): listeners told about reopened projects.
package com.intellij.ide

import com.intellij.openapi.project.Project
import com.intellij.util.messages.Topic

object RecentProjectsManager {
  interface LastProjectsListener {
    fun lastProjectsReopened(activeProject: Project)
  }

  @JvmField
  val LAST_PROJECTS_TOPIC: Topic<LastProjectsListener> = Topic("LastProjectsListener", LastProjectsListener::class.java)
}
