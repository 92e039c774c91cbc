/*
 * Stores a listener, a lifetime definition and an app session so that run() can later pass the
 * definition and session to the listener's beforeAppSessionInitialized callback.
 */
package com.jetbrains.rdserver.connection

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteClientSessionListener

internal class AppSessionInitAction(private val listener: RemoteClientSessionListener, private val definition: LifetimeDefinition, private val appSession: RemoteAppSessionImpl) {
    fun run() {
        // Nothing limits run to one call, so each call notifies the listener again.
        listener.beforeAppSessionInitialized(definition, appSession)
    }
}
