package com.jetbrains.thinclient

import com.intellij.openapi.components.service
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.UserDataHolder
import com.intellij.openapi.util.UserDataHolderBase
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.platform.backend.documentation.DocumentationLinkHandler
import com.intellij.platform.backend.documentation.DocumentationResult
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.jetbrains.codeWithMe.example.TestHost
import com.jetbrains.rd.ide.model.QuickDocElementInfo
import com.jetbrains.rd.ide.model.QuickDocSession
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.model.TextControlModel
import com.jetbrains.rd.ide.model.getQuickDocHostModel
import com.jetbrains.rdclient.client.getFrontendProjectSession
import com.jetbrains.rdclient.client.getProtocolModel
import com.jetbrains.rdclient.document.TEXT_CONTROL_MODEL
import com.jetbrains.thinclient.quickDoc.ThinClientEditorDocumentationTargetProvider
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import java.nio.file.Files

class ThinClientQuickDocTest {
  private class TestEditor(override val project: Project?) : Editor, UserDataHolder by UserDataHolderBase()

  private fun DocumentationTarget.html(): String? =
    runBlocking { (computeDocumentation() as DocumentationResult.AsyncDocumentation).supplier()?.html }

  @Test
  fun `quick documentation comes from the backend's session, links resolve within it`() {
    val project = TestHost.host.openProject(Files.createTempDirectory("quickdoc"))
    // the backend's part: documentation for offsets inside `main`, none elsewhere
    project.getFrontendProjectSession().getProtocolModel().getQuickDocHostModel().startQuickDocSession.set { _, request ->
      if (request.offset > 100) return@set null
      QuickDocSession(QuickDocElementInfo("Main.kt", null, "<b>fun main()</b> see <a href='psi_element://String'>String</a>")).apply {
        fetchInfoByLink.set { _, link -> QuickDocElementInfo("kotlin-stdlib", null, "<b>class String</b> from $link") }
      }
    }
    val editor = TestEditor(project).apply { putUserData(TEXT_CONTROL_MODEL, TextControlModel(TextControlId("Main.kt"))) }
    val provider = project.service<ThinClientEditorDocumentationTargetProvider>()

    val target = provider.documentationTargets(editor, 42).single()
    assertEquals("<b>fun main()</b> see <a href='psi_element://String'>String</a>", target.html())
    assertEquals("Main.kt", target.computePresentation().locationText)
    val linkHandler = ExtensionPointName<DocumentationLinkHandler>("com.intellij.platform.backend.documentation.linkHandler").extensionList.single()
    val linked = runBlocking { linkHandler.resolveLink(target, "psi_element://String") }!!.target
    println("doc: ${target.html()} -> link: ${linked.html()} (${linked.computePresentation().locationText})")
    assertEquals("<b>class String</b> from psi_element://String", linked.html())

    assertNull(provider.documentationTargets(editor, 500).single().html()) // nothing there
    val stale = provider.documentationTargets(editor, 42).single()
    stale.html()
    provider.documentationTargets(editor, 43).single().html() // a newer request ends the older one
    assertNull(stale.html())
    assertEquals(emptyList<DocumentationTarget>(), provider.documentationTargets(TestEditor(project), 42))
  }
}
