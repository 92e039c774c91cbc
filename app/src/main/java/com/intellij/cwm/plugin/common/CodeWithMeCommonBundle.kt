package com.intellij.cwm.plugin.common

import java.text.MessageFormat
import java.util.MissingResourceException
import java.util.ResourceBundle

/** Messages shared by the Code With Me host and guest; a key the bundle lacks shows as !key!. */
object CodeWithMeCommonBundle {
  private const val BUNDLE = "messages.CodeWithMeCommonBundle"

  private val bundle: ResourceBundle? by lazy {
    try {
      ResourceBundle.getBundle(BUNDLE, java.util.Locale.getDefault(), CodeWithMeCommonBundle::class.java.classLoader)
    }
    catch (_: MissingResourceException) {
      null
    }
  }

  @JvmStatic
  fun message(key: String, vararg params: Any): String {
    val pattern = bundle?.takeIf { it.containsKey(key) }?.getString(key) ?: return "!$key!"
    return if (params.isEmpty()) pattern else MessageFormat.format(pattern, *params)
  }
}
