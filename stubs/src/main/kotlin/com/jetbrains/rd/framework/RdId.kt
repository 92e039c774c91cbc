// Stand-in for JetBrains rd's RdId (outside code that can't be had): the id of an entity on the wire.
package com.jetbrains.rd.framework

data class RdId(val hash: Long)
