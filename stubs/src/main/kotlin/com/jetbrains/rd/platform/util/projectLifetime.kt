// Stand-in for rd platform's project lifetime (host API): a lifetime that ends when the project is disposed.
package com.jetbrains.rd.platform.util

import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.util.concurrent.ConcurrentHashMap

private val projectLifetimes = ConcurrentHashMap<Project, LifetimeDefinition>()

fun Project.getLifetime(): Lifetime = projectLifetimes.computeIfAbsent(this) { project ->
  LifetimeDefinition().also { lifetime ->
    Disposer.register(project) {
      projectLifetimes.remove(project)
      lifetime.terminate()
    }
  }
}

val Project.lifetime: Lifetime
  @JvmName("lifetimeOf") get() = getLifetime()
