/*
 * Provides quick documentation on a thin client: it opens a documentation session on the host for
 * one editor and offset, then shows the session's element info as highlighted HTML. Both
 * computeDocumentation and resolveLink get their session through tryGetOrCreateQuickDocSession.
 * That method reuses a session passed in, or else awaits a single lazily started request. That
 * request also fills computedQuickDocInfo, which the presentation's location text and icon read.
 * Following a link fetches new element info on the same session and wraps it in a new target that
 * shares the lifetime and session. The target serves as its own pointer.
 */
package com.jetbrains.thinclient.quickDoc

import com.intellij.model.Pointer
import com.intellij.openapi.editor.markup.TextAttributes
import com.intellij.platform.backend.documentation.DocumentationResult
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.intellij.platform.backend.documentation.LinkResolveResult
import com.intellij.platform.backend.presentation.TargetPresentation
import com.jetbrains.rd.ide.model.QuickDocElementInfo
import com.jetbrains.rd.ide.model.QuickDocSession
import com.jetbrains.rd.ide.model.SessionRequest
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.model.getQuickDocHostModel
import com.jetbrains.rd.ui.icons.fromModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rdclient.client.getFrontendProjectSession
import com.jetbrains.rdclient.client.getProtocolModel
import com.jetbrains.rdclient.ui.RichTextHtmlUtils
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import java.awt.Color
import javax.swing.Icon
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

// Encapsulates the communication and result of a single documentation request.
internal class ThinClientDocumentationTarget(
  private val provider: ThinClientEditorDocumentationTargetProvider,
  private val editorId: TextControlId,
  private val offset: Int,
  private val initialLifetime: Lifetime? = null,
  private val initialSession: QuickDocSession? = null,
  private val initialElementInfo: QuickDocElementInfo? = null,
) : DocumentationTarget, Pointer<ThinClientDocumentationTarget> {

  /**
   * The scope has no parent job; the session request is bound to lifetime through startSuspending
   * instead.
   */
  private val scope = CoroutineScope(Dispatchers.IO)

  /**
   * The provider is asked only when no initial lifetime was given, and only once, so every later
   * read of lifetime sees the same value.
   */
  private val newLifetime by lazy {
    provider.nextLifetime
  }

  // Started lazily on first await; also stores the session's initial info for the presentation.
  private val quickDocSessionAsync = scope.async(start = CoroutineStart.LAZY) {
    val request = SessionRequest(editorId, offset)
    val protocolModel = provider.project.getFrontendProjectSession().getProtocolModel()
    val quickDocHostModel = protocolModel.getQuickDocHostModel()
    val sessionResult = quickDocHostModel.startQuickDocSession
      .startSuspending(lifetime, request)
    // This is assigned just before the deferred completes, so the presentation getters, which
    // never await, read null until the first successful await.
    computedQuickDocInfo = sessionResult?.initialInfo
    return@async sessionResult
  }

  private var computedQuickDocInfo: QuickDocElementInfo? = null

  /**
   * Targets built by resolveLink receive their parent's lifetime, so they end together with the
   * session they reuse.
   */
  val lifetime get() = initialLifetime ?: newLifetime

  /**
   * Returning this makes dereference trivial: the same instance, with its session and cached info,
   * is handed back.
   */
  override fun createPointer(): Pointer<out DocumentationTarget> {
    return this
  }

  override fun dereference(): ThinClientDocumentationTarget {
    return this
  }

  private suspend fun tryGetOrCreateQuickDocSession(): QuickDocSession? {
    // A dead lifetime yields null, which computeDocumentation and resolveLink turn into an empty
    // result.
    if (lifetime.isNotAlive) {
      return null
    }
    // Awaiting the lazy deferred starts it on first use, and later awaits share that result, so
    // each target makes at most one session request.
    return initialSession ?: quickDocSessionAsync.await()
  }

  private suspend fun tryGetOrCreateQuickDocElementInfo(): QuickDocElementInfo? {
    val currentElementInfo = initialElementInfo
    if (currentElementInfo != null) {
      // Targets created by resolveLink carry the info fetched for the link, so the session's
      // initial info is not used for them.
      return currentElementInfo
    }
    val session = tryGetOrCreateQuickDocSession()
    return session?.let { it.initialInfo }
  }

  override fun computePresentation(): TargetPresentation {
    return object : TargetPresentation {
      override val backgroundColor: Color?
        get() = null
      override val icon: Icon?
        get() = null

      override val presentableText: String
        get() = PlatformFrontendSplitBundle.message("""4🞾fᚫ""")
      override val presentableTextAttributes: TextAttributes?
        get() = null
      override val containerText: String?
        get() = null
      override val containerTextAttributes: TextAttributes?
        get() = null

      // Uses the initial element info if present, otherwise the info computed by the session.
      override val locationText: String?
        get() {
          return (initialElementInfo ?: computedQuickDocInfo)?.locationText
        }

      override val locationIcon: Icon?
        get() {
          val locationIconInfo = (initialElementInfo ?: computedQuickDocInfo)?.locationIcon ?:
            return null
          val imageKey = fromModel(locationIconInfo)
          return imageKey
        }
    }
  }

  override fun computeDocumentation(): DocumentationResult {
    return DocumentationResult.asyncDocumentation {
      // Any missing step gives a null result; for example, info without descriptionHtml shows no
      // documentation.
      val quickDocInfo = tryGetOrCreateQuickDocElementInfo() ?: return@asyncDocumentation null
      val richText = quickDocInfo.descriptionHtml ?: return@asyncDocumentation null
      val richTextProcessed = RichTextHtmlUtils.highlightAttributedParts(richText) ?: return@asyncDocumentation null
      return@asyncDocumentation DocumentationResult.documentation(richTextProcessed)
    }
  }

  suspend fun resolveLink(url: String) : LinkResolveResult? {
    val currentSession = tryGetOrCreateQuickDocSession() ?: return null
    // The new target gets this session and info up front, so its own lazy session request never
    // starts.
    val info = currentSession.fetchInfoByLink.startSuspending(lifetime, url)
    val target = ThinClientDocumentationTarget(provider, editorId, offset,
                                               lifetime, currentSession, info)
    return LinkResolveResult.resolvedTarget(target)
  }
}
