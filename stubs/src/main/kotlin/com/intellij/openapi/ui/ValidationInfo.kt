// Stand-in for the IntelliJ Platform's ValidationInfo (host API): why an input is not accepted.
package com.intellij.openapi.ui

import javax.swing.JComponent

data class ValidationInfo(val message: String, val component: JComponent? = null)
