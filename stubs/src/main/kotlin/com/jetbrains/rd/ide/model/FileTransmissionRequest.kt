// Stand-in for rd's generated FileTransmissionRequest (outside code): names one file sent between the sides.
package com.jetbrains.rd.ide.model

import java.util.UUID

data class FileTransmissionRequest(val name: String, val uuid: UUID)
