// Stand-in for quiche's JNA binding (the QUIC library's maker's): struct quiche_recv_info.
package com.jetbrains.quiche.stubs

import com.sun.jna.Pointer
import com.sun.jna.Structure

@Structure.FieldOrder("from", "from_len", "to", "to_len")
open class quiche_recv_info() : Structure() {
  @JvmField var from: Pointer? = null
  @JvmField var from_len: Int = 0
  @JvmField var to: Pointer? = null
  @JvmField var to_len: Int = 0

  constructor(from: Pointer?, from_len: Int, to: Pointer?, to_len: Int) : this() {
    this.from = from
    this.from_len = from_len
    this.to = to
    this.to_len = to_len
  }
}
