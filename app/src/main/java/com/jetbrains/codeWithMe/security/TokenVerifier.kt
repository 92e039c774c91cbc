package com.jetbrains.codeWithMe.security

import java.util.Base64

/**
 * Checks an authorization token given for a licence: `<licence id>:<expiry, epoch millis>`, Base64-encoded.
 * A token that doesn't decode, names another licence or has expired is rejected.
 */
class TokenVerifier(private val token: String) {
  fun isRejected(licenseId: String, now: Long = System.currentTimeMillis()): Boolean {
    val decoded = runCatching { String(Base64.getDecoder().decode(token), Charsets.UTF_8) }.getOrNull() ?: return true
    val id = decoded.substringBeforeLast(':', "")
    val expiry = decoded.substringAfterLast(':', "").toLongOrNull() ?: return true
    return id != licenseId || expiry <= now
  }
}
