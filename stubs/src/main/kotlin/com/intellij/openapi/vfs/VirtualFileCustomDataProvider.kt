// Stand-in for the IntelliJ Platform's VirtualFileCustomDataProvider (host API): extra per-file data a plugin
// computes on the backend and hands to the frontend, as JSON.
package com.intellij.openapi.vfs

import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.project.Project
import kotlinx.coroutines.flow.Flow

interface VirtualFileCustomDataProvider<TData : Any> {
  val id: String

  /** The file's data, a new value each time it changes. */
  fun getValues(project: Project, virtualFile: VirtualFile): Flow<TData>

  fun toJson(value: TData): String

  companion object {
    @JvmField
    val EP_NAME: ExtensionPointName<VirtualFileCustomDataProvider<*>> = ExtensionPointName("com.intellij.virtualFileCustomDataProvider")
  }
}
