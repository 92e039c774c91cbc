/*
 * Syncs one solution entry through the given syncer, passing the entry's key as the protocol id
 * along with the session id.
 */
package com.jetbrains.thinclient.connection

import com.jetbrains.rd.ide.model.Solution
import java.util.UUID

internal class SolutionSyncTask(
  private val syncer: SolutionSyncer,
  private val entry: Map.Entry<Int, Solution>,
  private val sessionId: UUID?,
) {
  suspend fun run() {
    val protocolId = entry.key
    val solution = entry.value
    // sessionId must be set before run is called; a null value throws NullPointerException here.
    syncer.syncSolution(protocolId, solution, this.sessionId!!)
  }
}
