// Stand-in for the IntelliJ Platform's documentation API (host API): a target that computes its documentation,
// possibly asynchronously, and resolves links to further targets.
package com.intellij.platform.backend.documentation

import com.intellij.model.Pointer
import com.intellij.platform.backend.presentation.TargetPresentation

interface DocumentationTarget {
  fun createPointer(): Pointer<out DocumentationTarget>
  fun computePresentation(): TargetPresentation
  fun computeDocumentation(): DocumentationResult? = null
}

sealed class DocumentationResult {
  class Documentation(val html: String) : DocumentationResult()

  class AsyncDocumentation(val supplier: suspend () -> Documentation?) : DocumentationResult()

  companion object {
    @JvmStatic
    fun documentation(html: String): Documentation = Documentation(html)

    @JvmStatic
    fun asyncDocumentation(supplier: suspend () -> Documentation?): DocumentationResult = AsyncDocumentation(supplier)
  }
}

class LinkResolveResult private constructor(val target: DocumentationTarget) {
  companion object {
    @JvmStatic
    fun resolvedTarget(target: DocumentationTarget): LinkResolveResult = LinkResolveResult(target)
  }
}

/** Resolves a link clicked in a target's documentation (extension point `com.intellij.platform.backend.documentation.linkHandler`). */
interface DocumentationLinkHandler {
  suspend fun resolveLink(target: DocumentationTarget, url: String): LinkResolveResult?
}
