package com.jetbrains.codeWithMe.model

// The backend process that asks the client's SSH agent for a key: its pid, executable and command line (with the
// process tree when the backend could read it).
data class SshRequesterProcessInfo(
  val pid: Long,
  val executable: String,
  val fullCommandLine: String,
  val processTree: String?,
)
