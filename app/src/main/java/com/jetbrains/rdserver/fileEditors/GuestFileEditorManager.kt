package com.jetbrains.rdserver.fileEditors

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.components.Service
import com.intellij.openapi.fileEditor.impl.EditorComposite
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.transformLatest

/** A guest's file editors on the backend: the composite the guest has selected and the selection inside it. */
@Service(Service.Level.PROJECT)
class GuestFileEditorManager(val session: ClientProjectSession) {
  private val selectedComposite = MutableStateFlow<EditorComposite?>(null)

  /** The selected composite and its selected editor; null while nothing (or nothing available yet) is selected. */
  val selection: Flow<SelectionState?> = selectedComposite.transformLatest(GuestFileEditorManagerSpecialInlinedFlatMapLatestClosure())

  fun selectComposite(composite: EditorComposite?) {
    selectedComposite.value = composite
  }

  companion object {
    fun getInstance(session: ClientProjectSession): GuestFileEditorManager = session.getService(GuestFileEditorManager::class.java)
  }
}
