package com.jetbrains.thinclient.connection

import com.jetbrains.thinclient.connection2.Connectable
import com.jetbrains.thinclient.connection2.LinkConnector
import com.jetbrains.thinclient.link.ConnectionFlowArguments
import com.jetbrains.thinclient.link.LinkConnectionFlow

object ConnectionDialer {
  fun dial(arguments: ConnectionFlowArguments): Connectable = LinkConnector(LinkConnectionFlow(arguments))
}
