package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rd.util.reactive.ViewableMap

/** The participants of a session and who follows whom, shared by host and guests. */
class UserModel {
  /** A participant switched from following [fromUser] to [toUser], who [fromUser] follows. */
  data class FollowingRetarget(val fromUser: RdUserModel, val toUser: RdUserModel)

  val users: ViewableMap<RdUserId, RdUserModel> = ViewableMap()
  val userProperties: ViewableMap<RdUserId, RdUserProperties> = ViewableMap()
  /** The participants following the local one: an entry per follower, valued with the follower's id. */
  val followers: ViewableMap<RdUserId, RdUserId> = ViewableMap()
  /** Whom the local participant follows. */
  val follow: Property<RdUserId?> = Property(null)
  val followingRequest: Signal<RdUserFollowingRequest> = Signal()
  val stopFollowingRequest: Signal<RdUserId> = Signal()
  val followingRetarget: Signal<FollowingRetarget> = Signal()
  val jumpTo: Signal<RdUserId> = Signal()
}
