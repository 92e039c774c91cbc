/*
 * Turns a connection progress dialog into a ConnectionListener by wrapping it in a
 * ConnectionProgressPresenter.
 */
package com.intellij.cwm.connect

import com.intellij.cwm.frontend.ui.CWMConnectionProgressDialog
import com.intellij.cwm.frontend.connection.ConnectionListener
import com.intellij.openapi.diagnostic.Logger

/**
 * Logs under the Connector class category, not this file's.
 */
internal val logger: Logger = Logger.getInstance(Connector::class.java)

/**
 * Creates a [ConnectionListener] that shows the connection progress on [dialog].
 */
fun createPresenter(dialog: CWMConnectionProgressDialog): ConnectionListener =
    wrapDialog(dialog)

/**
 * Each call builds a new presenter for the given dialog.
 */
private fun wrapDialog(dialog: CWMConnectionProgressDialog): ConnectionListener =
    ConnectionProgressPresenter(dialog)
