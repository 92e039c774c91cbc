package com.jetbrains.rdserver.lux.util

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Component
import javax.swing.JComponent

/** A Swing component shown to a client as it is (mirrored by Lux) rather than converted to BeControls. */
class BeDirectTransferComponent(val component: Component, val session: ClientAppSession, val dataContextComponent: JComponent?) : BeControl()

/** Hands [component] to [session]'s client as a directly transferred component while [lifetime] lasts. */
fun createDirectTransferComponent(
  lifetime: Lifetime,
  session: ClientAppSession,
  component: Component,
  dataContextComponent: JComponent? = null,
): BeControl {
  val control = BeDirectTransferComponent(component, session, dataContextComponent)
  lifetime.onTermination { control.children.clear() }
  return control
}
