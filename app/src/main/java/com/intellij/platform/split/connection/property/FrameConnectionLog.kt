package com.intellij.platform.split.connection.property

import com.intellij.openapi.diagnostic.Logger

internal val logger: Logger = Logger.getInstance(FrameConnection::class.java)
