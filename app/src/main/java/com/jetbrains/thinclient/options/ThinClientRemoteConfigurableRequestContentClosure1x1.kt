package com.jetbrains.thinclient.options

import javax.swing.JComponent

// A page's content pushed out of the direct-transfer cache: dispose it unless it is shown.
internal class ThinClientRemoteConfigurableRequestContentClosure1x1(
  private val configurable: ThinClientRemoteConfigurable,
) : (JComponent) -> Unit {
  override fun invoke(component: JComponent) {
    configurable.disposeContentComponentIfPossible()
  }
}
