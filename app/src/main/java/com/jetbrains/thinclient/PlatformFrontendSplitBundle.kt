package com.jetbrains.thinclient

import java.text.MessageFormat
import java.util.MissingResourceException
import java.util.ResourceBundle

// Messages of the split-mode frontend; a key the bundle lacks shows as !key!.
object PlatformFrontendSplitBundle {
  private const val BUNDLE = "messages.PlatformFrontendSplitBundle"

  private val bundle: ResourceBundle? by lazy {
    try {
      ResourceBundle.getBundle(BUNDLE, java.util.Locale.getDefault(), PlatformFrontendSplitBundle::class.java.classLoader)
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
