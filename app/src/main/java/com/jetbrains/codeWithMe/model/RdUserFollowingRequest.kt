package com.jetbrains.codeWithMe.model

/** Asks a participant to follow [userId]; with [force] it follows without being asked. */
data class RdUserFollowingRequest(val userId: RdUserId, val force: Boolean)
