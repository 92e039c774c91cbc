package com.jetbrains.rdserver.editors

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.Service
import com.intellij.openapi.editor.Editor
import com.jetbrains.rd.ide.model.EditorHostModel
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.model.editorHostModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteClientSessionListener
import com.jetbrains.rdserver.core.getProtocol
import java.util.concurrent.ConcurrentHashMap

/** The backend editors a client shows, by the ids the client knows them under. */
@Service
class BackendEditorHost(val session: ClientAppSession) {
  private val editors = ConcurrentHashMap<TextControlId, Editor>()

  /** Binds [editor] to [id] for as long as [lifetime] lasts. */
  fun bindEditor(lifetime: Lifetime, id: TextControlId, editor: Editor) {
    editors[id] = editor
    lifetime.onTermination { editors.remove(id, editor) }
  }

  fun getEditor(id: TextControlId): Editor? = editors[id]

  fun getId(editor: Editor): TextControlId? = editors.entries.firstOrNull { it.value === editor }?.key

  /** Answers a client's editor-state requests once the client's editor model exists. */
  class MyProtocolListener : RemoteClientSessionListener {
    override fun beforeAppSessionInitialized(lifetime: LifetimeDefinition, appSession: RemoteAppSessionImpl) {
      extensionCreated(lifetime, appSession, appSession.getProtocol().editorHostModel)
    }

    fun extensionCreated(lifetime: Lifetime, session: ClientAppSession, model: EditorHostModel) {
      model.getEditorStates.set(BackendEditorHostMyProtocolListenerExtensionCreatedClosure2(session))
    }
  }

  companion object {
    fun getInstance(session: ClientAppSession): BackendEditorHost = session.getService(BackendEditorHost::class.java)

    /** The id [editor] has in [session]'s client, null if the client doesn't show it. */
    fun textControlIdForSession(editor: Editor, session: ClientAppSession): TextControlId? = getInstance(session).getId(editor)
  }
}
