/*
 * Shuts down a frame transport in two phases. The close loop pumps frames from readFrame into
 * sendFrame while the coroutine scope is active and the channel is open. It then closes the
 * channel, the frame queue's channel and the error queue's channel, in that order. Each stopping
 * cause is caught and logged on its own, and only an unexpected Throwable whose message lacks the
 * filtered text reaches sendError. Every log message is built from decryptString output, which
 * reads companion arrays that the companion init fills before close can run.
 */
package com.intellij.platform.split.connection.channel

import java.io.IOException
import java.nio.channels.ClosedByInterruptException
import java.nio.channels.ClosedChannelException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import tlschannel.NeedsReadException

/**
 * Keeps no state of its own; the channel, both queues, the name and the logger are all reached
 * through the transport.
 */
internal class ChannelCloser(
    private val transport: FrameTransport,
) {
  /**
   * Catches every exception from the loop, CancellationException included, so neither cancellation
   * nor a failing read skips the cleanup below, and the caller resumes normally.
   */
  suspend fun close(scope: CoroutineScope) {
    // The Long literal is truncated to its low 32 bits; this one key is xored out of both numeric
    // arguments of every decryptString call in this method.
    val key = 11412759194091L.toInt()
    FrameTransport.LOG.info(transport.getName() + decryptString(1031127690 - 21815, 1031127690 - 37521, key))
    // Forward frames read from the channel until the scope is inactive, the channel closes or no frame is left
    try {
      while (scope.isActive) {
        if (transport.getChannel().isOpen() == false) {
          break
        }

        // A null frame ends the loop the same way a closed channel does: it is logged and goes
        // straight to cleanup, without sendError.
        val take = transport.readFrame()
        if (take == null) {
          FrameTransport.LOG.info(transport.getName() + decryptString(1031127690 - 21816, -1031127690 - -17581, key))
          break
        }

        // Each frame is sent before the next read, so frames are forwarded one at a time in read
        // order.
        transport.sendFrame(take)
      }
    }
    catch (e: CancellationException) {
      FrameTransport.LOG.info(transport.getName() + decryptString(1031127690 - 21817, 1031127690 - 30729, key))
    }
    catch (e: ClosedByInterruptException) {
      // ClosedByInterruptException is a subclass of ClosedChannelException, so it must be caught
      // before that clause to get its own message.
      FrameTransport.LOG.info(transport.getName() + decryptString(1031127690 - 21818, 1031127690 - 25959, key))
    }
    catch (e: InterruptedException) {
      FrameTransport.LOG.info(transport.getName() + decryptString(1031127690 - 21811, 1031127690 - 24634, key))
    }
    catch (e: ClosedChannelException) {
      FrameTransport.LOG.info(transport.getName() + decryptString(1031127690 - 21812, 1031127690 - 20420, key))
    }
    catch (e: NeedsReadException) {
      FrameTransport.LOG.info(transport.getName() + decryptString(1031127690 - 21813, 1031127690 - 34372, key))
    }
    catch (e: Throwable) {
      // Logged at info for every unexpected Throwable, whether or not the filter below lets it
      // through.
      FrameTransport.LOG.info(transport.getName() + decryptString(1031127690 - 21814, 1031127690 - 32263, key) + e.message)
      val message = e.message
      // Errors without a message, or whose message contains the filtered text, are not passed on
      if (message != null && !message.contains(decryptString(1031127690 - 21807, -1031127690 - -40910, key))) {
        // Only non-IOException errors are also logged at error level with a stack trace;
        // IOExceptions still reach sendError.
        if (e !is IOException) {
          FrameTransport.LOG.error(transport.getName() + decryptString(1031127690 - 21808, -1031127690 - -32703, key) + e.message, e)
        }

        FrameTransport.LOG.info(transport.getName() + decryptString(1031127690 - 21809, 1031127690 - 32390, key) + e.message)
        // Runs at most once per close, since the loop has already stopped when control gets here.
        transport.sendError(e)
      }
    }

    // Release the channel and both queues; failures while closing are ignored
    try {
      // Logs the channel's hash code and open state just before closing, so the log shows whether
      // the channel was already closed when the loop stopped.
      FrameTransport.LOG.info(transport.getName() + decryptString(1031127690 - 21810, -1031127690 - -20708, key) + transport.getChannel().hashCode() + decryptString(1031127690 - 21803, 1031127690 - 22609, key) + transport.getChannel().isOpen())
      transport.getChannel().close()
    }
    catch (e: Throwable) {
    }

    // Each close sits in its own try, so a failure on one does not stop the next; a failure is
    // swallowed, so cleanup never throws out of close.
    try {
      FrameTransport.LOG.info(transport.getName() + decryptString(1031127690 - 21804, 1031127690 - 34353, key))
      transport.getFrameQueue().channel().close()
    }
    catch (e: Throwable) {
    }

    try {
      FrameTransport.LOG.info(transport.getName() + decryptString(1031127690 - 21805, -1031127690 - -28333, key))
      transport.getErrorQueue().channel().close()
    }
    catch (e: Throwable) {
    }
  }

  /**
   * Holds the encoded table and its cache as state shared by all instances.
   */
  companion object {
    // Decodes the stored string selected by the keys once and caches the result
    private fun decryptString(indexKey: Int, seedKey: Int, key: Int): String {
      // The first argument xored with key and then with a fixed constant yields the table index,
      // of which only the low 16 bits are used. For example, if that result were 3, slot 3 of both
      // arrays would be read and filled. The index must land inside the 16-slot arrays.
      var index = indexKey xor key
      index = index xor 17592
      val cached = decryptedStrings!![index and 65535]
      // Decoding happens only on a cache miss; later calls with the same index return the stored
      // string.
      if (cached == null) {
        val chars = encryptedStrings!![index and 65535]!!.toCharArray()
        val tableKey: Int
        // The low byte of the first encoded character selects a substitution value from a fixed
        // 256-way table, and every value not listed falls to the else branch. The first character
        // itself is decoded afterwards in the loop below.
        when (chars[0].code and 255) {
        0 -> tableKey = 90
        1 -> tableKey = 38
        2 -> tableKey = 29
        3 -> tableKey = 81
        4 -> tableKey = 231
        5 -> tableKey = 47
        6 -> tableKey = 100
        7 -> tableKey = 160
        8 -> tableKey = 205
        9 -> tableKey = 142
        10 -> tableKey = 62
        11 -> tableKey = 207
        12 -> tableKey = 156
        13 -> tableKey = 12
        14 -> tableKey = 220
        15 -> tableKey = 247
        16 -> tableKey = 70
        17 -> tableKey = 138
        18 -> tableKey = 159
        19 -> tableKey = 116
        20 -> tableKey = 185
        21 -> tableKey = 96
        22 -> tableKey = 166
        23 -> tableKey = 128
        24 -> tableKey = 249
        25 -> tableKey = 251
        26 -> tableKey = 15
        27 -> tableKey = 24
        28 -> tableKey = 221
        29 -> tableKey = 246
        30 -> tableKey = 245
        31 -> tableKey = 44
        32 -> tableKey = 196
        33 -> tableKey = 6
        34 -> tableKey = 225
        35 -> tableKey = 107
        36 -> tableKey = 111
        37 -> tableKey = 63
        38 -> tableKey = 216
        39 -> tableKey = 174
        40 -> tableKey = 145
        41 -> tableKey = 73
        42 -> tableKey = 117
        43 -> tableKey = 51
        44 -> tableKey = 89
        45 -> tableKey = 76
        46 -> tableKey = 95
        47 -> tableKey = 115
        48 -> tableKey = 99
        49 -> tableKey = 67
        50 -> tableKey = 55
        51 -> tableKey = 48
        52 -> tableKey = 64
        53 -> tableKey = 213
        54 -> tableKey = 178
        55 -> tableKey = 103
        56 -> tableKey = 118
        57 -> tableKey = 86
        58 -> tableKey = 25
        59 -> tableKey = 172
        60 -> tableKey = 105
        61 -> tableKey = 39
        62 -> tableKey = 57
        63 -> tableKey = 242
        64 -> tableKey = 137
        65 -> tableKey = 248
        66 -> tableKey = 179
        67 -> tableKey = 43
        68 -> tableKey = 72
        69 -> tableKey = 53
        70 -> tableKey = 68
        71 -> tableKey = 7
        72 -> tableKey = 52
        73 -> tableKey = 10
        74 -> tableKey = 253
        75 -> tableKey = 191
        76 -> tableKey = 92
        77 -> tableKey = 217
        78 -> tableKey = 168
        79 -> tableKey = 192
        80 -> tableKey = 183
        81 -> tableKey = 65
        82 -> tableKey = 125
        83 -> tableKey = 152
        84 -> tableKey = 106
        85 -> tableKey = 252
        86 -> tableKey = 149
        87 -> tableKey = 2
        88 -> tableKey = 244
        89 -> tableKey = 37
        90 -> tableKey = 77
        91 -> tableKey = 239
        92 -> tableKey = 130
        93 -> tableKey = 13
        94 -> tableKey = 158
        95 -> tableKey = 18
        96 -> tableKey = 101
        97 -> tableKey = 83
        98 -> tableKey = 132
        99 -> tableKey = 54
        100 -> tableKey = 167
        101 -> tableKey = 133
        102 -> tableKey = 197
        103 -> tableKey = 127
        104 -> tableKey = 173
        105 -> tableKey = 17
        106 -> tableKey = 224
        107 -> tableKey = 147
        108 -> tableKey = 243
        109 -> tableKey = 91
        110 -> tableKey = 250
        111 -> tableKey = 61
        112 -> tableKey = 194
        113 -> tableKey = 146
        114 -> tableKey = 199
        115 -> tableKey = 4
        116 -> tableKey = 181
        117 -> tableKey = 148
        118 -> tableKey = 202
        119 -> tableKey = 26
        120 -> tableKey = 40
        121 -> tableKey = 234
        122 -> tableKey = 219
        123 -> tableKey = 71
        124 -> tableKey = 8
        125 -> tableKey = 69
        126 -> tableKey = 75
        127 -> tableKey = 232
        128 -> tableKey = 56
        129 -> tableKey = 140
        130 -> tableKey = 226
        131 -> tableKey = 80
        132 -> tableKey = 195
        133 -> tableKey = 189
        134 -> tableKey = 230
        135 -> tableKey = 236
        136 -> tableKey = 32
        137 -> tableKey = 30
        138 -> tableKey = 235
        139 -> tableKey = 21
        140 -> tableKey = 165
        141 -> tableKey = 0
        142 -> tableKey = 114
        143 -> tableKey = 123
        144 -> tableKey = 82
        145 -> tableKey = 28
        146 -> tableKey = 126
        147 -> tableKey = 211
        148 -> tableKey = 46
        149 -> tableKey = 206
        150 -> tableKey = 27
        151 -> tableKey = 109
        152 -> tableKey = 157
        153 -> tableKey = 11
        154 -> tableKey = 177
        155 -> tableKey = 155
        156 -> tableKey = 36
        157 -> tableKey = 200
        158 -> tableKey = 154
        159 -> tableKey = 41
        160 -> tableKey = 42
        161 -> tableKey = 184
        162 -> tableKey = 143
        163 -> tableKey = 129
        164 -> tableKey = 222
        165 -> tableKey = 23
        166 -> tableKey = 120
        167 -> tableKey = 187
        168 -> tableKey = 113
        169 -> tableKey = 193
        170 -> tableKey = 201
        171 -> tableKey = 254
        172 -> tableKey = 97
        173 -> tableKey = 153
        174 -> tableKey = 164
        175 -> tableKey = 5
        176 -> tableKey = 223
        177 -> tableKey = 208
        178 -> tableKey = 214
        179 -> tableKey = 110
        180 -> tableKey = 19
        181 -> tableKey = 229
        182 -> tableKey = 74
        183 -> tableKey = 31
        184 -> tableKey = 87
        185 -> tableKey = 134
        186 -> tableKey = 20
        187 -> tableKey = 122
        188 -> tableKey = 162
        189 -> tableKey = 14
        190 -> tableKey = 141
        191 -> tableKey = 241
        192 -> tableKey = 203
        193 -> tableKey = 84
        194 -> tableKey = 135
        195 -> tableKey = 34
        196 -> tableKey = 144
        197 -> tableKey = 180
        198 -> tableKey = 163
        199 -> tableKey = 112
        200 -> tableKey = 22
        201 -> tableKey = 1
        202 -> tableKey = 108
        203 -> tableKey = 131
        204 -> tableKey = 121
        205 -> tableKey = 176
        206 -> tableKey = 16
        207 -> tableKey = 102
        208 -> tableKey = 198
        209 -> tableKey = 204
        210 -> tableKey = 136
        211 -> tableKey = 45
        212 -> tableKey = 161
        213 -> tableKey = 188
        214 -> tableKey = 50
        215 -> tableKey = 124
        216 -> tableKey = 212
        217 -> tableKey = 85
        218 -> tableKey = 240
        219 -> tableKey = 151
        220 -> tableKey = 88
        221 -> tableKey = 139
        222 -> tableKey = 175
        223 -> tableKey = 255
        224 -> tableKey = 237
        225 -> tableKey = 94
        226 -> tableKey = 66
        227 -> tableKey = 190
        228 -> tableKey = 33
        229 -> tableKey = 35
        230 -> tableKey = 233
        231 -> tableKey = 215
        232 -> tableKey = 58
        233 -> tableKey = 170
        234 -> tableKey = 9
        235 -> tableKey = 210
        236 -> tableKey = 98
        237 -> tableKey = 79
        238 -> tableKey = 3
        239 -> tableKey = 60
        240 -> tableKey = 150
        241 -> tableKey = 186
        242 -> tableKey = 238
        243 -> tableKey = 169
        244 -> tableKey = 182
        245 -> tableKey = 49
        246 -> tableKey = 218
        247 -> tableKey = 119
        248 -> tableKey = 93
        249 -> tableKey = 209
        250 -> tableKey = 78
        251 -> tableKey = 227
        252 -> tableKey = 59
        253 -> tableKey = 228
        254 -> tableKey = 171
        else -> tableKey = 104
        }

        // The second argument xored with key gives the seed. Its low byte and its second byte,
        // each reduced by tableKey modulo 256, start two byte streams. For example, a byte of 10
        // with tableKey 30 gives 10 - 30 = -20, then -20 + 256 = 236.
        val seed = seedKey xor key
        var low = (seed and 255)
        low = low - tableKey
        if (low < 0) low += 256

        var high = ((seed and 65535) ushr 8)
        high = high - tableKey
        if (high < 0) high += 256

        var i = 0
        while (i < chars.size) {
          // Even positions use the low stream and odd positions use the high one. After each
          // character, its stream is rotated right by 3 within 8 bits and xored with the decoded
          // character. For example, a stream of 16 rotates to 2 (the shifted-left part is masked
          // off), and 2 xor the character's code, masked to 8 bits, becomes the next stream value.
          // Each output therefore depends on all earlier outputs of the same parity.
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor low).toChar()
            low = (((low ushr 3) or (low shl 5)) xor chars[i].code) and 255
          }
          else {
            chars[i] = (chars[i].code xor high).toChar()
            high = (((high ushr 3) or (high shl 5)) xor chars[i].code) and 255
          }
          i++
        }

        // Interned and cached, so this slot is decoded only once.
        decryptedStrings!![index and 65535] = String(chars).intern()
      }
      return decryptedStrings!![index and 65535]!!
    }

    /**
     * Encoded entries, set by init; the variable is nullable until then, hence the !! at each use.
     */
    private var encryptedStrings: Array<String?>? = null

    /**
     * Decoded cache with the same size and indexing as encryptedStrings; a null slot means it has
     * not been decoded yet.
     */
    private var decryptedStrings: Array<String?>? = null

    /**
     * Splits two packed strings into length-prefixed parts and stores them in order in a 16-slot
     * array. Each part after the first takes its length from the code of the character just before
     * it. Every character is xored with the string's base key combined with one of seven fixed
     * values chosen by position.
     */
    init {
      val strings = arrayOfNulls<String>(16)
      var i = 0
      var data = ""
      var length = data.length
      // The first part's length is set here instead of being read from the data. That is why pos
      // starts at -1 and is incremented to 0 before the first substring.
      var partLength = '+'.code
      var pos = -1
      var xorKey = 97
      var secondPart = false
      pos++
      var part = data.substring(pos, pos + partLength)
      while (true) {
        val chars = part.toCharArray()
        var j = 0
        do {
          // Position j modulo 7 picks the value; for example, j = 8 gives 1, so the character is
          // xored with xorKey xor 9.
          val takeKey = when (j % 7) {
            0 -> 117
            1 -> 9
            2 -> 108
            3 -> 94
            4 -> 75
            5 -> 45
            else -> 107
          }
          chars[j] = (chars[j].code xor (xorKey xor takeKey)).toChar()
          j++
        } while (j < chars.size)
        strings[i++] = String(chars).intern()

        // After a part, the character at pos holds the next part's length, and the pos++ below
        // steps past it.
        pos += partLength
        if (pos < length) {
          partLength = data[pos].code
        }
        else if (!secondPart) {
          data = ""
          length = data.length
          partLength = '3'.code
          pos = -1
          xorKey = 102
          secondPart = true
        }
        else {
          // Both arrays are published only after every part is decoded, and the cache starts with
          // all slots null.
          encryptedStrings = strings
          decryptedStrings = arrayOfNulls<String>(16)
          break
        }
        pos++
        part = data.substring(pos, pos + partLength)
      }
    }
  }
}
