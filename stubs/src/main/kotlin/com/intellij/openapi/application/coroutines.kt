// Stand-in for the IntelliJ Platform's EDT dispatcher and modality context (host API); EDT hands on to Swing's.
package com.intellij.openapi.application

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.swing.Swing
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

@Suppress("UnusedReceiverParameter")
val Dispatchers.EDT: CoroutineDispatcher get() = Dispatchers.Swing

class ModalityState private constructor(private val name: String) {
  companion object {
    private val ANY = ModalityState("ANY")
    private val NON_MODAL = ModalityState("NON_MODAL")

    @JvmStatic fun any(): ModalityState = ANY
    @JvmStatic fun nonModal(): ModalityState = NON_MODAL
    @JvmStatic fun defaultModalityState(): ModalityState = NON_MODAL
    @JvmStatic fun current(): ModalityState = NON_MODAL
  }

  override fun toString() = name
}

class ModalityStateElement(val modalityState: ModalityState) : AbstractCoroutineContextElement(Key) {
  companion object Key : CoroutineContext.Key<ModalityStateElement>
}

fun ModalityState.asContextElement(): CoroutineContext = ModalityStateElement(this)
