// Stand-in for JetBrains rd platform's port-forwarding Suggestion (outside code): a port offered for forwarding.
package com.jetbrains.rd.platform.codeWithMe.portForwarding

import java.util.UUID

open class Suggestion(val id: UUID, val port: Int)
