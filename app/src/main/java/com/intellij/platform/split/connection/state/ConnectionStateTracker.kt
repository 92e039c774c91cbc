/*
 * Keeps a connection's current state in a replayed shared flow and checks each requested state
 * change against a fixed transition table before passing it to subclasses. publishState puts
 * requests into stateEvents, and a coroutine started in init collects them. That coroutine
 * compares each request with the latest value in stateFlow via canTransition and calls the
 * abstract changeState for accepted ones. A second coroutine debug-logs every state seen on
 * stateFlow. Log and error texts are built from a packed string table that is decoded lazily and
 * cached per entry, so scope must be able to run both coroutines from construction on.
 */
package com.intellij.platform.split.connection.state

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind.Closed
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind.Connected
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind.Connecting
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind.Declined
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind.Faulted
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind.NotConnected
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind.Terminated

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Tracks connection state transitions and provides a shared flow for state observation (see [sharedStateFlow]).
 */
abstract class ConnectionStateTracker(protected val scope: CoroutineScope) {

  companion object {
    /**
     * The second unpackStrings call starts writing at the count returned by the first, so its
     * entries follow the first call's entries in the nine slots.
     */
    private val stringTable: Array<String?> = arrayOfNulls<String>(9).also { strings ->
      val count = unpackStrings("", 14, 84, strings, 0)
      unpackStrings("", 34, 9, strings, count)
    }
    /**
     * This array runs parallel to stringTable, using the same index, and decodeString fills each
     * slot on first use.
     */
    private val stringCache = arrayOfNulls<String>(9)

    private val log = Logger.getInstance(Companion::class.java)
    /**
     * Emitted in init before any collector starts, so stateFlow.first() returns at once instead of
     * suspending.
     */
    private val initialState: ConnectionStateKind = NotConnected

    /**
     * With a replay of one, new collectors get only the latest state. The extra buffer of ten lets
     * emits go ahead without suspending until ten values are pending for a slow subscriber.
     */
    private const val REPLAY_COUNT = 1
    private const val BUFFER_CAPACITY = 10

    // Splits a packed blob into chunks (the first length is given, every further length precedes its chunk) and unmasks each chunk.
    private fun unpackStrings(blob: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      var count = start
      var length = firstLength
      var offset = 0
      while (true) {
        // Each chunk spans length characters starting at offset.
        val chars = blob.substring(offset, offset + length).toCharArray()
        var i = 0
        do {
          // Each character is XORed with key combined with a mask that repeats every seven
          // positions. For example, i = 8 uses unpackMask(1) = 71, so that character is XORed with
          // key xor 71.
          chars[i] = (chars[i].code xor (key xor unpackMask(i % 7))).toChar()
          // The do-while handles index 0 before checking the size, so every chunk must hold at
          // least one character.
          i++
        } while (i < chars.size)
        // The result is interned, stored at count, and count advances, which is why the return
        // value marks the next free slot.
        target[count++] = String(chars).intern()
        offset += length
        // Unpacking stops once offset reaches the end of the blob. Otherwise the character at
        // offset gives the next chunk's length and is skipped.
        if (offset >= blob.length) return count
        length = blob[offset].code
        offset++
      }
    }

    /**
     * Callers pass i % 7, so only positions 0 through 6 occur, and position 6 falls to the else
     * branch, giving 11.
     */
    private fun unpackMask(position: Int): Int =
      when (position) {
        0 -> 126
        1 -> 71
        2 -> 7
        3 -> 24
        4 -> 111
        5 -> 57
        else -> 11
      }

    // Decodes an entry of the string table on first use and caches it.
    private fun decodeString(id: Int, key: Int, seed: Int): String {
      // Only the low 16 bits of id xor seed xor the constant are kept, and the result must land in
      // 0..8 or the array access throws.
      val index = ((id xor seed) xor 0xffffd054.toInt()) and 0xffff
      stringCache[index]?.let { return it }
      val chars = stringTable[index]!!.toCharArray()
      // The substitution offset comes from the low byte of the entry's first character, so the
      // input to byteSubstitution is always in 0..255.
      val offset = byteSubstitution(chars[0].code and 0xff)
      val mixed = key xor seed
      // The low byte of key xor seed starts the even-position key and the next byte starts the
      // odd-position key, each reduced by offset and wrapped into 0..255. For example, a low byte
      // of 52 with an offset of 60 gives -8, which becomes 248.
      var evenKey = (mixed and 0xff) - offset
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - offset
      if (oddKey < 0) oddKey += 256
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // Shifting right by 3 and left by 5, then masking to 8 bits, rotates the key right by
          // three bits. XORing in the decoded character makes each even position depend on all
          // earlier even positions.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          // Odd positions run the same rotate-and-mix chain with their own key, independent of the
          // even chain.
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      // The decoded string is cached so later calls with the same index skip the work. Concurrent
      // first calls may each decode the entry and store equal interned strings.
      stringCache[index] = decoded
      return decoded
    }

    /**
     * Inputs 0 through 254 are looked up in the table, and 255, the only other value that can
     * reach this function, maps to 68.
     */
    private fun byteSubstitution(value: Int): Int =
      when (value) {
        0 -> 39
        1 -> 193
        2 -> 40
        3 -> 45
        4 -> 207
        5 -> 162
        6 -> 147
        7 -> 103
        8 -> 90
        9 -> 101
        10 -> 54
        11 -> 86
        12 -> 34
        13 -> 206
        14 -> 2
        15 -> 64
        16 -> 119
        17 -> 185
        18 -> 33
        19 -> 199
        20 -> 222
        21 -> 212
        22 -> 12
        23 -> 50
        24 -> 210
        25 -> 184
        26 -> 243
        27 -> 79
        28 -> 111
        29 -> 109
        30 -> 18
        31 -> 118
        32 -> 181
        33 -> 167
        34 -> 125
        35 -> 218
        36 -> 92
        37 -> 165
        38 -> 88
        39 -> 237
        40 -> 115
        41 -> 160
        42 -> 236
        43 -> 10
        44 -> 121
        45 -> 148
        46 -> 69
        47 -> 242
        48 -> 46
        49 -> 84
        50 -> 32
        51 -> 211
        52 -> 70
        53 -> 3
        54 -> 97
        55 -> 231
        56 -> 55
        57 -> 198
        58 -> 150
        59 -> 175
        60 -> 57
        61 -> 25
        62 -> 23
        63 -> 113
        64 -> 13
        65 -> 171
        66 -> 99
        67 -> 108
        68 -> 141
        69 -> 154
        70 -> 71
        71 -> 53
        72 -> 6
        73 -> 56
        74 -> 72
        75 -> 107
        76 -> 168
        77 -> 41
        78 -> 191
        79 -> 63
        80 -> 247
        81 -> 163
        82 -> 27
        83 -> 227
        84 -> 130
        85 -> 49
        86 -> 180
        87 -> 153
        88 -> 196
        89 -> 177
        90 -> 51
        91 -> 30
        92 -> 151
        93 -> 126
        94 -> 66
        95 -> 169
        96 -> 195
        97 -> 205
        98 -> 19
        99 -> 159
        100 -> 9
        101 -> 220
        102 -> 48
        103 -> 65
        104 -> 83
        105 -> 225
        106 -> 248
        107 -> 164
        108 -> 134
        109 -> 124
        110 -> 200
        111 -> 254
        112 -> 91
        113 -> 28
        114 -> 81
        115 -> 20
        116 -> 137
        117 -> 245
        118 -> 22
        119 -> 221
        120 -> 224
        121 -> 240
        122 -> 1
        123 -> 194
        124 -> 42
        125 -> 149
        126 -> 230
        127 -> 189
        128 -> 241
        129 -> 228
        130 -> 214
        131 -> 197
        132 -> 234
        133 -> 131
        134 -> 37
        135 -> 139
        136 -> 127
        137 -> 52
        138 -> 229
        139 -> 140
        140 -> 172
        141 -> 253
        142 -> 186
        143 -> 251
        144 -> 0
        145 -> 98
        146 -> 232
        147 -> 11
        148 -> 104
        149 -> 60
        150 -> 246
        151 -> 213
        152 -> 136
        153 -> 183
        154 -> 105
        155 -> 95
        156 -> 138
        157 -> 8
        158 -> 170
        159 -> 36
        160 -> 144
        161 -> 209
        162 -> 77
        163 -> 122
        164 -> 29
        165 -> 239
        166 -> 178
        167 -> 21
        168 -> 114
        169 -> 67
        170 -> 190
        171 -> 75
        172 -> 233
        173 -> 182
        174 -> 250
        175 -> 152
        176 -> 202
        177 -> 203
        178 -> 112
        179 -> 110
        180 -> 255
        181 -> 145
        182 -> 217
        183 -> 142
        184 -> 133
        185 -> 14
        186 -> 208
        187 -> 157
        188 -> 117
        189 -> 106
        190 -> 238
        191 -> 94
        192 -> 135
        193 -> 89
        194 -> 155
        195 -> 80
        196 -> 216
        197 -> 174
        198 -> 187
        199 -> 5
        200 -> 128
        201 -> 59
        202 -> 87
        203 -> 43
        204 -> 78
        205 -> 93
        206 -> 82
        207 -> 7
        208 -> 244
        209 -> 24
        210 -> 76
        211 -> 35
        212 -> 31
        213 -> 173
        214 -> 44
        215 -> 116
        216 -> 61
        217 -> 73
        218 -> 16
        219 -> 158
        220 -> 226
        221 -> 249
        222 -> 223
        223 -> 252
        224 -> 235
        225 -> 4
        226 -> 146
        227 -> 120
        228 -> 74
        229 -> 123
        230 -> 26
        231 -> 156
        232 -> 201
        233 -> 161
        234 -> 15
        235 -> 179
        236 -> 17
        237 -> 176
        238 -> 204
        239 -> 215
        240 -> 58
        241 -> 102
        242 -> 47
        243 -> 188
        244 -> 192
        245 -> 62
        246 -> 219
        247 -> 38
        248 -> 129
        249 -> 166
        250 -> 85
        251 -> 96
        252 -> 100
        253 -> 132
        254 -> 143
        else -> 68
      }
  }

