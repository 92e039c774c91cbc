// Stand-in for the IntelliJ Platform's copy, cut, paste and delete providers (host API) that a UI puts in its data.
package com.intellij.ide

import com.intellij.openapi.actionSystem.DataContext

interface CopyProvider {
  fun performCopy(dataContext: DataContext)
  fun isCopyEnabled(dataContext: DataContext): Boolean
  fun isCopyVisible(dataContext: DataContext): Boolean = true
}

interface CutProvider {
  fun performCut(dataContext: DataContext)
  fun isCutEnabled(dataContext: DataContext): Boolean
  fun isCutVisible(dataContext: DataContext): Boolean = true
}

interface PasteProvider {
  fun performPaste(dataContext: DataContext)
  fun isPastePossible(dataContext: DataContext): Boolean
  fun isPasteEnabled(dataContext: DataContext): Boolean
}

interface DeleteProvider {
  fun deleteElement(dataContext: DataContext)
  fun canDeleteElement(dataContext: DataContext): Boolean
}
