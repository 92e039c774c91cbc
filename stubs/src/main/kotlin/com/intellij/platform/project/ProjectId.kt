// Stand-in for the IntelliJ Platform's ProjectId (host API): a project's id shared by frontend and backend.
package com.intellij.platform.project

import com.intellij.openapi.project.Project

data class ProjectId(val serializedValue: String)

fun Project.projectId(): ProjectId = ProjectId(basePath ?: name)
