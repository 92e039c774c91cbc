package com.jetbrains.rdserver

import com.intellij.ui.SimpleTextAttributes
import com.jetbrains.ide.model.uiautomation.RichTextModel
import java.awt.Color

/** This text as one rich-text part in the given attributes. */
fun String.toRichText(attributes: SimpleTextAttributes): RichTextModel =
  RichTextModel(listOf(RichTextModel.RichTextPart(this, attributes.fgColor, attributes.style)))

/** This text as one rich-text part in [foreground], or in the frontend's own colour when null. */
fun String.toRichText(foreground: Color? = null): RichTextModel =
  RichTextModel(listOf(RichTextModel.RichTextPart(this, foreground)))

/** This text as attributed rich text in the client's default style. */
fun String.toRichAttributedText(): RichTextModel = RichTextModel(listOf(RichTextModel.RichTextPart(this)))
