package com.intellij.cwm.guest

import com.intellij.openapi.components.Service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The project's guest connection: how far the guest's client model has come. */
@Service(Service.Level.PROJECT)
class ConnectionService(private val project: Project) {
  enum class ClientModelState { NOT_STARTED, STARTED, INITIALIZED }

  private val state = MutableStateFlow(ClientModelState.NOT_STARTED)
  private val started = MutableStateFlow(false)

  val clientModelState: StateFlow<ClientModelState> get() = state

  /** Whether the client model server has been started (it may be initialised first). */
  val isClientModelStarted: StateFlow<Boolean> get() = started

  fun onClientModelStarted() {
    LOG.info("Client model started for ${project.name}")
    started.value = true
    if (state.value == ClientModelState.NOT_STARTED) state.value = ClientModelState.STARTED
  }

  fun onClientModelInitialized() {
    LOG.info("Client model initialized for ${project.name}")
    state.value = ClientModelState.INITIALIZED
  }

  private companion object {
    val LOG = Logger.getInstance(ConnectionService::class.java)
  }
}
