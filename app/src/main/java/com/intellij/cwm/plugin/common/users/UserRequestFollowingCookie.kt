package com.intellij.cwm.plugin.common.users

/**
 * Marks following changes made by the local user while they are sent, so the echo of the change is not taken for a
 * request from someone else.
 */
object UserRequestFollowingCookie {
  private val localChange = ThreadLocal.withInitial { false }

  val isLocalChange: Boolean get() = localChange.get()

  fun <T> using(action: () -> T): T {
    val previous = localChange.get()
    localChange.set(true)
    try {
      return action()
    }
    finally {
      localChange.set(previous)
    }
  }
}
