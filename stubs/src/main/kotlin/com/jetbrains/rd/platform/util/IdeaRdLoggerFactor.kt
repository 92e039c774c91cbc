// Stand-in for rd platform's logger factory (host API): rd's loggers write to the IDE's log.
package com.jetbrains.rd.platform.util

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.util.ILog
import com.jetbrains.rd.util.ILoggerFactory

object IdeaRdLoggerFactor : ILoggerFactory {
  override fun getLogger(category: String): ILog = object : ILog {
    private val logger = Logger.getInstance(category)
    override fun error(message: Any?, throwable: Throwable?) = logger.error(message?.toString(), throwable)
  }
}
