package com.jetbrains.thinclient.link

import java.net.URI

// What a connection by link needs: a name for the connection and the link.
class ConnectionFlowArguments(val name: String, val uri: URI)
