// Stand-in for JetBrains rd's logger factory (outside code): where rd's loggers come from.
package com.jetbrains.rd.util

interface ILoggerFactory {
  fun getLogger(category: String): ILog
}
