// Stand-in for JetBrains rd platform's project ids (outside code): a project's RdProjectId and back.
package com.jetbrains.rd.platform

import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.jetbrains.rd.ide.model.RdProjectId

fun Project.getRdProjectId(): RdProjectId = RdProjectId(basePath ?: name)

fun RdProjectId.toProject(): Project? = ProjectManager.getInstance().openProjects.firstOrNull { it.getRdProjectId() == this }
