package com.jetbrains.rdserver.core

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.Solution

/** A remote client's session with [project]; [solution] is the project's model in the client's protocol. */
class RemoteProjectSessionImpl(override val appSession: RemoteAppSessionImpl, project: Project, val solution: Solution) :
  ClientProjectSession(project, appSession)
