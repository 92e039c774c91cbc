/*
 * Holds a host and one update request as a suspend (CoroutineScope) -> PresentationModel value
 * that code expecting such a block can invoke.
 */
package com.jetbrains.rdserver.actions

import com.jetbrains.rd.ide.model.AsyncActionUpdateRequest
import com.jetbrains.rd.ide.model.PresentationModel
import kotlinx.coroutines.CoroutineScope

/** Coroutine body that computes the updated presentation of the requested action. */
internal class BackendAsyncActionHostBindWithModelClosure2x1(
    private val host: BackendAsyncActionHost,
    private val request: AsyncActionUpdateRequest
) : suspend (CoroutineScope) -> PresentationModel {
    /**
     * Ignores scope and returns host.updateAction's result as is, so its exceptions propagate
     * directly.
     */
    override suspend fun invoke(scope: CoroutineScope): PresentationModel {
        return host.updateAction(request)
    }
}
