/*
 * Wraps one file transmission request as a suspend function that hands the request to the
 * transmission service and returns the received file once it arrives.
 */
package com.jetbrains.thinclient.actions.internal

import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.thinclient.diagnostics.ThinClientFileTransmission
import kotlinx.coroutines.CoroutineScope
import java.io.File

/**
 * The request is fixed at construction, so every call asks for the same file; the scope argument
 * passed to invoke is not used in producing the result.
 */
internal class FrontendFileTransferSimulationLaunchTransferFileClosure1x2(
    private val fileTransmissionService: ThinClientFileTransmission,
    private val request: FileTransmissionRequest
) : suspend (CoroutineScope) -> File {
    /**
     * Waits for the requested file to arrive.
     */
    override suspend fun invoke(scope: CoroutineScope): File =
        fileTransmissionService.receiveFileAsyncCancellable(request)
}
