// Stand-in for the IntelliJ Platform's TextAttributesKey (host API): a named text style.
package com.intellij.openapi.editor.colors

import java.util.concurrent.ConcurrentHashMap

class TextAttributesKey private constructor(val externalName: String) {
  companion object {
    private val keys = ConcurrentHashMap<String, TextAttributesKey>()

    @JvmStatic
    fun createTextAttributesKey(externalName: String): TextAttributesKey = keys.computeIfAbsent(externalName, ::TextAttributesKey)
  }

  override fun toString() = externalName
}