  /**
   * This flow holds the current state for observers and for canTransition. It is protected so
   * subclasses can emit into it from changeState.
   */
  protected val stateFlow =
    MutableSharedFlow<ConnectionStateKind>(replay = REPLAY_COUNT, extraBufferCapacity = BUFFER_CAPACITY)

  /**
   * This flow carries requested states separately from stateFlow, so a request never becomes
   * visible as the current state until it has been validated.
   */
  private val stateEvents =
    MutableSharedFlow<ConnectionStateKind>(replay = REPLAY_COUNT, extraBufferCapacity = BUFFER_CAPACITY)

  init {
    // tryEmit succeeds here because no subscriber exists yet, and the value simply enters the
    // replay slot.
    stateFlow.tryEmit(initialState)
    // Requests are handled one at a time, since collect waits for changeState to return. Each
    // later request is therefore checked against whatever stateFlow holds after the previous
    // change.
    scope.launch {
      // applies requested states that are valid transitions from the current one
      stateEvents
        .collect { newState ->
          if (canTransition(stateFlow.first(), newState)) {
            // An error thrown by canTransition propagates out of collect and ends this coroutine,
            // so later requests are not applied.
            changeState(newState)
          }
        }
    }
    // The replay slot means this collector also logs the initial NotConnected state.
    scope.launch {
      sharedStateFlow
        .collect { state ->
          log.debug { "$logTag: $state" }
        }
    }
  }

