// Stand-in for the IntelliJ Platform's notifications (host API): balloons; the stand-in logs and keeps them.
package com.intellij.notification

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import java.util.concurrent.CopyOnWriteArrayList

enum class NotificationType { INFORMATION, WARNING, ERROR }

class Notification(val groupId: String, val title: String, val content: String, val type: NotificationType) {
  fun notify(project: Project?) = Notifications.notify(this, project)
}

object Notifications {
  val shown: MutableList<Pair<Notification, Project?>> = CopyOnWriteArrayList()

  @JvmStatic
  fun notify(notification: Notification, project: Project?) {
    Logger.getInstance(Notifications::class.java).info("[${notification.type}] ${notification.title}: ${notification.content}")
    shown.add(notification to project)
  }
}
