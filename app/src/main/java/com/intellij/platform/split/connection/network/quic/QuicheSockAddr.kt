package com.intellij.platform.split.connection.network.quic

import com.sun.jna.Memory
import com.sun.jna.Platform
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetSocketAddress

/** A socket address as a native `struct sockaddr_in`/`sockaddr_in6` for quiche. */
class QuicheSockAddr(address: InetSocketAddress) {
  val nativeSize: Int
  val quicheSockAddr: Memory

  init {
    val ip = address.address
    nativeSize = if (ip is Inet6Address) 28 else 16
    quicheSockAddr = Memory(nativeSize.toLong()).apply { clear() }
    val family = when {
      ip is Inet4Address -> 2
      Platform.isMac() -> 30
      Platform.isWindows() -> 23
      else -> 10
    }
    if (Platform.isMac()) {
      quicheSockAddr.setByte(0, nativeSize.toByte())
      quicheSockAddr.setByte(1, family.toByte())
    }
    else {
      quicheSockAddr.setShort(0, family.toShort())
    }
    // the port in network byte order
    quicheSockAddr.setByte(2, (address.port shr 8).toByte())
    quicheSockAddr.setByte(3, address.port.toByte())
    quicheSockAddr.write(if (ip is Inet6Address) 8 else 4, ip.address, 0, ip.address.size)
  }

  fun size(): Int = nativeSize
}

val InetSocketAddress.quicheSockAddr: QuicheSockAddr get() = QuicheSockAddr(this)
