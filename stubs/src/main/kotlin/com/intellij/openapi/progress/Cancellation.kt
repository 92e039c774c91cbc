// Stand-in for the IntelliJ Platform's Cancellation (host API): a section that cancellation doesn't interrupt.
package com.intellij.openapi.progress

import com.intellij.openapi.application.AccessToken

object Cancellation {
  private val nonCancelable = ThreadLocal.withInitial { 0 }

  val isInNonCancelableSection: Boolean get() = nonCancelable.get() > 0

  @JvmStatic
  fun withNonCancelableSection(): AccessToken {
    nonCancelable.set(nonCancelable.get() + 1)
    return object : AccessToken() {
      override fun finish() {
        nonCancelable.set(nonCancelable.get() - 1)
      }
    }
  }
}
