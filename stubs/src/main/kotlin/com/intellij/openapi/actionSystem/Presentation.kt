// Stand-in for the IntelliJ Platform's Presentation (host API): how an action shows (text, visible, enabled).
package com.intellij.openapi.actionSystem

import com.intellij.openapi.util.Key
import com.intellij.openapi.util.UserDataHolderBase

class Presentation(var text: String? = null) {
  var isVisible: Boolean = true
  var isEnabled: Boolean = true
  var description: String? = null
  private val clientProperties = UserDataHolderBase()

  var isEnabledAndVisible: Boolean
    get() = isEnabled && isVisible
    @JvmName("setEnabledAndVisibleValue")
    set(value) {
      isEnabled = value
      isVisible = value
    }

  /** The platform's Java setter, called by that name from Kotlin too. */
  fun setEnabledAndVisible(enabled: Boolean) {
    isEnabledAndVisible = enabled
  }

  fun <T> getClientProperty(key: Key<T>): T? = clientProperties.getUserData(key)

  fun <T> putClientProperty(key: Key<T>, value: T?) = clientProperties.putUserData(key, value)

  fun clone(): Presentation = Presentation(text).also {
    it.isVisible = isVisible
    it.isEnabled = isEnabled
    it.description = description
  }
}
