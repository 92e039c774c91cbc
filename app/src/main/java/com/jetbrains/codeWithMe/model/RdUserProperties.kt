package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.util.reactive.Property

/** What changes about a participant during a session: whether it is connected right now. */
class RdUserProperties {
  val connected: Property<Boolean> = Property(true)
}
