package com.intellij.cwm.plugin.common.users

import com.intellij.notification.Notification
import com.intellij.notification.NotificationType
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.MessageDialogBuilder
import com.jetbrains.codeWithMe.model.RdUserModel

/** What a participant is asked or told about following. */
object UserNotifications {
  private const val GROUP = "Code With Me following"

  /** Asks whether to follow [user]; a forced request is followed without asking. */
  fun askForFollowOtherUser(project: Project, user: RdUserModel, force: Boolean, onAccept: () -> Unit) {
    if (force || MessageDialogBuilder.yesNo("Follow ${user.name}?", "${user.name} asks you to follow them.").ask(project)) {
      onAccept()
    }
  }

  fun showFollowingRetargetNotification(project: Project, fromUser: RdUserModel, toUser: RdUserModel) =
    Notification(GROUP, "Following ${toUser.name}", "${fromUser.name} follows ${toUser.name}, so you follow ${toUser.name} now.",
                 NotificationType.INFORMATION).notify(project)
}
