package com.intellij.cwm.guest

import com.intellij.cwm.client.session.ClientSession
import com.intellij.openapi.components.service
import com.jetbrains.codeWithMe.model.ArgPacker
import com.jetbrains.rdserver.session.HostSession

import java.lang.reflect.InvocationTargetException

/**
 * Starts the client model server for [session], hands the resulting value to [GuestSessionService]
 * and then notifies [ConnectionService].
 */
internal class ModelStartupCoroutine(private val service: GuestSessionService, private val session: ClientSession) {
  suspend fun start() {
    service.ensureLocalNegotiator()
    service.startClientModelServer(session as HostSession)
    // The call target and its arguments are looked up at run time.
    val arguments = ArgPacker.noArgs()
    val method = ArgPacker.resolveMethod(-6000429623517849090L, 6701576858934L)
    val clientModelServerId = try {
      method.invoke(null, *arguments) as Long
    }
    catch (e: InvocationTargetException) {
      throw e.targetException
    }
    service.clientModelServerId = clientModelServerId
    service.projectSession.project.service<ConnectionService>().onClientModelStarted()
  }
}
