/*
 * Runs one timed attempt to obtain a protocol object, traces it with OpenTelemetry, and passes any
 * result to the connection manager. invoke starts a marker span, then a main span, and creates a
 * lifetime nested in the parent. Inside a time limit it runs a LifetimeRunner built from options
 * and that lifetime. If no result arrives it logs a warning and returns; otherwise it calls
 * manager.connect. Span names and log text come from decodeString, which reads the companion
 * tables filled by the init block and caches each decoded entry.
 */
package com.jetbrains.rdserver.connection

import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.platform.split.connection.TransportType
import com.intellij.platform.split.connection.P.u.y.g
import com.intellij.platform.split.connection.P.u.y.r
import com.intellij.remoteDev.tracing.RDCT
import com.jetbrains.rd.platform.protocol.EdtScheduler
import com.jetbrains.rd.util.lifetime.Lifetime
import io.opentelemetry.api.trace.StatusCode
import java.util.concurrent.CancellationException
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Holds the inputs for a single attempt. parentLifetime has two roles: it is the parent of the
 * nested lifetime handed to the runner, and it is the lifetime passed to manager.connect.
 */
internal class TracedTimeoutLambda(
    private val parentLifetime: Lifetime,
    private val transport: TransportType,
    private val connectionName: String,
    private val manager: ConnectionManager,
    private val verbose: Boolean,
    private val options: r
) {

    /**
     * Returns normally both when the attempt yields nothing and when it connects. Cancellation is
     * rethrown untouched. Any other throwable marks the main span as ERROR and is rethrown.
     */
    public suspend operator fun invoke(): Unit {
        // Only the Int conversion of seed is used, as the offset argument to every decodeString
        // call in this method.
        val seed = 105600813637440L
        val tracer = TelemetryManager.getTracer(RDCT)
        // Base span name. It is reused below both with a suffix for the marker span and on its own
        // for the main span.
        val name = decodeString(452715780 + (-25910).toChar().code, -452715780 + -(-29445).toChar().code, seed.toInt())

        // This span is ended right after it starts, so it marks only the moment the attempt
        // begins. It is created before the main span, so it is not a child of it.
        tracer.spanBuilder(name + decodeString(452715780 + (-25909).toChar().code, -452715780 - 22408, seed.toInt()))
            .startSpan().end()
        val spanBuilder = tracer.spanBuilder(name)
        // The main span covers the whole attempt and is ended in the finally block on every exit
        // path.
        val span = spanBuilder.startSpan()
        try {
            // makeCurrent inside use makes spans created during the attempt children of this span.
            // The scope is closed when the block exits, which is before finally ends the span.
            span.makeCurrent().use {
                // A child of parentLifetime, so it ends when the parent does. It is given to the
                // runner, not to connect.
                val lifetime = this.parentLifetime.createNested()
                val timeoutValue: Duration = com.intellij.platform.split.connection.y.y.z.r.X().u()

                // LifetimeRunner is used as a suspend CoroutineScope lambda returning g?, so it
                // must implement that function type. It captures options and the nested lifetime.
                val iStartTheServer: suspend CoroutineScope.() -> g? = LifetimeRunner(this.options, lifetime)

                // withTimeoutOrNull cancels the runner when timeoutValue elapses and yields null.
                // A runner that finishes with null gives the same result, so both cases take the
                // warning branch below.
                val protocol: g? =
                    withTimeoutOrNull(timeoutValue, iStartTheServer)

                if (protocol == null) {
                    // The warning puts the transport and connection name between decoded text
                    // fragments. It is the only record of a failed attempt, because the span
                    // status stays unset on this path.
                    logger.warn(
                        decodeString(452715780 + (-25914).toChar().code, 452715780 + 26202, seed.toInt()) +
                                this.transport +
                                decodeString(452715780 + (-25913).toChar().code, 452715780 + 19762, seed.toInt()) +
                                this.connectionName +
                                decodeString(452715780 + (-25916).toChar().code, 452715780 + 29399, seed.toInt())
                    )
                    // Returning from inside use still closes the scope and lets finally end the
                    // span. The span is not marked as an error here.
                    return
                }
                // connect receives the parent lifetime rather than the nested one, together with
                // the protocol and EdtScheduler as the scheduler.
                this.manager.connect(this.parentLifetime, protocol, EdtScheduler, this.verbose)
            }
        } catch (ex: CancellationException) {
            // A timeout inside withTimeoutOrNull is handled there and never reaches this catch.
            // What arrives here is cancellation from outside, which is deliberately not marked as
            // an error.
            throw ex
        } catch (ex: Throwable) {
            // Only failures that are not cancellation set the ERROR status before being rethrown.
            span.setStatus(StatusCode.ERROR)
            throw ex
        } finally {
            span.end()
        }
    }

    companion object {
        /**
         * Encoded entries indexed by decodeString. Both arrays start empty and are replaced in
         * init with arrays of length 8. substrings_cached holds each decoded result at the same
         * index.
         */
        private var substrings: Array<String?> = arrayOfNulls(0)
        private var substrings_cached: Array<String?> = arrayOfNulls(0)

        // Decodes the stored string at the index derived from the arguments and caches it
        private fun decodeString(id1: Int, id2: Int, off: Int): String {
            // Only the low 16 bits of id1 xor off xor 0x608e form the index. For example, a
            // combined value of 0x10003 gives index 3. The index must be below the array length of
            // 8, or the array access throws.
            val id: Int = (id1 xor off xor 0x608e) and 0xFFFF
            // Each index is decoded at most once. Later calls return the cached interned string.
            if (substrings_cached[id] == null) {
                // The !! throws if init left this slot empty.
                val cipher: CharArray = substrings[id]!!.toCharArray()
                val k1: Int
                // The low byte of the first character picks k1 from a fixed 256-way table. Because
                // the byte is masked to 0..255, the else branch is reached only for 255.
                when (cipher[0].code.and(0xFF)) {
                    0 -> k1 = 138
                    1 -> k1 = 128
                    2 -> k1 = 242
                    3 -> k1 = 170
                    4 -> k1 = 217
                    5 -> k1 = 199
                    6 -> k1 = 28
                    7 -> k1 = 105
                    8 -> k1 = 190
                    9 -> k1 = 69
                    10 -> k1 = 73
                    11 -> k1 = 209
                    12 -> k1 = 21
                    13 -> k1 = 166
                    14 -> k1 = 197
                    15 -> k1 = 223
                    16 -> k1 = 116
                    17 -> k1 = 23
                    18 -> k1 = 68
                    19 -> k1 = 55
                    20 -> k1 = 169
                    21 -> k1 = 210
                    22 -> k1 = 141
                    23 -> k1 = 34
                    24 -> k1 = 104
                    25 -> k1 = 158
                    26 -> k1 = 142
                    27 -> k1 = 216
                    28 -> k1 = 67
                    29 -> k1 = 46
                    30 -> k1 = 52
                    31 -> k1 = 53
                    32 -> k1 = 93
                    33 -> k1 = 183
                    34 -> k1 = 211
                    35 -> k1 = 225
                    36 -> k1 = 137
                    37 -> k1 = 153
                    38 -> k1 = 148
                    39 -> k1 = 146
                    40 -> k1 = 196
                    41 -> k1 = 85
                    42 -> k1 = 139
                    43 -> k1 = 77
                    44 -> k1 = 107
                    45 -> k1 = 24
                    46 -> k1 = 87
                    47 -> k1 = 11
                    48 -> k1 = 149
                    49 -> k1 = 0
                    50 -> k1 = 171
                    51 -> k1 = 178
                    52 -> k1 = 167
                    53 -> k1 = 3
                    54 -> k1 = 89
                    55 -> k1 = 41
                    56 -> k1 = 156
                    57 -> k1 = 194
                    58 -> k1 = 91
                    59 -> k1 = 160
                    60 -> k1 = 90
                    61 -> k1 = 125
                    62 -> k1 = 186
                    63 -> k1 = 62
                    64 -> k1 = 114
                    65 -> k1 = 182
                    66 -> k1 = 189
                    67 -> k1 = 164
                    68 -> k1 = 235
                    69 -> k1 = 227
                    70 -> k1 = 112
                    71 -> k1 = 130
                    72 -> k1 = 229
                    73 -> k1 = 74
                    74 -> k1 = 228
                    75 -> k1 = 198
                    76 -> k1 = 200
                    77 -> k1 = 75
                    78 -> k1 = 207
                    79 -> k1 = 121
                    80 -> k1 = 215
                    81 -> k1 = 204
                    82 -> k1 = 219
                    83 -> k1 = 111
                    84 -> k1 = 50
                    85 -> k1 = 179
                    86 -> k1 = 72
                    87 -> k1 = 2
                    88 -> k1 = 58
                    89 -> k1 = 144
                    90 -> k1 = 76
                    91 -> k1 = 103
                    92 -> k1 = 253
                    93 -> k1 = 132
                    94 -> k1 = 36
                    95 -> k1 = 195
                    96 -> k1 = 237
                    97 -> k1 = 152
                    98 -> k1 = 13
                    99 -> k1 = 188
                    100 -> k1 = 54
                    101 -> k1 = 136
                    102 -> k1 = 150
                    103 -> k1 = 70
                    104 -> k1 = 134
                    105 -> k1 = 232
                    106 -> k1 = 117
                    107 -> k1 = 168
                    108 -> k1 = 19
                    109 -> k1 = 226
                    110 -> k1 = 208
                    111 -> k1 = 63
                    112 -> k1 = 230
                    113 -> k1 = 6
                    114 -> k1 = 42
                    115 -> k1 = 30
                    116 -> k1 = 16
                    117 -> k1 = 172
                    118 -> k1 = 83
                    119 -> k1 = 94
                    120 -> k1 = 241
                    121 -> k1 = 192
                    122 -> k1 = 57
                    123 -> k1 = 255
                    124 -> k1 = 88
                    125 -> k1 = 252
                    126 -> k1 = 224
                    127 -> k1 = 17
                    128 -> k1 = 193
                    129 -> k1 = 234
                    130 -> k1 = 161
                    131 -> k1 = 127
                    132 -> k1 = 165
                    133 -> k1 = 157
                    134 -> k1 = 9
                    135 -> k1 = 84
                    136 -> k1 = 221
                    137 -> k1 = 120
                    138 -> k1 = 176
                    139 -> k1 = 247
                    140 -> k1 = 27
                    141 -> k1 = 108
                    142 -> k1 = 98
                    143 -> k1 = 163
                    144 -> k1 = 95
                    145 -> k1 = 45
                    146 -> k1 = 100
                    147 -> k1 = 10
                    148 -> k1 = 231
                    149 -> k1 = 212
                    150 -> k1 = 220
                    151 -> k1 = 113
                    152 -> k1 = 1
                    153 -> k1 = 65
                    154 -> k1 = 159
                    155 -> k1 = 71
                    156 -> k1 = 123
                    157 -> k1 = 155
                    158 -> k1 = 78
                    159 -> k1 = 145
                    160 -> k1 = 119
                    161 -> k1 = 97
                    162 -> k1 = 80
                    163 -> k1 = 81
                    164 -> k1 = 14
                    165 -> k1 = 143
                    166 -> k1 = 185
                    167 -> k1 = 15
                    168 -> k1 = 245
                    169 -> k1 = 43
                    170 -> k1 = 180
                    171 -> k1 = 20
                    172 -> k1 = 92
                    173 -> k1 = 4
                    174 -> k1 = 181
                    175 -> k1 = 246
                    176 -> k1 = 213
                    177 -> k1 = 248
                    178 -> k1 = 250
                    179 -> k1 = 243
                    180 -> k1 = 202
                    181 -> k1 = 131
                    182 -> k1 = 59
                    183 -> k1 = 191
                    184 -> k1 = 96
                    185 -> k1 = 18
                    186 -> k1 = 22
                    187 -> k1 = 102
                    188 -> k1 = 49
                    189 -> k1 = 86
                    190 -> k1 = 126
                    191 -> k1 = 244
                    192 -> k1 = 174
                    193 -> k1 = 106
                    194 -> k1 = 154
                    195 -> k1 = 236
                    196 -> k1 = 162
                    197 -> k1 = 101
                    198 -> k1 = 82
                    199 -> k1 = 124
                    200 -> k1 = 38
                    201 -> k1 = 129
                    202 -> k1 = 48
                    203 -> k1 = 64
                    204 -> k1 = 147
                    205 -> k1 = 56
                    206 -> k1 = 51
                    207 -> k1 = 66
                    208 -> k1 = 140
                    209 -> k1 = 201
                    210 -> k1 = 25
                    211 -> k1 = 239
                    212 -> k1 = 218
                    213 -> k1 = 240
                    214 -> k1 = 233
                    215 -> k1 = 37
                    216 -> k1 = 110
                    217 -> k1 = 12
                    218 -> k1 = 44
                    219 -> k1 = 206
                    220 -> k1 = 205
                    221 -> k1 = 61
                    222 -> k1 = 135
                    223 -> k1 = 33
                    224 -> k1 = 39
                    225 -> k1 = 47
                    226 -> k1 = 151
                    227 -> k1 = 60
                    228 -> k1 = 122
                    229 -> k1 = 109
                    230 -> k1 = 79
                    231 -> k1 = 133
                    232 -> k1 = 40
                    233 -> k1 = 184
                    234 -> k1 = 254
                    235 -> k1 = 99
                    236 -> k1 = 26
                    237 -> k1 = 187
                    238 -> k1 = 175
                    239 -> k1 = 8
                    240 -> k1 = 31
                    241 -> k1 = 238
                    242 -> k1 = 177
                    243 -> k1 = 214
                    244 -> k1 = 203
                    245 -> k1 = 251
                    246 -> k1 = 115
                    247 -> k1 = 118
                    248 -> k1 = 173
                    249 -> k1 = 7
                    250 -> k1 = 29
                    251 -> k1 = 35
                    252 -> k1 = 5
                    253 -> k1 = 249
                    254 -> k1 = 32
                    else -> k1 = 222
                }
                // k1 is subtracted from the low byte and from the second byte of off xor id2, and
                // each result is wrapped into 0..255. For example, a low byte of 10 with k1 of 20
                // gives -10, and adding 0x100 makes it 246.
                val k2: Int = off xor id2
                var lk: Int = k2.and(0xFF) - k1
                if (lk < 0) lk = lk + 0x100
                var rk: Int = (k2.and(0xFFFF)).ushr(8) - k1
                if (rk < 0) rk = rk + 0x100
                var i = 0
                // Even positions use lk and odd positions use rk, so the two keys evolve
                // independently. Position 0 is transformed too, even though it also chose k1.
                while (i < cipher.size) {
                    if (i % 2 == 0) {
                        cipher[i] = (cipher[i].code xor lk).toChar()
                        // After each XOR the key is rotated right by 3 within 8 bits, then mixed
                        // with the decoded character and masked back to a byte. For example, lk 1
                        // becomes 32 before the XOR, since the shl by 5 moves bit 0 to bit 5.
                        lk = (lk.ushr(3) or (lk shl 5)) xor cipher[i].code
                        lk = lk.and(0xFF)
                    } else {
                        cipher[i] = (cipher[i].code xor rk).toChar()
                        rk = (rk.ushr(3) or (rk shl 5)) xor cipher[i].code
                        rk = rk.and(0xFF)
                    }
                    i = i + 1
                }
                // The decoded text is interned and cached, and the next line returns it without
                // repeating the work.
                substrings_cached[id] = String(cipher).intern()
            }
            return substrings_cached[id]!!
        }

        init {
            // Two stored blocks of length-prefixed chunks, the first masked with key 12, the second with key 123
            val strings = arrayOfNulls<String>(8)
            // count is the next free slot in strings. Across both blocks the total number of
            // chunks must not exceed 8.
            var count = 0
            var data = ""
            var dataLength = data.length
            // Only the first chunk of a block has a fixed length: 33 here and 20 in the second
            // block. Each later chunk length is read from the character that follows the previous
            // chunk.
            var chunkLength = 33
            var pos = -1
            var key = 12
            var secondBlock = false
            while (true) {
                // pos starts at -1, so the first chunk begins at 0. After a chunk, pos points at
                // the length character, and this increment skips past it.
                pos++
                val chars = data.substring(pos, pos + chunkLength).toCharArray()
                var index = 0
                do {
                    // The mask repeats every 7 characters and is combined with the block key. For
                    // example, index 9 uses the mask for 9 % 7 = 2, which is 11.
                    val mask = when (index % 7) {
                        0 -> 82
                        1 -> 62
                        2 -> 11
                        3 -> 89
                        4 -> 62
                        5 -> 91
                        else -> 14
                    }
                    chars[index] = (chars[index].code xor (key xor mask)).toChar()
                    index++
                } while (index < chars.size)
                strings[count++] = String(chars).intern()
                pos += chunkLength
                // While data remains in the current block, the character at pos gives the next
                // chunk length and the loop continues.
                if (pos < dataLength) {
                    chunkLength = data[pos].code
                    continue
                }
                // The second time a block runs out, decoding stops.
                if (secondBlock) {
                    break
                }
                // Switching blocks resets pos to -1 and loads new data, a new first-chunk length
                // and a new key, so the second block is parsed the same way.
                secondBlock = true
                data = ""
                dataLength = data.length
                chunkLength = 20
                pos = -1
                key = 123
            }
            // The decoded chunks become the table that decodeString reads.
            substrings = strings
            // The cache has the same length as strings, and each slot starts null so it is filled
            // on the first lookup.
            substrings_cached = arrayOfNulls(8)
        }
    }
}
