package com.jetbrains.codeWithMe.protocol

/** The lobby's receipt for a [Request]: the id under which its result can be fetched. */
data class SendResponse(val requestId: String)
