// Stand-in for JetBrains rd's IRdDynamic (outside code that can't be had): an entity with a location.
package com.jetbrains.rd.framework

import com.jetbrains.rd.util.string.RName

interface IRdDynamic {
  val location: RName
}
