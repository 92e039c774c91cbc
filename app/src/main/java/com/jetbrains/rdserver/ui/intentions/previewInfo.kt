package com.jetbrains.rdserver.ui.intentions

import com.intellij.codeInsight.intention.preview.IntentionPreviewInfo
import com.jetbrains.ide.model.popups.RdIntentionPreviewInfo

/** The preview as a client shows it; null for none (or a kind the client can't show). */
internal fun IntentionPreviewInfo.toRd(): RdIntentionPreviewInfo? = when (this) {
  is IntentionPreviewInfo.Html -> RdIntentionPreviewInfo.Html(content)
  is IntentionPreviewInfo.CustomDiff -> RdIntentionPreviewInfo.Diff(fileName, originalText, modifiedText)
  IntentionPreviewInfo.EMPTY -> null
}
