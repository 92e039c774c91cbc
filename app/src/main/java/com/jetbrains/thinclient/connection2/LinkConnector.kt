/*
 * Exposes a LinkConnectionFlow as a Connectable under the flow's own name.
 */
package com.jetbrains.thinclient.connection2

import com.jetbrains.thinclient.link.LinkConnectionFlow

class LinkConnector(private val flow: LinkConnectionFlow) : Connectable {
  override val name: String = flow.name

    override suspend fun connect() {
        // With no session key set, this returns quietly without connecting or raising an error.
        if (ThinClientConnection.sessionKey == null) return

        flow.connect()
    }
}
