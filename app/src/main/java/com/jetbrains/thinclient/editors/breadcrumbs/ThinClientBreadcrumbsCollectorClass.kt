package com.jetbrains.thinclient.editors.breadcrumbs

import com.intellij.openapi.application.EDT
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.ui.components.breadcrumbs.Crumb
import com.jetbrains.rd.ide.model.CrumbModel
import com.jetbrains.rd.util.threading.coroutines.nextValue
import com.jetbrains.rdclient.document.getTextControlModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.swing.Action

// Breadcrumbs of a frontend editor, computed by the backend for an offset.
class ThinClientBreadcrumbsCollector(private val project: Project) {
  // Asks the backend for the crumbs at [offset] and waits for its answer; none for an editor the backend doesn't know.
  suspend fun computeCrumbs(editor: Editor, offset: Int): List<RdCrumb> {
    val textControlModel = getTextControlModel(editor) ?: return emptyList()
    withContext(Dispatchers.EDT, ThinClientBreadcrumbsCollectorComputeCrumbsClosure1x1(editor, offset))
    val result = textControlModel.crumbs.nextValue { it != null && it.session.offset == offset }!!
    return result.crumbs.map { RdCrumb(project, it) }
  }

  class RdCrumb(val project: Project, private val model: CrumbModel) : Crumb {
    override val text: String get() = model.text
    override val tooltip: String? get() = model.tooltip

    override fun getContextActions(): List<Action> =
      model.actions.map { ThinClientBreadcrumbsCollectorRdCrumbGetContextActionsClosure1x1(it, this, it.name) }
  }
}
