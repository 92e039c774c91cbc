/*
 * Suspends while calling y and then P on the wrapped g, returning their T.
 */
package com.jetbrains.rdserver.connection

import com.intellij.platform.split.connection.P.u.y.g
import com.intellij.platform.split.connection.P.y.P.T

class ConnectionTask(private val session: g) {
    suspend fun run(): T {
        return session.y().P()
    }
}
