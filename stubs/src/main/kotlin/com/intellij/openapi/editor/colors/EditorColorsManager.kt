// Stand-in for the IntelliJ Platform's colour schemes (host API): the global scheme's attributes per key.
package com.intellij.openapi.editor.colors

import com.intellij.openapi.components.Service
import com.intellij.openapi.editor.markup.TextAttributes
import com.intellij.util.application
import java.util.concurrent.ConcurrentHashMap

@Service
class EditorColorsManager {
  companion object {
    @JvmStatic
    fun getInstance(): EditorColorsManager = application.getService(EditorColorsManager::class.java)
  }

  val globalScheme: EditorColorsScheme = EditorColorsScheme("Default")
}

class EditorColorsScheme(val name: String) {
  private val attributes = ConcurrentHashMap<TextAttributesKey, TextAttributes>()

  fun getAttributes(key: TextAttributesKey): TextAttributes? = attributes[key]

  fun setAttributes(key: TextAttributesKey, value: TextAttributes) {
    attributes[key] = value
  }

  val keys: Set<TextAttributesKey> get() = attributes.keys
}

object CodeInsightColors {
  @JvmField val HYPERLINK_ATTRIBUTES: TextAttributesKey = TextAttributesKey.createTextAttributesKey("HYPERLINK_ATTRIBUTES")
  @JvmField val FOLLOWED_HYPERLINK_ATTRIBUTES: TextAttributesKey = TextAttributesKey.createTextAttributesKey("FOLLOWED_HYPERLINK_ATTRIBUTES")
}
