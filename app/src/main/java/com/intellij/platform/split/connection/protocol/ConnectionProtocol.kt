package com.intellij.platform.split.connection.protocol

import com.jetbrains.rd.framework.IRdDynamic
import com.jetbrains.rd.framework.RdId

/** The protocol a connection serves: finds its bound entities by id. */
interface ConnectionProtocol {
  fun tryGetById(id: RdId): IRdDynamic?
}
