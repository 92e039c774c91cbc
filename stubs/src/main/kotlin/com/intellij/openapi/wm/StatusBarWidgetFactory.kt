// Stand-in for the IntelliJ Platform's StatusBarWidgetFactory (host API): creates one kind of status bar widget.
package com.intellij.openapi.wm

interface StatusBarWidgetFactory {
  val id: String
}
