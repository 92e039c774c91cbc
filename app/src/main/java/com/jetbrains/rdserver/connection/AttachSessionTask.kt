package com.jetbrains.rdserver.connection

import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteClientSessionListener
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl

internal class AttachSessionTask(private val listener: RemoteClientSessionListener, private val definition: LifetimeDefinition, private val projectSession: RemoteProjectSessionImpl, private val solution: Solution) {
    fun run() {
        listener.projectSessionInitialized(definition, projectSession, solution)
    }
}
