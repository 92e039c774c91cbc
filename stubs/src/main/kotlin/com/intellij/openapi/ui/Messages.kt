// Stand-in for the IntelliJ Platform's Messages (host API): the stand-in has no UI and prints the message.
package com.intellij.openapi.ui

object Messages {
  @JvmStatic
  fun showErrorDialog(message: String?, title: String?) {
    System.err.println("[$title] $message")
  }
}
