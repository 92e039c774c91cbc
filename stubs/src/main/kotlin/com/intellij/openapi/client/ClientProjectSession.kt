// Stand-in for the IntelliJ Platform's ClientProjectSession (host API): one client's session with one project.
package com.intellij.openapi.client

import com.intellij.openapi.project.Project

open class ClientProjectSession(val project: Project, open val appSession: ClientAppSession) {
  override fun toString() = "ClientProjectSession(${appSession.clientId}, ${project.name})"
}
