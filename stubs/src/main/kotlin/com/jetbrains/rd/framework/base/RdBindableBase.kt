// Stand-in for JetBrains rd's RdBindableBase (outside code that can't be had): a bindable entity with id and parent.
package com.jetbrains.rd.framework.base

import com.jetbrains.rd.framework.IRdDynamic
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.util.string.RName

open class RdBindableBase(override var rdid: RdId, override var location: RName) : IRdWireable {
  var parent: IRdDynamic? = null
}
