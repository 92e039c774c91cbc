package com.jetbrains.codeWithMe.model

/** A participant as the session model shows it: its id, display name and the colour bucket of its caret and avatar. */
data class RdUserModel(val userId: RdUserId, val name: String, val colorBucket: Int)
