/*
 * Declares a package-level logger whose category comes from PortForwarder's class.
 */
package com.jetbrains.rdserver.connection

import com.intellij.openapi.diagnostic.Logger

val logger: Logger = Logger.getInstance(PortForwarder::class.java)
