package com.jetbrains.rdserver.connection

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteClientSessionListener
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl

internal class PreloadSessionTask(private val listener: RemoteClientSessionListener, private val definition: LifetimeDefinition, private val projectSession: RemoteProjectSessionImpl) {
    fun run() {
        listener.beforeProjectSessionInitialized(definition, projectSession)
    }
}
