package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.application.Application
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientSessionsManager
import com.jetbrains.rdserver.core.RemoteAppSessionImpl

/** The session of the client who controls this unattended backend, if one is connected. */
@Suppress("UNUSED_PARAMETER")
fun getControllerSessionOrNull(application: Application): ClientAppSession? =
  ClientSessionsManager.getAppSessions().firstOrNull { (it as? RemoteAppSessionImpl)?.isController == true }

val Application.controllerSession: ClientAppSession
  get() = getControllerSessionOrNull(this) ?: error("No controller client is connected")
