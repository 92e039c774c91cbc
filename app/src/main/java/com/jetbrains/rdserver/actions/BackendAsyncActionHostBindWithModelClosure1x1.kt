/*
 * Pairs a host with one AsyncActionUpdateRequest as a suspending function of a CoroutineScope, so
 * the children lookup can be handed off and run later.
 */
package com.jetbrains.rdserver.actions

import com.jetbrains.rd.ide.model.ActionRegistrationModel
import com.jetbrains.rd.ide.model.AsyncActionUpdateRequest
import kotlinx.coroutines.CoroutineScope

/** Coroutine body that loads the children of the requested action group. */
internal class BackendAsyncActionHostBindWithModelClosure1x1(
    private val host: BackendAsyncActionHost,
    private val request: AsyncActionUpdateRequest
) : suspend (CoroutineScope) -> List<ActionRegistrationModel> {
    /**
     * The scope argument is unused; whatever host.getChildren returns or throws reaches the caller
     * unchanged.
     */
    override suspend fun invoke(scope: CoroutineScope): List<ActionRegistrationModel> {
        return host.getChildren(request)
    }
}
