package com.intellij.platform.split.connection.core.transport.errors

/** No transport could be created or attached for a connection attempt. */
class ConnectionAttemptException(message: String) : Exception(message)
