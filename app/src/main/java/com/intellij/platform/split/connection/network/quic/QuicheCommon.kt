package com.intellij.platform.split.connection.network.quic

import com.ochafik.lang.jnaerator.runtime.NativeSize
import java.io.IOException

/** Conversions to quiche's C types and its error codes (negative results, quiche.h's `quiche_error`). */
object QuicheCommon {
  private const val QUICHE_ERR_DONE = -1L

  private val errorNames = mapOf(
    -1L to "DONE", -2L to "BUFFER_TOO_SHORT", -3L to "UNKNOWN_VERSION", -4L to "INVALID_FRAME",
    -5L to "INVALID_PACKET", -6L to "INVALID_STATE", -7L to "INVALID_STREAM_STATE", -8L to "INVALID_TRANSPORT_PARAM",
    -9L to "CRYPTO_FAIL", -10L to "TLS_FAIL", -11L to "FLOW_CONTROL", -12L to "STREAM_LIMIT",
    -13L to "FINAL_SIZE", -14L to "CONGESTION_CONTROL", -15L to "STREAM_STOPPED", -16L to "STREAM_RESET",
    -17L to "ID_LIMIT", -18L to "OUT_OF_IDENTIFIERS", -19L to "KEY_UPDATE", -20L to "CRYPTO_BUFFER_EXCEEDED",
  )

  fun toNativeSize(size: Int): NativeSize = NativeSize(size.toLong())

  fun toBoolean(value: Byte): Boolean = value.toInt() != 0

  fun toByte(value: Boolean): Byte = if (value) 1 else 0

  fun isQuicheErrDone(result: Long): Boolean = result == QUICHE_ERR_DONE

  fun getQuicheErrorName(code: Long): String = errorNames[code] ?: "UNKNOWN($code)"

  fun getQuicheErrorName(code: Int): String = getQuicheErrorName(code.toLong())

  /** Throws when [result] of [operation] is a quiche error. */
  fun assertQuicheError(operation: String, result: Long) {
    if (result < 0) throw IOException("$operation failed: ${getQuicheErrorName(result)}")
  }
}
