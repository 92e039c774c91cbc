package com.jetbrains.rdserver.protocol

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.components.Service
import com.intellij.openapi.diagnostic.logger
import com.jetbrains.rd.ide.model.Solution
import java.util.concurrent.ConcurrentHashMap

/** Which clients' project models are delivering protocol messages; a session starts delivering once its services are ready. */
@Service
class PerClientProtocolExtListenerManager {
  private val delivering = ConcurrentHashMap<ClientProjectSession, Solution>()

  fun startDeliveringMessages(session: ClientProjectSession, solution: Solution) {
    check(delivering.putIfAbsent(session, solution) == null) { "$session already delivers messages" }
    logger<PerClientProtocolExtListenerManager>().info("Delivering protocol messages of ${solution.name} to $session")
  }

  fun isDelivering(session: ClientProjectSession): Boolean = delivering.containsKey(session)
}
