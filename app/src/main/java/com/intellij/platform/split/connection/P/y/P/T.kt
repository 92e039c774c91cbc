package com.intellij.platform.split.connection.P.y.P

// The outcome of a client's connection handshake.
interface T
