// Stand-in for the IntelliJ Platform's Logger (host API): writes to standard error.
package com.intellij.openapi.diagnostic

open class Logger(private val category: String) {
  companion object {
    @JvmStatic
    fun getInstance(category: String): Logger = Logger(category)

    @JvmStatic
    fun getInstance(cls: Class<*>): Logger = Logger("#" + cls.name)

    private val debugEnabled = System.getProperty("idea.log.debug") != null
  }

  open val isDebugEnabled: Boolean get() = debugEnabled
  open val isTraceEnabled: Boolean get() = debugEnabled

  private fun log(level: String, message: Any?, t: Throwable?) {
    System.err.println("$level - $category - $message")
    t?.printStackTrace()
  }

  open fun trace(message: String?) { if (isTraceEnabled) log("TRACE", message, null) }
  open fun trace(t: Throwable?) { if (isTraceEnabled) log("TRACE", null, t) }
  open fun debug(message: String?) { if (isDebugEnabled) log("DEBUG", message, null) }
  open fun debug(message: String?, t: Throwable?) { if (isDebugEnabled) log("DEBUG", message, t) }
  open fun debug(t: Throwable?) { if (isDebugEnabled) log("DEBUG", null, t) }
  open fun info(message: String?) = log("INFO", message, null)
  open fun info(message: String?, t: Throwable?) = log("INFO", message, t)
  open fun info(t: Throwable?) = log("INFO", null, t)
  open fun warn(message: String?) = log("WARN", message, null)
  open fun warn(message: String?, t: Throwable?) = log("WARN", message, t)
  open fun warn(t: Throwable?) = log("WARN", null, t)
  open fun error(message: String?) = log("ERROR", message, null)
  open fun error(message: String?, t: Throwable?) = log("ERROR", message, t)
  open fun error(t: Throwable?) = log("ERROR", null, t)
}

inline fun <reified T : Any> logger(): Logger = Logger.getInstance(T::class.java)

fun logger(category: String): Logger = Logger.getInstance(category)

inline fun Logger.debug(lazyMessage: () -> String) {
  if (isDebugEnabled) debug(lazyMessage())
}

inline fun Logger.trace(lazyMessage: () -> String) {
  if (isTraceEnabled) trace(lazyMessage())
}

fun Logger.debug(e: Throwable?, lazyMessage: () -> String) {
  if (isDebugEnabled) debug(lazyMessage(), e)
}
