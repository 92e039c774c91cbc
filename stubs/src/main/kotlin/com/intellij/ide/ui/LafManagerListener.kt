// Stand-in for the IntelliJ Platform's LafManagerListener (host API): the look and feel changed.
package com.intellij.ide.ui

import com.intellij.util.messages.Topic

fun interface LafManagerListener {
  fun lookAndFeelChanged(source: Any)

  companion object {
    @JvmField
    val TOPIC: Topic<LafManagerListener> = Topic(LafManagerListener::class.java)
  }
}
