package com.jetbrains.thinclient.diagnostics

import com.intellij.openapi.project.Project
import kotlinx.coroutines.CoroutineScope

import java.nio.file.Path

// Coroutine body that gathers the local client logs of the given project.
internal class ClientCollectLogsUtilCollectLogsFromClientLogsClientLogsJobClosure1x1x1(
    private val project: Project
) : suspend (CoroutineScope) -> Path {
    override suspend fun invoke(scope: CoroutineScope): Path = collectLocalLogs(project)
}
