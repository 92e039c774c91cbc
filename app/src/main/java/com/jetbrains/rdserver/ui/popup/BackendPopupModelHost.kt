package com.jetbrains.rdserver.ui.popup

import com.intellij.openapi.Disposable
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.Service
import com.jetbrains.rd.ide.model.BackendPopupUiModel

/** A client's popups and balloons shown by the backend; they go when the client's session ends. */
@Service
class BackendPopupModelHost(val session: ClientAppSession) : Disposable {
  val uiModel: BackendPopupUiModel = BackendPopupUiModel()

  override fun dispose() {
    uiModel.beBalloons.keys.toList().forEach { uiModel.beBalloons.remove(it) }
  }

  companion object {
    @JvmStatic
    fun getInstance(session: ClientAppSession): BackendPopupModelHost = session.getService(BackendPopupModelHost::class.java)
  }
}
