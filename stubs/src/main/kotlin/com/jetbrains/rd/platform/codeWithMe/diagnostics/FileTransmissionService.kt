// Stand-in for rd platform's FileTransmissionService (host API): sends a file to the other side of a client
// session, where it is received by request id; here both sides share one process.
package com.jetbrains.rd.platform.codeWithMe.diagnostics

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.util.Key
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import java.io.File
import java.nio.file.Files
import java.util.UUID
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap

class FileTransmissionService private constructor() {
  companion object {
    private val KEY = Key.create<FileTransmissionService>("FileTransmissionService")

    @JvmStatic
    fun getInstance(session: ClientAppSession): FileTransmissionService = synchronized(session) {
      session.getUserData(KEY) ?: FileTransmissionService().also { session.putUserData(KEY, it) }
    }
  }

  private val transfers = ConcurrentHashMap<UUID, CompletableFuture<File>>()

  private fun transfer(request: FileTransmissionRequest) = transfers.computeIfAbsent(request.uuid) { CompletableFuture() }

  /** Sends [file]; completes when the other side has it. */
  fun sendFileAsync(file: File, request: FileTransmissionRequest): CompletableFuture<Unit> {
    val target = transfer(request)
    return CompletableFuture.supplyAsync {
      val received = Files.createTempFile(request.name.ifEmpty { "transfer" }, ".received").toFile()
      file.copyTo(received, overwrite = true)
      target.complete(received)
    }
  }

  /** Completes with the received copy of the file sent under [request]. */
  fun receiveFileAsync(request: FileTransmissionRequest): CompletableFuture<File> =
    transfer(request).whenComplete { _, _ -> transfers.remove(request.uuid) }
}
