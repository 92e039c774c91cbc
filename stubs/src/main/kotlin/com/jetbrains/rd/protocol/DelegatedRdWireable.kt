// Stand-in for JetBrains rd's DelegatedRdWireable (outside code that can't be had): a wireable that forwards to another.
package com.jetbrains.rd.protocol

import com.jetbrains.rd.framework.base.IRdWireable

interface DelegatedRdWireable : IRdWireable {
  val delegate: IRdWireable
}
