// Stand-in for the IntelliJ Platform's project start-up activities (host API).
package com.intellij.openapi.startup

import com.intellij.openapi.project.Project

interface ProjectActivity {
  suspend fun execute(project: Project)
}

interface StartupActivity {
  fun runActivity(project: Project)

  interface DumbAware : StartupActivity
}
