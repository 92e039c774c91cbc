package com.jetbrains.codeWithMe.model

/** A participant of a Code With Me session, by the value of its client id. */
data class RdUserId(val clientIdValue: String)
