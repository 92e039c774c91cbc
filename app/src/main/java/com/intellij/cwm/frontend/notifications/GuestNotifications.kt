package com.intellij.cwm.frontend.notifications

import com.intellij.notification.Notification
import com.intellij.notification.NotificationType
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.Messages

/**
 * What a guest is told about its session: dialogs when the session ends (then [onClose] runs), balloons otherwise.
 */
object GuestNotifications {
  private const val GROUP = "Code With Me guest"

  fun showGuestLimitReachedDialog(onClose: (() -> Unit)? = null) =
    showDialog("Session is full", "The host's session has as many guests as it allows.", onClose)

  fun showNoRetriesLeftDialog(onClose: (() -> Unit)? = null) =
    showDialog("Connection lost", "The connection to the host was lost and could not be restored.", onClose)

  fun showSessionNotFoundDialog(message: String, onClose: (() -> Unit)? = null) =
    showDialog("Session not found", message, onClose)

  fun showCwmConnectionDeclinedDialog(message: String?, onClose: (() -> Unit)? = null) =
    showDialog("Connection declined", message ?: "The host declined the connection.", onClose)

  /** The free plan's session time is over; joining again needs a new session. */
  fun showFreeSessionEndedDialog(onClose: (() -> Unit)? = null) =
    showDialog("Session ended", "The free session's time limit was reached.", onClose)

  fun showKickedByHostDialog(onClose: (() -> Unit)? = null) =
    showDialog("Removed from session", "The host removed you from the session.", onClose)

  fun showSessionEndedByHostDialog(message: String?, onClose: (() -> Unit)? = null) =
    showDialog("Session ended", message ?: "The host ended the session.", onClose)

  fun showCwmHostExitingDialog(message: String?, onClose: (() -> Unit)? = null) =
    showDialog("Host is exiting", message ?: "The host's IDE is shutting down.", onClose)

  fun showCwmErrorDialog(message: String, onClose: (() -> Unit)? = null) =
    showDialog("Session error", message, onClose)

  fun showFollowingStoppedNotification(project: Project) =
    Notification(GROUP, "Following stopped", "The user you followed asked you to stop following.", NotificationType.INFORMATION).notify(project)

  private fun showDialog(title: String, message: String, onClose: (() -> Unit)?) {
    Messages.showErrorDialog(message, title)
    onClose?.invoke()
  }
}
