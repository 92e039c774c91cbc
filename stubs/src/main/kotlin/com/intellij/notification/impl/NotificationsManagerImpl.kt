// Stand-in for the IntelliJ Platform's NotificationsManagerImpl (host API): the flag on notification balloons' content.
package com.intellij.notification.impl

object NotificationsManagerImpl {
  const val NOTIFICATION_BALLOON_FLAG: String = "NotificationBalloonFlag"
}
