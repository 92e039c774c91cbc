package com.intellij.platform.split.connection.P.u.y

import com.intellij.platform.split.connection.P.y.P.T

// A started protocol endpoint; [y] is its handshake with the client, whose P() waits for the outcome.
interface g {
  fun y(): Handshake

  interface Handshake {
    suspend fun P(): T
  }
}
