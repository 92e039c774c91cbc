// Stand-in for the IntelliJ Platform's ClientId (host API): the id of the client on whose behalf code runs.
package com.intellij.codeWithMe

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

data class ClientId(val value: String) {
  companion object {
    @JvmStatic
    val localId: ClientId = ClientId("Host")

    private val currentId = ThreadLocal<ClientId?>()

    @JvmStatic
    val currentOrNull: ClientId? get() = currentId.get()

    @JvmStatic
    val current: ClientId get() = currentOrNull ?: localId

    @JvmStatic
    fun <T> withClientId(clientId: ClientId?, action: () -> T): T {
      val previous = currentId.get()
      currentId.set(clientId)
      try {
        return action()
      }
      finally {
        currentId.set(previous)
      }
    }

    @JvmStatic
    fun <T> withExplicitClientId(clientId: ClientId?, action: () -> T): T = withClientId(clientId, action)

    @JvmStatic
    fun isLocal(clientId: ClientId?): Boolean = clientId == null || clientId == localId
  }

  val isLocal: Boolean get() = this == localId

  /** Makes [clientId] the current one on whichever thread the coroutine runs. */
  class Element(val clientId: ClientId) : AbstractCoroutineContextElement(Key), ThreadContextElement<ClientId?> {
    companion object Key : CoroutineContext.Key<Element>

    override fun updateThreadContext(context: CoroutineContext): ClientId? = currentId.get().also { currentId.set(clientId) }

    override fun restoreThreadContext(context: CoroutineContext, oldState: ClientId?) = currentId.set(oldState)
  }

  fun asContextElement(): CoroutineContext = Element(this)
}
