/*
 * Captures a host and an AsyncActionRearrangeRequest, not an update request, as a suspending
 * function returning the host's AsyncActionGroupExpandResponse.
 */
package com.jetbrains.rdserver.actions

import com.jetbrains.rd.ide.model.AsyncActionGroupExpandResponse
import com.jetbrains.rd.ide.model.AsyncActionRearrangeRequest
import kotlinx.coroutines.CoroutineScope

/** Coroutine body that rearranges actions as described by the request. */
internal class BackendAsyncActionHostBindWithModelClosure4x1(
    private val host: BackendAsyncActionHost,
    private val request: AsyncActionRearrangeRequest
) : suspend (CoroutineScope) -> AsyncActionGroupExpandResponse {
    /**
     * Scope is ignored; the response and any failure come straight from host.rearrangeActions.
     */
    override suspend fun invoke(scope: CoroutineScope): AsyncActionGroupExpandResponse {
        return host.rearrangeActions(request)
    }
}
