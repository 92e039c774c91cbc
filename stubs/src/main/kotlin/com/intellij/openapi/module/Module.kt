// Stand-in for the IntelliJ Platform's modules (host API): a project's modules with their content roots, the
// unloaded ones, grouping and lookup.
package com.intellij.openapi.module

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiElement
import java.util.concurrent.CopyOnWriteArrayList

class Module(val name: String, val moduleFilePath: String, val contentRoots: List<String>, val project: Project) {
  override fun toString() = "Module($name)"
}

class UnloadedModuleDescription(val name: String, val contentRoots: List<String>)

@Service(Service.Level.PROJECT)
class ModuleManager(private val project: Project) {
  private val loaded = CopyOnWriteArrayList<Module>()
  private val unloaded = CopyOnWriteArrayList<UnloadedModuleDescription>()

  val modules: Array<Module> get() = loaded.toTypedArray()

  val unloadedModuleDescriptions: List<UnloadedModuleDescription> get() = unloaded.toList()

  fun newModule(name: String, moduleFilePath: String, contentRoots: List<String>): Module =
    Module(name, moduleFilePath, contentRoots, project).also { loaded.add(it) }

  fun unloadModule(module: Module) {
    loaded.remove(module)
    unloaded.add(UnloadedModuleDescription(module.name, module.contentRoots))
  }

  fun getUnloadedModuleDescription(moduleName: String): UnloadedModuleDescription? = unloaded.firstOrNull { it.name == moduleName }

  companion object {
    @JvmStatic
    fun getInstance(project: Project): ModuleManager = project.service()
  }
}

object ModuleUtilCore {
  /** The module whose content root holds the element's file. */
  @JvmStatic
  fun findModuleForPsiElement(element: PsiElement): Module? {
    val path = (element as? com.intellij.psi.PsiFileSystemItem)?.virtualFile?.path ?: element.containingFile?.virtualFile?.path ?: return null
    return ModuleManager.getInstance(element.project).modules
      .filter { module -> module.contentRoots.any { root -> path == root || path.startsWith("$root/") } }
      .maxByOrNull { module -> module.contentRoots.maxOf { it.length } }
  }
}
