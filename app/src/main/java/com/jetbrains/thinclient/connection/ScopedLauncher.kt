/*
 * Defers a suspend block: y launches it in the stored scope and context, while y_3 returns the
 * application's coroutine scope.
 */
package com.jetbrains.thinclient.connection

import com.intellij.ide.y.m
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.components.ComponentManagerEx
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

internal class ScopedLauncher(
    private val scope: CoroutineScope,
    private val context: CoroutineContext,
    private val block: suspend CoroutineScope.() -> Unit
) : m {

    override fun y_3(): CoroutineScope =
        (ApplicationManager.getApplication() as ComponentManagerEx).getCoroutineScope()

    override fun y() {
        // Uses the stored scope rather than the one y_3 returns, so cancelling the stored scope
        // cancels the block.
        scope.launch(context) { block() }
    }
}
