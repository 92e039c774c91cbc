package com.jetbrains.codeWithMe.model

import java.util.UUID

// Names the logs archive one side sends the other.
data class LogFileData(val name: String, val uuid: UUID)
