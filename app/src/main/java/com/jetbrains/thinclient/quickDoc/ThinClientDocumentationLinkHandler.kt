package com.jetbrains.thinclient.quickDoc

import com.intellij.platform.backend.documentation.DocumentationLinkHandler
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.intellij.platform.backend.documentation.LinkResolveResult

// Links in the backend's documentation are resolved by the backend, within the same session.
internal class ThinClientDocumentationLinkHandler : DocumentationLinkHandler {
  override suspend fun resolveLink(target: DocumentationTarget, url: String): LinkResolveResult? =
    (target as? ThinClientDocumentationTarget)?.resolveLink(url)
}
