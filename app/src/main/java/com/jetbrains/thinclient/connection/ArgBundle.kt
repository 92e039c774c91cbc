package com.jetbrains.thinclient.connection

// Where and with which session key the protocol connection is made.
class ArgBundle(val host: String, val port: Int, val sessionKey: String)
