package com.jetbrains.rdserver.debugger

import com.jetbrains.rdserver.actions.ActionTimestamps

/** Debugger requests of clients; those arriving while a client action is being performed are not acted on. */
object BackendDebuggerHost {
  fun actionTimestamps(): ActionTimestamps? = ActionTimestamps.current()
}
