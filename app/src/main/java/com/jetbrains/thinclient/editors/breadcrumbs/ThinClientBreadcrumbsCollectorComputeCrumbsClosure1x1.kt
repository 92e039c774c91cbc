/*
 * Suspend callback that points an editor's breadcrumbs session at a given offset.
 */
package com.jetbrains.thinclient.editors.breadcrumbs

import com.intellij.openapi.editor.Editor
import com.jetbrains.rd.ide.editor.getCrumbsSession
import com.jetbrains.rd.ide.model.CrumbSession
import com.jetbrains.rdclient.document.getTextControlModel
import kotlinx.coroutines.CoroutineScope

internal class ThinClientBreadcrumbsCollectorComputeCrumbsClosure1x1(
 private val editor: Editor,
 private val offset: Int
) : suspend (CoroutineScope) -> Unit {

 override suspend fun invoke(scope: CoroutineScope) {
  // The session is reached through the editor's text control model; if either the model or the
  // session is missing, nothing is set.
  getTextControlModel(editor)?.let { textControlModel ->
   (getCrumbsSession(textControlModel))?.let { session ->
    session.set(CrumbSession(offset, 0))
   }
  }
 }
}
