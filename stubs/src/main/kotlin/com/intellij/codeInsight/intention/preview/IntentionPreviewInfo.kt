// Stand-in for the IntelliJ Platform's IntentionPreviewInfo (host API): what an action's preview shows.
package com.intellij.codeInsight.intention.preview

sealed class IntentionPreviewInfo {
  /** The action has no preview. */
  object EMPTY : IntentionPreviewInfo()

  /** An HTML description of what the action does. */
  class Html(val content: String) : IntentionPreviewInfo()

  /** The file's text before and after the action. */
  class CustomDiff(val fileName: String, val originalText: String, val modifiedText: String) : IntentionPreviewInfo()
}
