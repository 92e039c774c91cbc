package com.jetbrains.rdserver.filters

import com.intellij.openapi.editor.colors.EditorColorsScheme
import com.intellij.openapi.editor.colors.TextAttributesKey
import com.intellij.openapi.editor.markup.TextAttributes

/** The key whose attributes in [scheme] are [attributes], so a client can style them itself; null if none is. */
internal fun tryRecoverKey(scheme: EditorColorsScheme, attributes: TextAttributes?): TextAttributesKey? {
  attributes ?: return null
  return scheme.keys.sortedBy { it.externalName }.firstOrNull { scheme.getAttributes(it) == attributes }
}
