// Stand-in for JetBrains rd's IRdWireable (outside code that can't be had): an entity reachable on the wire by id.
package com.jetbrains.rd.framework.base

import com.jetbrains.rd.framework.IRdDynamic
import com.jetbrains.rd.framework.RdId

interface IRdWireable : IRdDynamic {
  val rdid: RdId
}
