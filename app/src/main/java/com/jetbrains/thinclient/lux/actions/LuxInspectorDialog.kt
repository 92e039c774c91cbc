package com.jetbrains.thinclient.lux.actions

import com.intellij.openapi.observable.properties.AtomicProperty
import com.intellij.openapi.ui.DialogBuilder
import com.intellij.ui.layout.ComponentPredicate
import com.jetbrains.rd.ide.model.LxEvent
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.lux.LuxClientService
import com.jetbrains.thinclient.lux.LuxEventSynchronizer
import com.jetbrains.thinclient.lux.holders.LuxFrontendComponentHolder
import javax.swing.DefaultListModel
import javax.swing.ListModel

// Internal inspector of the Lux panels shown: the panels, the text the selected one draws, the events sent.
class LuxInspectorDialog(lifetime: Lifetime) : DialogBuilder() {
  val components: DefaultListModel<LuxFrontendComponentHolder> =
    DefaultListModel<LuxFrontendComponentHolder>().apply { addAll(LuxClientService.getInstance().holders) }

  val selectedComponent: AtomicProperty<LuxFrontendComponentHolder?> = AtomicProperty(null)

  val events: DefaultListModel<LxEvent> = DefaultListModel()

  init {
    setTitle("Lux Inspector")
    registerComponent(lifetime)
  }

  fun isComponentSelected(): ComponentPredicate = LuxInspectorDialogIsComponentSelectedClosure(this)

  // The text the selected panel draws during one repaint by the host.
  fun createTextList(): ListModel<String>? = selectedComponent.get()?.let { LuxInspectorDialogCreateTextListClosure1x1x1x1(it) }

  private fun registerComponent(lifetime: Lifetime) {
    LuxEventSynchronizer.getInstance().addListener(lifetime, LuxInspectorDialogRegisterComponentClosure(events))
  }
}
