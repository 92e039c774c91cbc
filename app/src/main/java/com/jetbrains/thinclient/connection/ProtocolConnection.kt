package com.jetbrains.thinclient.connection

import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.split.connection.TransportType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.BufferedReader
import java.io.Closeable
import java.io.IOException
import java.io.InputStreamReader
import java.io.PrintWriter
import java.net.InetSocketAddress
import java.net.Socket
import java.nio.charset.StandardCharsets

// What the host tells a client it accepted: its certificate fingerprint and the project it shares.
class HostInfo(private val fingerprint: String, private val projectPath: String) {
  fun fingerprint(): String = fingerprint
  fun projectPath(): String = projectPath
}

class ConnectionDeclinedException(message: String) : IOException(message)

// A connection the host has accepted; it ends when either side closes it.
class HostConnection internal constructor(private val socket: Socket, private val reader: BufferedReader, private val info: HostInfo) : Closeable {
  fun hostInfo(): HostInfo = info

  // A link's connection is a socket straight to the host.
  val transportType: TransportType get() = TransportType.DIRECT

  // Waits until the host ends the session.
  suspend fun awaitClosed() = withContext(Dispatchers.IO) {
    try {
      while (reader.readLine() != null) {}
    }
    catch (_: IOException) {
    }
  }

  override fun close() = socket.close()
}

// Connects to the host and presents the session key; the host answers with OK and its info, or DENIED and why.
internal class ProtocolConnection(private val data: ArgBundle) {
  suspend fun run(): HostConnection = withContext(Dispatchers.IO) {
    val socket = Socket()
    try {
      socket.connect(InetSocketAddress(data.host, data.port), 10_000)
      val reader = BufferedReader(InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))
      PrintWriter(socket.getOutputStream(), true, StandardCharsets.UTF_8).println("CONNECT ${data.sessionKey}")
      val answer = reader.readLine() ?: throw ConnectionDeclinedException("the host closed the connection")
      val parts = answer.split(' ', limit = 3)
      when {
        parts[0] == "OK" && parts.size == 3 -> HostConnection(socket, reader, HostInfo(parts[1], parts[2]))
        parts[0] == "DENIED" -> throw ConnectionDeclinedException(parts.drop(1).joinToString(" ").ifEmpty { "declined" })
        else -> throw ConnectionDeclinedException("unexpected answer: $answer")
      }.also { Logger.getInstance(ProtocolConnection::class.java).info("Connected to ${data.host}:${data.port}") }
    }
    catch (e: Throwable) {
      socket.close()
      throw e
    }
  }
}
