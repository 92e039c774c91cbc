// Stand-in for the IntelliJ Platform's ShortcutSet (host API): the keyboard shortcuts of an action.
package com.intellij.openapi.actionSystem

import javax.swing.KeyStroke

class ShortcutSet(val keyStrokes: List<KeyStroke>)
