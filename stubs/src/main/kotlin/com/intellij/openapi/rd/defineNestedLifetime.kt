// Stand-in for the IntelliJ Platform's rd bridge defineNestedLifetime (host API): a lifetime that ends when the Disposable is disposed.
package com.intellij.openapi.rd

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

fun Disposable.defineNestedLifetime(): LifetimeDefinition {
  val lifetime = LifetimeDefinition()
  if (Disposer.isDisposed(this)) lifetime.terminate() else Disposer.register(this) { lifetime.terminate() }
  return lifetime
}
