package com.intellij.platform.split.connection.property

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.IPropertyView
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow

/** A flow of the [adaptee]'s current value and its later changes. */
internal class FlowAdapter<T>(private val adaptee: IPropertyView<T>) : Flow<T> {
  override suspend fun collect(collector: FlowCollector<T>) {
    callbackFlow {
      val lifetime = LifetimeDefinition()
      adaptee.advise(lifetime) { trySend(it) }
      awaitClose { lifetime.terminate() }
    }.collect(collector)
  }
}
