package com.jetbrains.codeWithMe.example.connection

import com.intellij.platform.split.connection.coroutines.ConnectionManager
import com.jetbrains.codeWithMe.example.TestHost
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.channels.ServerSocketChannel
import java.nio.channels.SocketChannel

/**
 * Connecting through plugin.xml's ConnectionManager: the connection's state property is the obfuscated
 * ClientCounterProperty, whose string table is empty in the first commit, so the job fails when it is loaded.
 */
class ConnectionManagerTest {
  @Test
  fun `a connection's state property fails at load`() {
    val manager = TestHost.host.application.getService(ConnectionManager::class.java)
    ServerSocketChannel.open().bind(InetSocketAddress(InetAddress.getLoopbackAddress(), 0)).use { server ->
      SocketChannel.open(server.localAddress).use { channel ->
        val error = assertThrows<ExceptionInInitializerError> { manager.connect("loopback", channel) {} }
        println("connect: ${error.cause}")
      }
    }
  }
}
