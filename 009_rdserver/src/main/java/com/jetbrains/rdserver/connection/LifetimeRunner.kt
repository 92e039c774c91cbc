package com.jetbrains.rdserver.connection

import com.intellij.platform.split.connection.P.u.y.g
import com.intellij.platform.split.connection.P.u.y.r
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

class LifetimeRunner(private val host: r, private val lifetimeDefinition: LifetimeDefinition) {
    suspend fun run(): g {
        return host.y(lifetimeDefinition)
    }
}
