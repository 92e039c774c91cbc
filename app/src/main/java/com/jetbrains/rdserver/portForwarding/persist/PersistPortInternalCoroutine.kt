package com.jetbrains.rdserver.portForwarding.persist

import kotlinx.coroutines.CoroutineScope

// Helper coroutine classes for suspend functions
internal class PersistPortInternalCoroutine(
    private val portInfo: ForwardedPortInfo
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Nothing is saved while action timestamps are present
        if (PerProjectPortForwardingPersistentComponentBase.getActionTimestamps() != null) return

        PortForwardingPersistentManager.getInstance().saveDirectPort(portInfo)
    }
}
