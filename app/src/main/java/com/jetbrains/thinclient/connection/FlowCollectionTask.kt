/*
 * Wraps the banner's update flow and collects it into the shared collector from CollectorHolder.
 */
package com.jetbrains.thinclient.connection

internal class FlowCollectionTask(private val source: NotificationBanner) {
    suspend fun run() {
        WrappedFlow(source.updates()).collect(CollectorHolder.collector)
    }
}
