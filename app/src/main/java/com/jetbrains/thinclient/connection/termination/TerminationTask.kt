package com.jetbrains.thinclient.connection.termination

// Work to do once a session with the host has ended.
interface TerminationTask {
  suspend fun runAfterTermination()

  fun getMessage(): String
}
