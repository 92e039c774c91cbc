package com.intellij.platform.split.connection.network

import com.jetbrains.rd.util.lifetime.Lifetime
import java.net.InetSocketAddress

/** A UDP socket shared by several users: each advises on the packets of the peer it talks to. */
interface IDatagramSocketWrapper {
  val localAddress: InetSocketAddress?

  fun send(data: ByteArray, address: InetSocketAddress)

  /** Calls [handler] with every packet received from [address] while [lifetime] is alive. */
  fun adviseOnSpecificAddressPackets(lifetime: Lifetime, address: InetSocketAddress, handler: (ByteArray) -> Unit)

  /** Calls [handler] with the packets no specific handler took. */
  fun adviseOnRemainingPackets(lifetime: Lifetime, handler: (InetSocketAddress, ByteArray) -> Unit)
}
