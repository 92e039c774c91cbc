// Stand-in for the IntelliJ Platform's PsiManager (host API): the PSI of a project's files, as far as it is known.
package com.intellij.psi

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import java.util.concurrent.ConcurrentHashMap

@Service(Service.Level.PROJECT)
class PsiManager {
  private val items = ConcurrentHashMap<String, PsiFileSystemItem>()

  /** Makes [item] the PSI of its file. */
  fun register(item: PsiFileSystemItem) {
    items[item.virtualFile.path] = item
  }

  fun findFileSystemItem(file: VirtualFile): PsiFileSystemItem? = items[file.path]

  companion object {
    @JvmStatic
    fun getInstance(project: Project): PsiManager = project.service()
  }
}
