package com.jetbrains.rdserver.ui

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.editor.impl.EditorComponentImpl
import com.intellij.ui.awt.RelativePoint
import com.jetbrains.rd.ide.model.BePopupContext
import com.jetbrains.rd.ide.model.BePopupPosition
import com.jetbrains.rd.ide.model.BePopupPositionEditorContext
import com.jetbrains.rdserver.editors.BackendEditorHost
import javax.swing.SwingUtilities

/** Where on a client a point of a backend component is: in one of the editors the client shows, or nowhere it knows. */
object BeBackendContextProvider {
  fun getPointContext(session: ClientAppSession, point: RelativePoint, position: BePopupPosition?): BePopupContext? {
    val editorComponent = point.originalComponent as? EditorComponentImpl
                          ?: SwingUtilities.getAncestorOfClass(EditorComponentImpl::class.java, point.originalComponent) as? EditorComponentImpl
                          ?: return null
    val editorId = BackendEditorHost.textControlIdForSession(editorComponent.editor, session) ?: return null
    return BePopupPositionEditorContext(editorId, position)
  }
}
