// Stand-in for JetBrains rd's bindable views (host API): the frontend's Swing view of a BeControl, bound for a lifetime.
package com.jetbrains.rd.ui.bindable

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.rd.ui.bindable.views.utils.BeControlsAccessibleJPanel
import com.jetbrains.rd.util.lifetime.Lifetime
import javax.swing.BoxLayout
import javax.swing.JComponent
import javax.swing.JLabel

/** A label shows its text while [lifetime] lasts; any other control is a panel of its children's views. */
fun getView(control: BeControl, lifetime: Lifetime): JComponent = when (control) {
  is BeLabel -> JLabel().also { label -> control.text.advise(lifetime) { label.text = it } }
  else -> BeControlsAccessibleJPanel().also { panel ->
    panel.layout = BoxLayout(panel, BoxLayout.Y_AXIS)
    control.children.forEach { panel.add(getView(it, lifetime)) }
  }
}
