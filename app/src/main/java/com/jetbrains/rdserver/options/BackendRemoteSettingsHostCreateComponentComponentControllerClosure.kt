package com.jetbrains.rdserver.options

import com.intellij.openapi.options.Configurable
import com.jetbrains.codeWithMe.model.TopComponentControllerModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive

/** What a page's top component asks of the dialog, passed to the client's dialog while the component lives. */
internal class BackendRemoteSettingsHostCreateComponentComponentControllerClosure(
  private val controllerModel: TopComponentControllerModel,
  private val lifetime: Lifetime,
  private val host: BackendRemoteSettingsHost,
) : Configurable.TopComponentController {
  override fun showProgress(start: Boolean) {
    if (lifetime.isAlive) controllerModel.showProgress.set(start)
  }

  override fun toString() = "Top component controller of ${host.session}"
}
