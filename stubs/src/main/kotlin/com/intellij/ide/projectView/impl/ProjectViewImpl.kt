// Stand-in for the IntelliJ Platform's project-view helpers (host API): module groups, module contexts of
// selected elements, unloaded modules by content root.
package com.intellij.ide.projectView.impl

import com.intellij.openapi.actionSystem.DataKey
import com.intellij.openapi.module.Module
import com.intellij.openapi.module.ModuleManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiDirectory

class ModuleGroup(val groupPath: List<String>) {
  companion object {
    @JvmField
    val ARRAY_DATA_KEY: DataKey<Array<ModuleGroup>> = DataKey.create("moduleGroup.array.key")
  }

  override fun equals(other: Any?) = other is ModuleGroup && other.groupPath == groupPath
  override fun hashCode() = groupPath.hashCode()
}

/** The module a selected element stands for: a module itself, or the directory that is a module's content root. */
fun moduleContext(project: Project, element: Any?): Module? = when (element) {
  is Module -> element
  is PsiDirectory -> ModuleManager.getInstance(project).modules.firstOrNull { element.virtualFile.path in it.contentRoots }
  else -> null
}

fun moduleContexts(project: Project, elements: Array<Any?>): List<Module> = elements.mapNotNull { moduleContext(project, it) }.distinct()

object ProjectRootsUtil {
  /** The name of the unloaded module whose content root is [file]. */
  @JvmStatic
  fun findUnloadedModuleByContentRoot(file: VirtualFile, project: Project): String? =
    ModuleManager.getInstance(project).unloadedModuleDescriptions.firstOrNull { file.path in it.contentRoots }?.name
}
