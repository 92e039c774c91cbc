/*
 * Turns a call of y on an r, with one fixed lifetime definition, into a suspend function that
 * takes a coroutine scope.
 */
package com.jetbrains.rdserver.connection

import com.intellij.platform.split.connection.P.u.y.g
import com.intellij.platform.split.connection.P.u.y.r
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.CoroutineScope

class LifetimeRunner(private val host: r, private val lifetimeDefinition: LifetimeDefinition) : suspend (CoroutineScope) -> g? {
    /**
     * Ignores the scope and delegates to run; the nullable return type accepts run's non-null g.
     */
    override suspend fun invoke(scope: CoroutineScope): g? = run()

    suspend fun run(): g {
        return host.y(lifetimeDefinition)
    }
}