  /**
   * Returns a new shared flow that contains connection states identical to this tracker's and allows observation.
   */
  val sharedStateFlow: SharedFlow<ConnectionStateKind>
    get() = stateFlow.asSharedFlow()

  /**
   * Requests a transition to the given [state].
   */
  suspend fun publishState(state: ConnectionStateKind) {
    // Only the low 32 bits of this key reach decodeString, as its seed.
    val key = 120517528642159L
    // The message, including the string decoding, is built only when debug logging is enabled,
    // because Logger.debug takes a lambda.
    log.debug { "$logTag${decodeString(-746312580 - -1470, 746312580 + 3622, key.toInt())}$state" }
    // This returns once the request is queued, before it is validated or applied, so callers
    // cannot assume the state has changed.
    stateEvents.emit(state)
  }

  /**
   * Prefixed to every log line written by this class.
   */
  abstract val logTag: String

  /**
   * Called from the stateEvents collector for each accepted request, in request order.
   */
  abstract suspend fun changeState(state: ConnectionStateKind)

  /**
   * Not called anywhere in this class.
   */
  abstract suspend fun terminate(exitCode: Int, message: String?)

  /**
   * Because init already emitted a state, this returns the latest replayed state immediately
   * rather than waiting for a change.
   */
  suspend fun awaitFirstState(): ConnectionStateKind =
    stateFlow.first()

