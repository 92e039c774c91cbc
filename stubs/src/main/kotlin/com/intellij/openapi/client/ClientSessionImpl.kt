// Stand-in for the IntelliJ Platform's ClientSessionImpl family (host API): session containers whose
// services are per client; services not found here are looked up in the application or project.
package com.intellij.openapi.client

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.project.Project
import com.intellij.serviceContainer.ComponentManagerImpl

open class ClientAppSessionImpl(
  final override val clientId: ClientId,
  final override val type: ClientType,
) : ComponentManagerImpl(ApplicationManager.getApplication() as ComponentManagerImpl), ClientAppSession {
  override val projectSessions: List<ClientProjectSession>
    get() = ClientSessionsManager.projectSessionsOf(this)

  override fun toString() = "ClientAppSession(${clientId.value}, $type)"
}

open class ClientProjectSessionImpl(
  final override val clientId: ClientId,
  final override val type: ClientType,
  final override val project: Project,
) : ComponentManagerImpl(project as? ComponentManagerImpl), ClientProjectSession {
  override val appSession: ClientAppSession
    get() = ClientSessionsManager.getAppSession(clientId) ?: error("No application session for ${clientId.value}")

  override fun toString() = "ClientProjectSession(${clientId.value}, $type, ${project.name})"
}
