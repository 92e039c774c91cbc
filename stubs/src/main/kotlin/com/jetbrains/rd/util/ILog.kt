// Stand-in for JetBrains rd's logging (outside code that can't be had): a logger and the default error logger.
package com.jetbrains.rd.util

import com.intellij.openapi.diagnostic.Logger

interface ILog {
  fun error(message: Any?, throwable: Throwable?)
}

fun ILog.error(message: Any?, throwable: Throwable?) = this.error(message, throwable)

object RdDefaultErrorLoggerHolder {
  val defaultErrorLogger: ILog = object : ILog {
    private val logger = Logger.getInstance("rd")
    override fun error(message: Any?, throwable: Throwable?) = logger.error(message?.toString(), throwable)
  }
}
