package com.jetbrains.thinclient.quickDoc

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.jetbrains.rd.platform.util.getLifetime
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdclient.document.getTextControlModel

// Quick documentation of a frontend editor comes from the backend; only the latest request stays alive.
class ThinClientEditorDocumentationTargetProvider(val project: Project) {
  private var current: LifetimeDefinition? = null

  // Ends the previous request's lifetime and starts the next one, within the project's.
  val nextLifetime: Lifetime
    get() = synchronized(this) {
      current?.terminate()
      project.getLifetime().createNested().also { current = it }
    }

  fun documentationTargets(editor: Editor, offset: Int): List<DocumentationTarget> {
    val textControlModel = getTextControlModel(editor) ?: return emptyList()
    return listOf(ThinClientDocumentationTarget(this, textControlModel.id, offset))
  }
}
