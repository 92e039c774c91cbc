package com.intellij.platform.split.connection.network.quic

import com.jetbrains.quiche.QuicheLibrary
import com.sun.jna.Native

/** The quiche QUIC library, loaded from the native library path on first use. */
object Quiche {
  val library: QuicheLibrary by lazy { Native.load("quiche", QuicheLibrary::class.java) }
}
