package com.jetbrains.thinclient

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientAppSessionImpl
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.client.ClientType
import com.jetbrains.codeWithMe.connection.ConnectionType
import com.jetbrains.rd.framework.IProtocol

// The application session this frontend holds with its backend while connected: [protocol] carries the session's
// models, [connectionType] says how the connection runs.
class FrontendAppSession(val protocol: IProtocol, val connectionType: ConnectionType) : ClientAppSessionImpl(ClientId.localId, ClientType.FRONTEND)

// The application session this frontend holds with its backend, if it is connected.
fun getFrontendAppSessionOrNull(): FrontendAppSession? = ClientSessionsManager.getAppSession(ClientId.current) as? FrontendAppSession
