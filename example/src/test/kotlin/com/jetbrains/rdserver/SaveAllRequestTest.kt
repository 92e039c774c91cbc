package com.jetbrains.rdserver

import com.intellij.openapi.client.ClientType
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.util.Disposer
import com.jetbrains.codeWithMe.example.TestHost
import com.jetbrains.rd.ide.model.RdRefreshRequest
import com.jetbrains.rd.ide.model.RdSaveAllRequest
import com.jetbrains.rd.ide.model.requestsModel
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.nio.file.Files

class SaveAllRequestTest {
  private val clients = Disposer.newDisposable("clients")

  @AfterEach
  fun tearDown() = Disposer.dispose(clients)

  @Test
  fun `a client's save-all request writes every changed document, other requests write nothing`() {
    val dir = Files.createTempDirectory("save-all")
    val main = Files.writeString(dir.resolve("Main.kt"), "fun main() {}")
    val util = Files.writeString(dir.resolve("Util.kt"), "object Util")
    val documents = FileDocumentManager.getInstance().also { TestHost.host }
    documents.documentChanged(main, "fun main() = println(1)")
    documents.documentChanged(util, "object Util { val x = 1 }")
    val requests = TestHost.host.connectClient("save-guest", ClientType.GUEST, clients).protocol.requestsModel

    runBlocking { requests.execute.startSuspending(RdRefreshRequest()) }
    assertEquals("fun main() {}", Files.readString(main))

    runBlocking { requests.execute.startSuspending(RdSaveAllRequest()) }
    assertEquals("fun main() = println(1)", Files.readString(main))
    assertEquals("object Util { val x = 1 }", Files.readString(util))
    assertEquals(emptySet<Any>(), documents.unsavedDocuments)
  }
}
