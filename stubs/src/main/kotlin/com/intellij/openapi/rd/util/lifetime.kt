// Stand-in for the IntelliJ Platform's rd lifetime bridge (host API): a container's lifetime ends when it is disposed.
package com.intellij.openapi.rd.util

import com.intellij.openapi.components.ComponentManager
import com.intellij.openapi.util.Disposer
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

val ComponentManager.lifetime: Lifetime
  get() {
    val definition = LifetimeDefinition()
    Disposer.register(this) { definition.terminate() }
    return definition
  }
