package com.jetbrains.thinclient

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientSessionsManager

// The application session this frontend holds with its backend, if it is connected.
fun getFrontendAppSessionOrNull(): ClientAppSession? = ClientSessionsManager.getAppSession(ClientId.current)
