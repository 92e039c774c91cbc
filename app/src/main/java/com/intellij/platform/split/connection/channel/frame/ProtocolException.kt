package com.intellij.platform.split.connection.channel.frame

/** The other side broke the framing protocol: an unknown frame, or a frame where another kind was expected. */
class ProtocolException(message: String) : Exception(message) {
  constructor(expected: Class<*>, actual: Frame) : this("Expected ${expected.simpleName}, got $actual")
}
