// Stand-in for rd platform's PortAlreadyForwardedException (outside code).
package com.jetbrains.rd.platform.codeWithMe.portForwarding

class PortAlreadyForwardedException(message: String, val existingPort: ForwardedPort) : IllegalStateException(message)
