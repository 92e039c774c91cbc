// Stand-in for the rd IDE model's external-system notification model (outside code): whether a client should
// show the "load build changes" notification of a project.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property

class ExternalSystemNotificationModel {
  val isNotificationVisible: IProperty<Boolean> = Property(false)
}

val Solution.externalSystemNotificationModel: ExternalSystemNotificationModel
  get() = getOrCreateExtension("externalSystemNotificationModel") { ExternalSystemNotificationModel() }
