package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.DataContext

/** The timestamps of the client action being performed; resolves data ids to data. */
class ActionTimestamps(private val timestamps: List<ActionTimestamp<*>>) : DataContext {
  override fun getData(dataId: String): Any? = timestamps.firstOrNull { it.key.name == dataId }?.getData()

  /** Runs [action] with these timestamps as the current ones. */
  inline fun <T> use(action: () -> T): T {
    val previous = current.get()
    current.set(this)
    try {
      return action()
    }
    finally {
      current.set(previous)
    }
  }

  companion object {
    @PublishedApi
    internal val current = ThreadLocal<ActionTimestamps?>()

    /** The timestamps of the action being performed on this thread, null outside an action. */
    fun current(): ActionTimestamps? = current.get()
  }
}
