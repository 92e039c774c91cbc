/*
 * After a project opens, the platform runs this activity, which hands that project to the
 * ProjectAllocator singleton.
 */
package com.jetbrains.thinclient.connection

import com.intellij.openapi.project.Project
import com.intellij.openapi.startup.ProjectActivity

internal class ProjectStartupActivity : ProjectActivity {

    override suspend fun execute(project: Project) {
        val projectAllocator = ProjectAllocator.getInstance()
        projectAllocator.allocate(project)
    }
}
