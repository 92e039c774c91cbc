package com.intellij.platform.split.connection.entities

/** How finely traffic is counted: for the whole connection, or per entity too. */
enum class ConnectionMode { Simple, PerEntity }
