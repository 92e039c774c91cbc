// Stand-in for the IntelliJ Platform's ClientAppSession (host API): a client's session with the application.
package com.intellij.openapi.client

interface ClientAppSession : ClientSession {
  val projectSessions: List<ClientProjectSession>
}
