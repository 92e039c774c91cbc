package com.intellij.cwm.transport

/** A lobby session a transport talks about; [serverUrl] is the lobby's address. */
interface Session {
  fun serverUrl(): String
}

/** A session its owner can reconnect to: it knows its id and the private token that proves ownership. */
interface ReconnectableSession : Session {
  fun sessionId(): String

  fun reconnectToken(): String
}

/** A session joined through a one-time token, which is exchanged for a lasting one. */
interface TokenSession : Session
