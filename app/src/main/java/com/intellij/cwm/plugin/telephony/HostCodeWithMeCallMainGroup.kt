package com.intellij.cwm.plugin.telephony

import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DefaultActionGroup
import com.intellij.openapi.actionSystem.remoting.ActionRemoteBehaviorSpecification
import com.intellij.ui.ExperimentalUI

class HostCodeWithMeCallMainGroup : DefaultActionGroup(), ActionRemoteBehaviorSpecification.Frontend {
  override fun getActionUpdateThread(): ActionUpdateThread = ActionUpdateThread.BGT
  
  override fun update(e: AnActionEvent) {
    val token = BackendTelephonyManager.modeToken()
    val newUI = ExperimentalUI.isNewUI()
    // Without a token the group is shown only in the classic UI; with one, only in the new UI
    e.presentation.setEnabledAndVisible(if (token == null) !newUI else newUI)
  }
}
