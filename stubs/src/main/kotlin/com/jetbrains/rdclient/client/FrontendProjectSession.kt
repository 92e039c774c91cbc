// Stand-in for the rd client's frontend project session (host API): the frontend's connection to the backend's
// project, with the project's protocol model.
package com.jetbrains.rdclient.client

import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.Solution
import java.util.concurrent.ConcurrentHashMap

class FrontendProjectSession(val project: Project) {
  internal val protocolModel = Solution(project.name)
}

private val sessions = ConcurrentHashMap<Project, FrontendProjectSession>()

fun Project.getFrontendProjectSession(): FrontendProjectSession = sessions.computeIfAbsent(this) { FrontendProjectSession(it) }

fun FrontendProjectSession.getProtocolModel(): Solution = protocolModel
