package com.jetbrains.thinclient.connection

import kotlinx.coroutines.CoroutineScope

// Runs a block that never completes normally within the given scope.
internal class SuspendBlock(
    private val block: suspend CoroutineScope.() -> Nothing,
) {
    suspend operator fun invoke(receiver: CoroutineScope): Nothing {
        receiver.block()
    }
}
