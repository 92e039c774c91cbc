// Stand-in for JetBrains' bedsl extensions (host API): collapsible panels and visibility.
package com.jetbrains.rd.ui.bedsl.extensions

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.reactive.Property

class BeCollapsiblePanel(val title: String, content: BeControl, expanded: Boolean) : BeControl() {
  val isExpanded: Property<Boolean> = Property(expanded)

  init { children.add(content) }
}

fun BeControl.inCollapsiblePanel(title: String, expanded: Boolean): BeCollapsiblePanel = BeCollapsiblePanel(title, this, expanded)

fun BeControl.setVisibility(visible: Boolean) {
  this.visible.value = if (visible) com.jetbrains.ide.model.uiautomation.ControlVisibility.Visible else com.jetbrains.ide.model.uiautomation.ControlVisibility.Collapsed
}
