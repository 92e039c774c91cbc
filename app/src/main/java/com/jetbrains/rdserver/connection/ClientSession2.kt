package com.jetbrains.rdserver.connection

/** A client asking to connect: its name as shown to the host, and the token it connects with. */
data class ClientSession2(val clientName: String, val clientToken: String)
