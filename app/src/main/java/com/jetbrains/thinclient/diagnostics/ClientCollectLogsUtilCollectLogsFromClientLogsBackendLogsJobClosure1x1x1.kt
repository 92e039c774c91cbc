package com.jetbrains.thinclient.diagnostics

import com.intellij.openapi.project.Project
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.CoroutineScope
import java.nio.file.Path

// Coroutine body of the backend logs job: collects the backend logs bound to the given lifetime
internal class ClientCollectLogsUtilCollectLogsFromClientLogsBackendLogsJobClosure1x1x1(
  private val project: Project,
  private val lifetime: LifetimeDefinition,
) : suspend (CoroutineScope) -> Path {
  override suspend fun invoke(scope: CoroutineScope): Path {
    return collectBackendLogs(project, lifetime)
  }
}
