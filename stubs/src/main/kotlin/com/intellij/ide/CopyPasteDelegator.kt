// Stand-in for the IntelliJ Platform's CopyPasteDelegator (host API): copy, cut and paste of the PSI elements a
// view has selected, through the IDE's clipboard of elements; a paste copies (or, after a cut, moves) the files into
// the paste target directory.
package com.intellij.ide

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.LangDataKeys
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiDirectory
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFileSystemItem
import java.nio.file.Files
import java.nio.file.Path
import javax.swing.JComponent

abstract class CopyPasteDelegator(private val project: Project, private val component: JComponent) {
  protected abstract fun getSelectedElements(): Array<PsiElement>

  val copyProvider: CopyProvider = object : CopyProvider {
    override fun performCopy(dataContext: DataContext) = Clipboard.put(project, getSelectedElements(), cut = false)
    override fun isCopyEnabled(dataContext: DataContext) = getSelectedElements().isNotEmpty()
  }

  val cutProvider: CutProvider = object : CutProvider {
    override fun performCut(dataContext: DataContext) = Clipboard.put(project, getSelectedElements(), cut = true)
    override fun isCutEnabled(dataContext: DataContext) = getSelectedElements().isNotEmpty()
  }

  val pasteProvider: PasteProvider = object : PasteProvider {
    override fun performPaste(dataContext: DataContext) {
      val target = Path.of((LangDataKeys.PASTE_TARGET_PSI_ELEMENT.getData(dataContext) as PsiDirectory).virtualFile.path)
      val cut = Clipboard.isCut(project)
      for (element in Clipboard.elements(project)) {
        val source = Path.of((element as PsiFileSystemItem).virtualFile.path)
        if (cut) Files.move(source, target.resolve(source.fileName))
        else source.toFile().copyRecursively(target.resolve(source.fileName).toFile())
      }
      if (cut) Clipboard.put(project, emptyArray(), cut = false)
    }
    override fun isPastePossible(dataContext: DataContext) = Clipboard.elements(project).isNotEmpty()
    override fun isPasteEnabled(dataContext: DataContext) =
      isPastePossible(dataContext) && LangDataKeys.PASTE_TARGET_PSI_ELEMENT.getData(dataContext) != null
  }

  /** The IDE's clipboard of copied or cut elements, per project. */
  object Clipboard {
    private val contents = java.util.WeakHashMap<Project, Pair<List<PsiElement>, Boolean>>()

    @Synchronized
    fun put(project: Project, elements: Array<PsiElement>, cut: Boolean) {
      contents[project] = elements.toList() to cut
    }

    @Synchronized
    fun elements(project: Project): List<PsiElement> = contents[project]?.first.orEmpty()

    @Synchronized
    fun isCut(project: Project): Boolean = contents[project]?.second == true
  }
}
