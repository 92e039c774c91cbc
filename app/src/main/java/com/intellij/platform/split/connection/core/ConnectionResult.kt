package com.intellij.platform.split.connection.core

/** What the host answered a client that offered a wire for its connection. */
enum class ConnectionResult { ACCEPTED, DECLINED, USER_DECLINED, GUEST_LIMIT_REACHED, PASSWORD_REQUIRED }
