// Stand-in for the IntelliJ Platform's MessagesService (host API): message dialogs. The stand-in has no UI:
// it prints the message and answers with the first option.
package com.intellij.openapi.ui.messages

import com.intellij.openapi.project.Project
import javax.swing.Icon

open class MessagesService {
  companion object {
    private val instance = MessagesService()

    @JvmStatic
    fun getInstance(): MessagesService = instance
  }

  open fun showMessageDialog(project: Project?, message: String?, title: String?, options: Array<String>,
                             icon: Icon?, doNotAskOption: Any?): Int {
    println("[$title] $message ${options.joinToString("/", "(", ")")}")
    return 0
  }
}
