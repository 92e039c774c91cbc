package com.jetbrains.thinclient.connection

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.thinclient.connection.termination.TerminationTask
import java.nio.file.Path
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

// Gives the projects a session opens their solutions, and ends them with the session.
@Service(Service.Level.APP)
class ProjectAllocator {
  private class Expected(val solutions: Map<Int, Solution>, val sessionId: UUID)

  private val expected = ConcurrentHashMap<Path, Expected>()
  private val allocated = ConcurrentHashMap<UUID, MutableList<Pair<Project, TerminationTask>>>()
  private val syncers = ConcurrentHashMap<Project, SolutionSyncer>()

  fun expect(projectPath: Path, solutions: Map<Int, Solution>, sessionId: UUID) {
    expected[projectPath.toAbsolutePath().normalize()] = Expected(solutions, sessionId)
  }

  suspend fun allocate(project: Project) {
    val path = project.basePath?.let { Path.of(it).toAbsolutePath().normalize() } ?: return
    val session = expected.remove(path) ?: return // not a project of a session
    val syncer = SolutionSyncer(project)
    for (entry in session.solutions.entries) {
      SolutionSyncTask(syncer, entry, session.sessionId).run()
    }
    syncers[project] = syncer
    allocated.computeIfAbsent(session.sessionId) { CopyOnWriteArrayList() }.add(project to ProjectTerminationTask(project))
    LOG.info("Allocated $syncer")
  }

  fun syncerOf(project: Project): SolutionSyncer? = syncers[project]

  suspend fun terminate(sessionId: UUID) {
    for ((project, task) in allocated.remove(sessionId).orEmpty()) {
      LOG.info("Session ended: ${task.getMessage()}")
      syncers.remove(project)
      ProjectManager.getInstance().closeAndDispose(project)
      task.runAfterTermination()
    }
  }

  companion object {
    private val LOG = Logger.getInstance(ProjectAllocator::class.java)

    @JvmStatic
    fun getInstance(): ProjectAllocator = service()
  }
}
