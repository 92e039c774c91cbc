package com.jetbrains.rdserver.portForwarding.persist

internal class ReloadPortsRemovePortsCoroutine {
    suspend operator fun invoke(info: ForwardedPortInfo) {
        // Nothing is removed while action timestamps are present
        if (PerProjectPortForwardingPersistentComponentBase.getActionTimestamps() != null) return

        PortForwardingPersistentManager.getInstance().removeDirectPort(info)
    }
}
