// Stand-in for quiche's JNA binding (the QUIC library's maker's): struct quiche_send_info over caller memory.
package com.jetbrains.quiche.stubs

import com.sun.jna.Pointer
import com.sun.jna.Structure

@Structure.FieldOrder("from", "from_len", "to", "to_len", "at_sec", "at_nsec")
open class quiche_send_info() : Structure() {
  @JvmField var from: ByteArray = ByteArray(128)
  @JvmField var from_len: Int = 0
  @JvmField var to: ByteArray = ByteArray(128)
  @JvmField var to_len: Int = 0
  @JvmField var at_sec: Long = 0
  @JvmField var at_nsec: Long = 0

  constructor(memory: Pointer) : this() {
    useMemory(memory)
  }
}
