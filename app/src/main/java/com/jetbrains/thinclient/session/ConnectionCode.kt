package com.jetbrains.thinclient.session

/** Why a guest's session ended, as the exit code of the session (and of the frontend process) tells it. */
enum class ConnectionCode(private val exitCode: Int) {
  CLOSE(0),
  ERROR(1),
  CRASH(2),
  SESSION_EXPIRED(3),
  CLIENT_CONFLICT(4),
  OTHER_CONTROLLER_LAUNCHED(5),
  GUEST_LIMIT_REACHED(6),
  CONFLICT(7),
  NO_RETRIES_LEFT(8),
  SESSION_NOT_FOUND(9),
  CONNECTION_DECLINED(10),
  FREE_SESSION_ENDED(11),
  KICK(12),
  HOST_LEFT(13),
  HOST_EXIT(14),
  /** An exit code no known reason has. */
  UNKNOWN(-1);

  fun exitCode(): Int = exitCode

  companion object {
    @JvmStatic
    fun fromExitCode(exitCode: Int): ConnectionCode = entries.firstOrNull { it != UNKNOWN && it.exitCode == exitCode } ?: UNKNOWN
  }
}
