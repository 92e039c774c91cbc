package com.jetbrains.thinclient.unattendedHost.settings

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import java.util.concurrent.ConcurrentHashMap

// Domains whose URLs the host may open in the client's browser without asking.
@Service(Service.Level.APP)
class TrustedDomainsSettings {
  private val trustedDomains = ConcurrentHashMap.newKeySet<String>()

  fun isTrusted(domain: String): Boolean = domain.lowercase() in trustedDomains

  fun makeTrusted(domain: String) {
    trustedDomains.add(domain.lowercase())
  }

  companion object {
    @JvmStatic
    fun getInstance(): TrustedDomainsSettings = service()
  }
}
