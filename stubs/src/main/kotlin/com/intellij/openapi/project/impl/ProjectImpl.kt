// Stand-in for the IntelliJ Platform's project (host API): a service container for one project directory.
package com.intellij.openapi.project.impl

import com.intellij.openapi.project.Project
import com.intellij.serviceContainer.ComponentManagerImpl
import java.nio.file.Path

class ProjectImpl(parent: ComponentManagerImpl, val path: Path, override val isDefault: Boolean = false) : ComponentManagerImpl(parent), Project {
  override val name: String = path.fileName?.toString() ?: path.toString()
  override val basePath: String = path.toString()
  override val isOpen: Boolean get() = !isDisposed

  override fun toString() = "Project(name=$name, path=$basePath)"
}
