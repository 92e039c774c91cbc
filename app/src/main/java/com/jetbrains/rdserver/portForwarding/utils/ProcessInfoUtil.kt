package com.jetbrains.rdserver.portForwarding.utils

/** Facts about local processes (which program listens on a forwarded port), from the operating system. */
abstract class ProcessInfoUtil {
  class ProcessInfo(val pid: Int, val commandLine: String)

  /** The process [pid]; throws if there is no such process or its command line can't be read. */
  abstract fun get(pid: Int): ProcessInfo

  private class FromProcessHandle : ProcessInfoUtil() {
    override fun get(pid: Int): ProcessInfo {
      val handle = ProcessHandle.of(pid.toLong()).orElseThrow { IllegalArgumentException("No process $pid") }
      val info = handle.info()
      val commandLine = info.commandLine().orElseGet {
        info.command().orElseThrow { IllegalStateException("The command line of process $pid can't be read") }
      }
      return ProcessInfo(pid, commandLine)
    }
  }

  companion object {
    val forCurrentOs: ProcessInfoUtil = FromProcessHandle()
  }
}
