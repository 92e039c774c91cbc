package com.intellij.platform.split.connection.registry

import com.intellij.openapi.diagnostic.Logger

internal val LOG: Logger = Logger.getInstance(ClientConnectionRegistry::class.java)