  private fun canTransition(currentValue: ConnectionStateKind, newValue: ConnectionStateKind): Boolean {
    val key = 97728206230969L
    log.debug {
      "$logTag${decodeString(-520347900 + -(-26347).toChar().code, 520347900 + (-28754).toChar().code, key.toInt())}$currentValue" +
      "${decodeString(-520347900 + -(-26346).toChar().code, 520347900 + 12759, key.toInt())}$newValue"
    }

    // Requesting NotConnected always throws, and from Terminated any state other than Terminated
    // throws. Repeating the current state returns false, so it is ignored. Transitions marked
    // invalid still return true after logging, so they are applied; for example, Connected to
    // Connecting logs an error and changeState(Connecting) still runs.
    return when (currentValue) {
      is NotConnected -> when (newValue) {
        is NotConnected -> failNotConnectedTransition(currentValue, newValue)
        is Connecting -> true
        else -> logInvalidTransition(currentValue, newValue)
      }
      is Connecting -> when (newValue) {
        is NotConnected -> failNotConnectedTransition(currentValue, newValue)
        is Connecting -> false
        else -> true
      }
      is Connected -> when (newValue) {
        is NotConnected -> failNotConnectedTransition(currentValue, newValue)
        is Connecting -> logInvalidTransition(currentValue, newValue)
        is Connected -> false
        else -> true
      }
      is Faulted -> when (newValue) {
        is NotConnected -> failNotConnectedTransition(currentValue, newValue)
        is Connecting -> true
        is Connected -> logInvalidTransition(currentValue, newValue)
        is Faulted -> false
        is Closed -> logInvalidTransition(currentValue, newValue)
        is Declined -> logInvalidTransition(currentValue, newValue)
        is Terminated -> true
      }
      is Closed -> when (newValue) {
        is NotConnected -> failNotConnectedTransition(currentValue, newValue)
        is Connecting -> true
        is Connected -> logInvalidTransition(currentValue, newValue)
        is Faulted -> logInvalidTransition(currentValue, newValue)
        is Closed -> false
        is Declined -> logInvalidTransition(currentValue, newValue)
        is Terminated -> true
      }
      is Declined -> when (newValue) {
        is NotConnected -> failNotConnectedTransition(currentValue, newValue)
        is Connecting -> true
        is Connected -> logInvalidTransition(currentValue, newValue)
        is Faulted -> logInvalidTransition(currentValue, newValue)
        is Closed -> logInvalidTransition(currentValue, newValue)
        is Declined -> false
        is Terminated -> true
      }
      is Terminated -> when (newValue) {
        is Terminated -> false
        else -> failTerminatedTransition(currentValue, newValue)
      }
    }
  }

  /**
   * Declared as returning Nothing because error always throws IllegalStateException, which lets it
   * stand in for a Boolean branch.
   */
  private fun failNotConnectedTransition(currentValue: ConnectionStateKind, newValue: NotConnected): Nothing {
    val key = 123635903573332L
    error("${decodeString(-975029730 - -(-15642).toChar().code, -975029730 - -(-29740).toChar().code, key.toInt())}$currentValue" +
          "${decodeString(-975029730 - -(-15641).toChar().code, -975029730 - -(-24024).toChar().code, key.toInt())}$newValue")
  }

  /**
   * This logs at error level but returns true, so the collector still calls changeState for the
   * transition.
   */
  private fun logInvalidTransition(currentValue: ConnectionStateKind, newValue: ConnectionStateKind): Boolean {
    val key = 139837605312599L
    return true.also {
      log.error("${decodeString(-2060027190 + -(-11579).toChar().code, 2060027190 + (-28183).toChar().code, key.toInt())}$currentValue" +
                "${decodeString(-2060027190 + -(-11580).toChar().code, -2060027190 + -(-3707).toChar().code, key.toInt())}$newValue")
    }
  }

  /**
   * Reached for every transition out of Terminated except Terminated to Terminated, which makes
   * Terminated a final state.
   */
  private fun failTerminatedTransition(currentValue: Terminated, newValue: ConnectionStateKind): Nothing {
    val key = 8400985008838L
    error("${decodeString(-28966470 - 1829, 28966470 + 16436, key.toInt())}$currentValue" +
          "${decodeString(-28966470 - 1827, -28966470 - 9702, key.toInt())}$newValue")
  }
}
