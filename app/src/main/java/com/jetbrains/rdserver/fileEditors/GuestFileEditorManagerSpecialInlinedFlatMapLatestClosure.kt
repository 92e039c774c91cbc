/*
 * Emits a SelectionState for each editor the composite selects, or a single null when the
 * composite or its selected-editor flow is null.
 */
package com.jetbrains.rdserver.fileEditors

import com.intellij.openapi.fileEditor.impl.EditorComposite
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapLatest

class GuestFileEditorManagerSpecialInlinedFlatMapLatestClosure : suspend (FlowCollector<SelectionState?>, EditorComposite?) -> Unit {
  override suspend fun invoke(collector: FlowCollector<SelectionState?>, composite: EditorComposite?) {
    // Skip leading empty selections until the composite becomes available
    collector.emitAll(composite?.selectedEditorWithProvider?.dropWhile { it == null && !composite.isAvailable }?.mapLatest {
      // A null editor that arrives after the leading skip still emits null, and mapLatest cancels
      // the previous mapping when a newer value arrives.
      if (it == null) null
      else SelectionState(composite, it)
    } ?: flowOf(null))
  }
}
