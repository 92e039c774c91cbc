package com.jetbrains.rdserver.connection2

/** The host's decision on a client's connection. */
enum class Decision { ACCEPTED, USER_DECLINED, GUEST_LIMIT_REACHED, PASSWORD_REQUIRED }
