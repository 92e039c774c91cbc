// Stand-in for the IntelliJ Platform's ClientProjectSession (host API): a client's session with one project.
package com.intellij.openapi.client

import com.intellij.openapi.project.Project

interface ClientProjectSession : ClientSession {
  val project: Project
  val appSession: ClientAppSession
}
