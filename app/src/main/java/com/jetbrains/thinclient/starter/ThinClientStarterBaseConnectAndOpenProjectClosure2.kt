/*
 * Runs as a suspend lambda taking a CoroutineScope: it reapplies the default look-and-feel when
 * client sessions are non-null, then clears the owning starter's needsToStoreNewUiInStart flag.
 */
package com.jetbrains.thinclient.starter

import com.intellij.ui.ExperimentalUI
import kotlinx.coroutines.CoroutineScope

internal class ThinClientStarterBaseConnectAndOpenProjectClosure2(
    private val thinClientStarterBase: ThinClientStarterBase
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val clientSessions = ThinClientStarterBase.clientSessions()
        // The default look-and-feel is only reapplied when sessions are returned
        if (clientSessions != null) {
            ExperimentalUI.getInstance().saveCurrentValueAndReapplyDefaultLaf()
        }
        // Cleared on both branches, including when no sessions were returned.
        thinClientStarterBase.needsToStoreNewUiInStart = false
    }
}
