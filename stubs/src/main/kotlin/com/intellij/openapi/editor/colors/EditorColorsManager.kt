// Stand-in for the IntelliJ Platform's editor color schemes (host API): the global scheme and its font.
package com.intellij.openapi.editor.colors

import com.intellij.util.messages.Topic

class FontPreferences(
  val fontFamily: String = "JetBrains Mono",
  val regularSubFamily: String? = null,
  val boldSubFamily: String? = null,
  private val size: Float = 13f,
) {
  fun getSize2D(fontFamily: String): Float = size
}

class EditorColorsScheme(val fontPreferences: FontPreferences = FontPreferences())

fun interface EditorColorsListener {
  fun globalSchemeChange(scheme: EditorColorsScheme?)
}

class EditorColorsManager private constructor() {
  companion object {
    @JvmField
    val TOPIC: Topic<EditorColorsListener> = Topic(EditorColorsListener::class.java)

    private val instance = EditorColorsManager()

    @JvmStatic
    fun getInstance(): EditorColorsManager = instance
  }

  @Volatile
  var globalScheme: EditorColorsScheme = EditorColorsScheme()
}
