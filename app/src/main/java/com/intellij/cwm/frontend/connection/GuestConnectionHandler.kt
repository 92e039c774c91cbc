/*
 * Reacts to connection-state changes for a guest session by showing the matching dialog and then
 * closing the session. Terminated states go straight to handleTerminated, which moves to the EDT
 * and lets showConnectionDialog pick a GuestNotifications dialog for the ConnectionCode, passing
 * onSessionClosed as the close callback. Declined states are first turned into equivalent
 * Terminated states and handed back to processConnectionState. All message keys and prefixes come
 * from a companion-object string table that is filled once in init and decoded slot by slot on
 * first use.
 */
package com.intellij.cwm.frontend.connection

import com.intellij.cwm.frontend.notifications.GuestNotifications
import com.intellij.cwm.plugin.common.CodeWithMeCommonBundle
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.ui.Messages
import com.intellij.platform.split.connection.ConnectionDeclineReason
import com.intellij.util.application
import com.intellij.util.concurrency.ThreadingAssertions
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.session.ConnectionCode
import com.jetbrains.thinclient.session.decline.DeclineReasonMessage
import com.jetbrains.thinclient.session.handler.ConnectionStateHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GuestConnectionHandler(coroutineScope: CoroutineScope) : ConnectionStateHandler(coroutineScope) {
  /**
   * Computed once per instance, so it needs a current client session on the application when the
   * handler is constructed; it joins a decoded prefix with that session's client id.
   */
  private val sessionTag = decodeString(278314095, 278314260, 38066016838756L.toInt()) +
                           ClientSessionsUtil.getCurrentSession(application).clientId.value

  /**
   * The same tag also begins the IllegalStateException message thrown for unhandled codes.
   */
  override fun logPrefix(): String = sessionTag

  /**
   * Only Terminated and Declined states lead to any action; every other kind falls into the empty
   * else branch.
   */
  override suspend fun handleConnectionState(state: ConnectionStateKind) {
    when (state) {
      is ConnectionStateKind.Terminated -> {
        handleTerminated(state.exitCode, state.message)
      }
      is ConnectionStateKind.Declined -> {
        // A decline is not shown here directly; it is rewritten as a Terminated state and passed
        // to the base class's processConnectionState.
        processConnectionState(state.toTerminatedState())
      }
      else -> {
        // Ignore
      }
    }
  }

  override suspend fun handleTerminated(exitCode: Int, message: String?) {
    // showConnectionDialog asserts it is on the EDT, so it must be called inside this context;
    // ModalityState.any() lets the dialog appear even while another modal dialog is open.
    withContext(Dispatchers.EDT + ModalityState.any().asContextElement()) {
      // The close callback closes the session with the original exit code, not with the code that
      // findConnectionCode maps it to.
      showConnectionDialog(findConnectionCode(exitCode), message) { onSessionClosed(exitCode) }
    }
  }

  private fun showConnectionDialog(connectionCode: ConnectionCode, message: String?, onClose: (() -> Unit)? = null) {
    ThreadingAssertions.assertEventDispatchThread()
    // This one key is shared by every decodeString call in this method; each call picks its slot
    // through its own selector.
    val stringKey = 109573458983562L.toInt()
    when (connectionCode) {
      // SESSION_EXPIRED and CLIENT_CONFLICT show nothing and never invoke onClose, so
      // onSessionClosed is not called for them.
      ConnectionCode.SESSION_EXPIRED -> {}
      ConnectionCode.CLIENT_CONFLICT -> {}
      // These codes show no dialog; the callback runs at once on the EDT.
      ConnectionCode.OTHER_CONTROLLER_LAUNCHED, ConnectionCode.CLOSE -> {
        onClose?.invoke()
      }

      ConnectionCode.GUEST_LIMIT_REACHED -> {
        GuestNotifications.showGuestLimitReachedDialog(onClose = onClose)
      }

      // This branch does not receive onClose, so the session-closed callback never runs for
      // CONFLICT.
      ConnectionCode.CONFLICT -> {
        Messages.showErrorDialog(PlatformFrontendSplitBundle.message(decodeString(-253320573, 253327842, stringKey)), PlatformFrontendSplitBundle.message(decodeString(-253320572, 253302424, stringKey)))
      }

      ConnectionCode.NO_RETRIES_LEFT -> {
        GuestNotifications.showNoRetriesLeftDialog(onClose = onClose)
      }

      ConnectionCode.SESSION_NOT_FOUND -> {
        // A null message makes require throw IllegalArgumentException before any dialog is shown,
        // and onClose is skipped.
        require(message != null) { decodeString(-253320571, 253327473, stringKey) }
        GuestNotifications.showSessionNotFoundDialog(message, onClose = onClose)
      }

      // Unlike SESSION_NOT_FOUND, a null message is passed through to the dialog unchanged here.
      ConnectionCode.CONNECTION_DECLINED -> {
        GuestNotifications.showCwmConnectionDeclinedDialog(message, onClose = onClose)
      }

      ConnectionCode.FREE_SESSION_ENDED -> {
        GuestNotifications.showFreeSessionEndedDialog(onClose = onClose);
      }

      ConnectionCode.KICK -> {
        GuestNotifications.showKickedByHostDialog(onClose = onClose)
      }

      ConnectionCode.HOST_LEFT -> {
        GuestNotifications.showSessionEndedByHostDialog(message, onClose = onClose)
      }

      ConnectionCode.HOST_EXIT -> {
        GuestNotifications.showCwmHostExitingDialog(message, onClose = onClose)
      }

      ConnectionCode.CRASH, ConnectionCode.ERROR -> {
        // A null message is replaced by a default text from CodeWithMeCommonBundle.
        GuestNotifications.showCwmErrorDialog(
          message ?: CodeWithMeCommonBundle.message(decodeString(-253320570, -253305060, stringKey)),
          onClose = onClose)
      }

      else -> {
        // Any code not listed above ends here, and an exception is thrown instead of a dialog
        // being shown.
        throw IllegalStateException(logPrefix() + decodeString(-253320569, 253327077, stringKey) + connectionCode)
      }
    }
  }

  /**
   * Maps four decline reasons to the ConnectionCode with the same meaning, using its exitCode()
   * and the DeclineReasonMessage text; findConnectionCode later turns that exit code back into the
   * branch chosen in showConnectionDialog.
   */
  private fun ConnectionStateKind.Declined.toTerminatedState(): ConnectionStateKind.Terminated {
    return when (reason) {
      ConnectionDeclineReason.UserDeclined -> {
        ConnectionStateKind.Terminated(ConnectionCode.CONNECTION_DECLINED.exitCode(), DeclineReasonMessage(ConnectionDeclineReason.UserDeclined).text())
      }
      ConnectionDeclineReason.GuestLimitReached -> {
        ConnectionStateKind.Terminated(ConnectionCode.GUEST_LIMIT_REACHED.exitCode(), DeclineReasonMessage(ConnectionDeclineReason.GuestLimitReached).text())
      }
      ConnectionDeclineReason.OtherControllerLaunched -> {
        ConnectionStateKind.Terminated(ConnectionCode.OTHER_CONTROLLER_LAUNCHED.exitCode(), DeclineReasonMessage(ConnectionDeclineReason.OtherControllerLaunched).text())
      }
      ConnectionDeclineReason.HostExit -> {
        ConnectionStateKind.Terminated(ConnectionCode.HOST_EXIT.exitCode(), DeclineReasonMessage(ConnectionDeclineReason.HostExit).text())
      }
      else -> {
        // error() throws IllegalStateException for any other decline reason.
        error(decodeString(-710276547, -710268373, 76369523757631L.toInt()) + reason)
      }
    }
  }

  companion object {
    /**
     * Filled once in init; a slot is read only the first time decodeString resolves it.
     */
    private val encodedStrings: Array<String?>
    /**
     * Cache parallel to encodedStrings; a null slot means that entry has not been decoded yet.
     */
    private val decodedStrings: Array<String?>

    init {
      // Both unpack calls write into this 9-slot array in sequence, and the second call starts at
      // the count returned by the first.
      val strings = arrayOfNulls<String>(9)
      var count = 0
      count = unpackStrings("", '\u0002'.code, 10, strings, count)
      unpackStrings("", '\u001e'.code, 121, strings, count)
      encodedStrings = strings
      decodedStrings = arrayOfNulls(9)
    }

    // Splits a packed blob into chunks; each chunk after the first is preceded by a char holding its length.
    private fun unpackStrings(packed: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      // Returns the next free slot index, so calls can be chained.
      var count = start
      var length = firstLength
      var position = 0
      while (true) {
        val chars = packed.substring(position, position + length).toCharArray()
        var index = 0
        do {
          // Each char is XORed with the key mixed with a mask chosen by index mod 7, so the mask
          // pattern repeats every 7 chars; for example, index 8 uses slot 1.
          chars[index] = (chars[index].code xor (key xor chunkMask(index % 7))).toChar()
          index++
        }
        while (index < chars.size)
        target[count++] = String(chars).intern()
        position += length
        // The loop ends when the end of the blob is reached; otherwise the char at position gives
        // the next chunk's length and is skipped.
        if (position >= packed.length) {
          return count
        }
        length = packed[position].code
        position++
      }
    }

    /**
     * Positions 6 and above fall to the else branch, and index % 7 makes 6 the only such slot
     * used.
     */
    private fun chunkMask(slot: Int): Int = when (slot) {
      0 -> 45
      1 -> 37
      2 -> 57
      3 -> 25
      4 -> 9
      5 -> 80
      else -> 77
    }

    // Decodes a stored string lazily and caches the result.
    private fun decodeString(selector: Int, seed: Int, key: Int): String {
      // The slot comes from selector XOR key XOR a constant, kept to the low 16 bits; it must fall
      // in 0..8, or the array access throws.
      val index = (selector xor key xor 0xffffd80a.toInt()) and 0xffff
      // Each slot is decoded once; later calls return the cached string.
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        // The first char's low byte selects an offset from the substitute table, and both running
        // keys start from it.
        val offset = substitute(chars[0].code and 0xff)
        val mixed = seed xor key
        // The even and odd keys come from the low and second bytes of seed XOR key, minus offset,
        // wrapped into 0..255; for example, 10 - 30 = -20 becomes 236.
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions use separate running keys that do not affect each other.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // The key is rotated right by 3 within 8 bits (for example, 1 becomes 32), then XORed
            // with the decoded char, so each char depends on the previous same-parity char and
            // decoding must run front to back.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // The string is interned before caching, so repeated lookups return the same instance.
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }

    /**
     * Fixed lookup table; values 0..254 are listed, anything else maps to 215, and the only caller
     * passes a value masked to 0..255.
     */
    private fun substitute(value: Int): Int = when (value) {
      0 -> 24
      1 -> 87
      2 -> 167
      3 -> 8
      4 -> 134
      5 -> 103
      6 -> 176
      7 -> 29
      8 -> 128
      9 -> 17
      10 -> 130
      11 -> 246
      12 -> 122
      13 -> 223
      14 -> 123
      15 -> 72
      16 -> 156
      17 -> 105
      18 -> 138
      19 -> 78
      20 -> 216
      21 -> 129
      22 -> 209
      23 -> 63
      24 -> 202
      25 -> 208
      26 -> 85
      27 -> 10
      28 -> 7
      29 -> 221
      30 -> 40
      31 -> 34
      32 -> 124
      33 -> 163
      34 -> 145
      35 -> 148
      36 -> 241
      37 -> 164
      38 -> 172
      39 -> 69
      40 -> 60
      41 -> 30
      42 -> 4
      43 -> 251
      44 -> 31
      45 -> 101
      46 -> 191
      47 -> 231
      48 -> 98
      49 -> 131
      50 -> 173
      51 -> 65
      52 -> 67
      53 -> 171
      54 -> 38
      55 -> 33
      56 -> 245
      57 -> 214
      58 -> 91
      59 -> 32
      60 -> 118
      61 -> 114
      62 -> 71
      63 -> 79
      64 -> 240
      65 -> 102
      66 -> 238
      67 -> 222
      68 -> 151
      69 -> 226
      70 -> 242
      71 -> 253
      72 -> 125
      73 -> 185
      74 -> 97
      75 -> 76
      76 -> 187
      77 -> 22
      78 -> 46
      79 -> 66
      80 -> 109
      81 -> 239
      82 -> 207
      83 -> 250
      84 -> 25
      85 -> 230
      86 -> 49
      87 -> 196
      88 -> 189
      89 -> 170
      90 -> 219
      91 -> 162
      92 -> 81
      93 -> 77
      94 -> 80
      95 -> 115
      96 -> 15
      97 -> 203
      98 -> 178
      99 -> 18
      100 -> 50
      101 -> 104
      102 -> 152
      103 -> 229
      104 -> 146
      105 -> 142
      106 -> 119
      107 -> 149
      108 -> 42
      109 -> 106
      110 -> 16
      111 -> 14
      112 -> 186
      113 -> 51
      114 -> 1
      115 -> 177
      116 -> 181
      117 -> 139
      118 -> 141
      119 -> 43
      120 -> 243
      121 -> 93
      122 -> 212
      123 -> 169
      124 -> 232
      125 -> 41
      126 -> 206
      127 -> 157
      128 -> 70
      129 -> 147
      130 -> 236
      131 -> 220
      132 -> 168
      133 -> 53
      134 -> 254
      135 -> 6
      136 -> 99
      137 -> 35
      138 -> 247
      139 -> 211
      140 -> 195
      141 -> 58
      142 -> 11
      143 -> 166
      144 -> 161
      145 -> 20
      146 -> 120
      147 -> 255
      148 -> 73
      149 -> 165
      150 -> 0
      151 -> 133
      152 -> 154
      153 -> 68
      154 -> 19
      155 -> 179
      156 -> 160
      157 -> 159
      158 -> 121
      159 -> 233
      160 -> 96
      161 -> 2
      162 -> 158
      163 -> 198
      164 -> 228
      165 -> 100
      166 -> 56
      167 -> 210
      168 -> 88
      169 -> 183
      170 -> 83
      171 -> 39
      172 -> 47
      173 -> 153
      174 -> 248
      175 -> 213
      176 -> 200
      177 -> 48
      178 -> 108
      179 -> 57
      180 -> 237
      181 -> 127
      182 -> 45
      183 -> 23
      184 -> 201
      185 -> 86
      186 -> 90
      187 -> 107
      188 -> 227
      189 -> 143
      190 -> 55
      191 -> 94
      192 -> 52
      193 -> 126
      194 -> 244
      195 -> 12
      196 -> 135
      197 -> 225
      198 -> 74
      199 -> 113
      200 -> 188
      201 -> 92
      202 -> 110
      203 -> 175
      204 -> 184
      205 -> 205
      206 -> 194
      207 -> 5
      208 -> 37
      209 -> 144
      210 -> 28
      211 -> 21
      212 -> 132
      213 -> 140
      214 -> 64
      215 -> 249
      216 -> 95
      217 -> 3
      218 -> 235
      219 -> 116
      220 -> 217
      221 -> 62
      222 -> 155
      223 -> 36
      224 -> 44
      225 -> 61
      226 -> 9
      227 -> 89
      228 -> 27
      229 -> 82
      230 -> 150
      231 -> 193
      232 -> 252
      233 -> 75
      234 -> 117
      235 -> 182
      236 -> 234
      237 -> 204
      238 -> 192
      239 -> 111
      240 -> 197
      241 -> 136
      242 -> 190
      243 -> 199
      244 -> 112
      245 -> 180
      246 -> 174
      247 -> 13
      248 -> 218
      249 -> 54
      250 -> 59
      251 -> 26
      252 -> 84
      253 -> 224
      254 -> 137
      else -> 215
    }
  }
}
