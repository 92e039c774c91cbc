package com.jetbrains.thinclient.connection

import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.Solution
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

// Binds the host's solutions (by protocol id) to the client's project for one session.
class SolutionSyncer(private val project: Project) {
  val synced: MutableMap<Int, Pair<Solution, UUID>> = ConcurrentHashMap()

  fun syncSolution(protocolId: Int, solution: Solution, sessionId: UUID) {
    synced[protocolId] = solution to sessionId
  }

  override fun toString() = "SolutionSyncer(${project.name}: ${synced.mapValues { it.value.first.name }})"
}
