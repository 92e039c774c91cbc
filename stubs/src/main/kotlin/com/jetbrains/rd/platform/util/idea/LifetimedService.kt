// Stand-in for rd platform's LifetimedService (outside code): a service whose lifetime ends when it is disposed.
package com.jetbrains.rd.platform.util.idea

import com.intellij.openapi.Disposable
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

abstract class LifetimedService : Disposable {
  private val lifetimeDefinition = LifetimeDefinition()
  val serviceLifetime: Lifetime get() = lifetimeDefinition

  override fun dispose() {
    lifetimeDefinition.terminate()
  }
}
