package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.application.Application
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsUtil

/** The session of the client that controls this unattended host (its owner's thin client), null while none is connected. */
fun getControllerSessionOrNull(application: Application): ClientAppSession? =
  ClientSessionsUtil.sessions(application, ClientKind.CONTROLLER).firstOrNull()

/** The controller's session; fails while no controller is connected. */
val Application.controllerSession: ClientAppSession
  get() = getControllerSessionOrNull(this) ?: error("No controller client is connected")
