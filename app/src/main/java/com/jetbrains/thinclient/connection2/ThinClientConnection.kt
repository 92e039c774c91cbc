package com.jetbrains.thinclient.connection2

import com.intellij.openapi.diagnostic.Logger
import java.util.concurrent.ConcurrentHashMap

// The client's connection to its host.
class ThinClientConnection {
  // Remembers the host's fingerprint: the client trusts it from now on.
  fun saveFingerprint(fingerprint: String) {
    if (knownFingerprints.add(fingerprint)) Logger.getInstance(ThinClientConnection::class.java).info("Trusting host $fingerprint")
  }

  companion object {
    // The session key of the link being connected; without one there is no session.
    @Volatile
    var sessionKey: String? = null

    val knownFingerprints: MutableSet<String> = ConcurrentHashMap.newKeySet()
  }
}
