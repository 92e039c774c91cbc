package com.jetbrains.rdserver.unattendedHost.connection

import java.net.InetAddress

/** Where a client connects directly to this backend (address and port), and the token it must present. */
data class DirectConnectionDetails(val address: Pair<InetAddress, Int>, val joinToken: String)
