// Stand-in for the IntelliJ Platform's ClientFileEditorManager (host API): which client a file editor belongs to.
package com.intellij.openapi.fileEditor

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.util.Key

object ClientFileEditorManager {
  private val CLIENT_ID = Key.create<ClientId>("CLIENT_ID")

  @JvmStatic
  fun getClientId(editor: FileEditor): ClientId? = editor.getUserData(CLIENT_ID)

  @JvmStatic
  fun assignClientId(editor: FileEditor, clientId: ClientId?) = editor.putUserData(CLIENT_ID, clientId)
}
