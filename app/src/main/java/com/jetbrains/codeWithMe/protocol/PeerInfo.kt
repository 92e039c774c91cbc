package com.jetbrains.codeWithMe.protocol

/** One side of a connection as the lobby describes it: its display name and, when signed in, its account subject. */
data class PeerInfo(val name: String, val subject: Moniker?)
