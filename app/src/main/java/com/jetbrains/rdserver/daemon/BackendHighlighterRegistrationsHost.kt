package com.jetbrains.rdserver.daemon

import com.intellij.openapi.editor.colors.TextAttributesKey
import com.jetbrains.rd.ide.model.HighlighterProperties
import com.jetbrains.rd.ide.model.TextAttributesKeyModel

/** How backend highlighters are described to clients. */
class BackendHighlighterRegistrationsHost {
  companion object {
    /** Layer for syntax-level highlights (as the platform's HighlighterLayer.SYNTAX). */
    const val SYNTAX_LAYER = 1000

    /** Highlighters of [key] sit on the syntax layer and don't grow when text is typed at their ends. */
    @Suppress("UNUSED_PARAMETER")
    fun createDefaultProperties(key: TextAttributesKey): HighlighterProperties = HighlighterProperties(SYNTAX_LAYER, false, false)
  }
}

fun TextAttributesKey.toModel(): TextAttributesKeyModel = TextAttributesKeyModel(externalName)
