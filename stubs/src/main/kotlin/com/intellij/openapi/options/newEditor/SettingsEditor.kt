// Stand-in for the IntelliJ Platform's SettingsEditor (host API): the settings dialog's panel; selects a page.
package com.intellij.openapi.options.newEditor

import com.intellij.openapi.options.Configurable
import java.awt.BorderLayout
import javax.swing.JPanel

open class SettingsEditor : JPanel(BorderLayout()) {
  var selectedConfigurable: Configurable? = null
    private set

  open fun select(configurable: Configurable) {
    selectedConfigurable = configurable
  }
}
