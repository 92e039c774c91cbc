// Stand-in for the IntelliJ Platform's CommonDataKeys and PlatformDataKeys (host API): well-known data keys.
package com.intellij.openapi.actionSystem

import com.intellij.ide.CopyProvider
import com.intellij.ide.CutProvider
import com.intellij.ide.DeleteProvider
import com.intellij.ide.PasteProvider
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.openapi.wm.StatusBar
import com.intellij.pom.Navigatable

object CommonDataKeys {
  @JvmField
  val PROJECT: DataKey<Project> = DataKey.create("project")
  @JvmField
  val NAVIGATABLE_ARRAY: DataKey<Array<Navigatable>> = DataKey.create("NavigatableArray")
  @JvmField
  val VIRTUAL_FILE: DataKey<VirtualFile> = DataKey.create("virtualFile")
}

object PlatformDataKeys {
  @JvmField
  val STATUS_BAR: DataKey<StatusBar> = DataKey.create("STATUS_BAR")
  @JvmField
  val COPY_PROVIDER: DataKey<CopyProvider> = DataKey.create("copyProvider")
  @JvmField
  val CUT_PROVIDER: DataKey<CutProvider> = DataKey.create("cutProvider")
  @JvmField
  val PASTE_PROVIDER: DataKey<PasteProvider> = DataKey.create("pasteProvider")
  @JvmField
  val DELETE_ELEMENT_PROVIDER: DataKey<DeleteProvider> = DataKey.create("deleteElementProvider")
  @JvmField
  val VIRTUAL_FILE_ARRAY: DataKey<Array<VirtualFile>> = DataKey.create("virtualFileArray")
}
