// Stand-in for the IntelliJ Platform's FileEditor (host API): an editor opened for a file.
package com.intellij.openapi.fileEditor

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.UserDataHolder
import com.intellij.openapi.vfs.VirtualFile

interface FileEditor : UserDataHolder, Disposable {
  val name: String
  val file: VirtualFile?
  val isValid: Boolean get() = true
}
