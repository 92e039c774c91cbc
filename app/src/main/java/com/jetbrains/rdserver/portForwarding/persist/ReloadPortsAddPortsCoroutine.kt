package com.jetbrains.rdserver.portForwarding.persist

internal class ReloadPortsAddPortsCoroutine {
    suspend operator fun invoke(info: ForwardedPortInfo) {
        // Nothing is saved while action timestamps are present
        if (PerProjectPortForwardingPersistentComponentBase.getActionTimestamps() != null) return

        PortForwardingPersistentManager.getInstance().saveDirectPort(info)
    }
}
