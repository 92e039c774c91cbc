/*
 * Declares one top-level logger, created under the ConnectionManager class, for shared use.
 */
package com.intellij.platform.split.connection.coroutines

import com.intellij.openapi.diagnostic.Logger

val log: Logger = Logger.getInstance(ConnectionManager::class.java)
