// Stand-in for the IntelliJ Platform's message bundles (host API): messages from a properties bundle on the
// class path; a key the bundle lacks comes back marked, as the platform does.
package com.intellij

import java.text.MessageFormat
import java.util.MissingResourceException
import java.util.ResourceBundle

open class DynamicBundle(private val pathToBundle: String) {
  private val bundle: ResourceBundle? by lazy {
    try {
      ResourceBundle.getBundle(pathToBundle, java.util.Locale.ROOT, javaClass.classLoader)
    }
    catch (e: MissingResourceException) {
      null
    }
  }

  fun getMessage(key: String, vararg params: Any?): String {
    val pattern = bundle?.takeIf { it.containsKey(key) }?.getString(key) ?: return "!$key!"
    return if (params.isEmpty()) pattern else MessageFormat.format(pattern, *params)
  }
}

object CommonBundle : DynamicBundle("messages.CommonBundle") {
  @JvmStatic
  fun message(key: String, vararg params: Any?): String = getMessage(key, *params)

  @JvmStatic
  fun getCancelButtonText(): String = "Cancel"
}
