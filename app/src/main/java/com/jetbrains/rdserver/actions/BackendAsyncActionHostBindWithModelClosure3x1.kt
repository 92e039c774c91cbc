/*
 * Stores a host and an update request as a suspending function value whose invocation asks the
 * host to expand the group.
 */
package com.jetbrains.rdserver.actions

import com.jetbrains.rd.ide.model.AsyncActionGroupExpandResponse
import com.jetbrains.rd.ide.model.AsyncActionUpdateRequest
import kotlinx.coroutines.CoroutineScope

/** Coroutine body that expands the requested action group. */
internal class BackendAsyncActionHostBindWithModelClosure3x1(
    private val host: BackendAsyncActionHost,
    private val request: AsyncActionUpdateRequest
) : suspend (CoroutineScope) -> AsyncActionGroupExpandResponse {
    /**
     * Only forwards the captured request; the scope parameter is never read and no result
     * post-processing happens.
     */
    override suspend fun invoke(scope: CoroutineScope): AsyncActionGroupExpandResponse {
        return host.expandGroup(request)
    }
}
