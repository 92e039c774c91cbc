// Stand-in for the IntelliJ Platform's colour schemes (host API): the global scheme's attributes per key and its font.
package com.intellij.openapi.editor.colors

import com.intellij.openapi.components.Service
import com.intellij.openapi.editor.markup.TextAttributes
import com.intellij.util.application
import com.intellij.util.messages.Topic
import java.util.concurrent.ConcurrentHashMap

fun interface EditorColorsListener {
  fun globalSchemeChange(scheme: EditorColorsScheme?)
}

@Service
class EditorColorsManager {
  companion object {
    @JvmField
    val TOPIC: Topic<EditorColorsListener> = Topic(EditorColorsListener::class.java)

    @JvmStatic
    fun getInstance(): EditorColorsManager = application.getService(EditorColorsManager::class.java)
  }

  val globalScheme: EditorColorsScheme = EditorColorsScheme("Default")
}

class FontPreferences(
  val fontFamily: String = "JetBrains Mono",
  val regularSubFamily: String? = null,
  val boldSubFamily: String? = null,
  private val size: Float = 13f,
) {
  fun getSize2D(fontFamily: String): Float = size
}

class EditorColorsScheme(val name: String) {
  private val attributes = ConcurrentHashMap<TextAttributesKey, TextAttributes>()

  var fontPreferences: FontPreferences = FontPreferences()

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
