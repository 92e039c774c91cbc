package com.intellij.cwm.connect

import com.intellij.cwm.frontend.ui.CWMConnectionProgressDialog
import com.intellij.cwm.frontend.connection.ConnectionListener
import com.intellij.cwm.remote.users.toUserInfo
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.jetbrains.codeWithMe.protocol.ConnectionResponse
import com.jetbrains.codeWithMe.protocol.PeerInfo
import kotlinx.coroutines.launch

/**
 * Presents the status from [ConnectionListener] on the [CWMConnectionProgressDialog].
 */
class ConnectionProgressPresenter internal constructor(
    private val dialog: CWMConnectionProgressDialog
) : ConnectionListener {
    /**
     * Called when a response is received from the connection.
     *
     * @param response the response received from the connection
     */
    override fun onResponse(response: ConnectionResponse) {
        // Nothing to do here.
    }

    /**
     * Called when user info is received from the connection.
     *
     * @param localUserInfo user info of the local side
     * @param remoteUserInfo user info of the remote side
     */
    override fun onUserInfos(localUserInfo: PeerInfo?, remoteUserInfo: PeerInfo?) {
        dialog.cs.launch(ModalityState.any().asContextElement()) {
            dialog.consumeUserInfos(
                localUserInfo?.toUserInfo(),
                remoteUserInfo?.toUserInfo()
            )
        }
    }
}
