// Stand-in for rd platform's PortDirectionType (outside code): backend→frontend or frontend→backend.
package com.jetbrains.rd.platform.codeWithMe.portForwarding

enum class PortDirectionType { DIRECT, REVERSED }
