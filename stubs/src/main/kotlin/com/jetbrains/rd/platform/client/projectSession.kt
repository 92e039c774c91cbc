// Stand-in for JetBrains rd platform's client helpers (outside code): a client's session with a project given by id.
package com.jetbrains.rd.platform.client

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsManager
import com.jetbrains.rd.ide.model.RdProjectId
import com.jetbrains.rd.platform.toProject

fun getProjectSession(appSession: ClientAppSession, projectId: RdProjectId): ClientProjectSession? {
  val project = projectId.toProject() ?: return null
  return ClientSessionsManager.getProjectSession(project, appSession.clientId)
}
