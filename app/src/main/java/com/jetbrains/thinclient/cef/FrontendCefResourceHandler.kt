/*
 * Serves a browser resource request by forwarding it through the rd protocol model and streaming
 * back what the other side returns. processRequest starts the request and stores the reply,
 * getResponseHeaders copies that reply into CEF's response, and readResponse pulls the body chunk
 * by chunk through one reusable buffer. The calls must come in that order, because responseModel
 * is only assigned once the request task succeeds. Every asynchronous result is delivered on
 * callbackScheduler and bound to one lifetime, which cancel terminates. Log text and the registry
 * key are held as encoded constants that the companion object unpacks once and decodes on first
 * use.
 */
package com.jetbrains.thinclient.cef

import com.intellij.openapi.util.registry.Registry
import com.jetbrains.rd.framework.RdTaskResult
import com.jetbrains.rd.ide.model.RdCefBrowser
import com.jetbrains.rd.ide.model.RdCefFrame
import com.jetbrains.rd.ide.model.RdCefResourceRequest
import com.jetbrains.rd.ide.model.RdCefResponse
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rd.util.string.printToString
import org.cef.callback.CefCallback
import org.cef.handler.CefLoadHandler
import org.cef.handler.CefResourceHandler
import org.cef.misc.IntRef
import org.cef.misc.StringRef
import org.cef.network.CefRequest
import org.cef.network.CefResponse
import java.nio.ByteBuffer

/**
 * One instance handles exactly one request, so its state is never reset between requests. That
 * state is the stored reply, the body buffer and the end flag. browserId and requestId only tag
 * log lines.
 */
class FrontendCefResourceHandler(private val browserId: Int, private val model: RdCefBrowser, private val frame: RdCefFrame?, private val requestId: Long, private val callbackScheduler: IScheduler) : CefResourceHandler {
  /**
   * Both startAndAdviseOn calls run under this lifetime, so terminating it in cancel ends the
   * request task and any pending chunk task together.
   */
  private val lifetime = LifetimeDefinition()
  private lateinit var responseModel: RdCefResponse
  /**
   * Chunk size in bytes is a registry integer (16, 1 and 1024 passed with the key) times 1024. A
   * value of 16, for example, gives 16384 bytes per chunk request.
   */
  private val packetSize = 1024 * Registry.intValue(decodeString(300019230+3592,300019230-19497,(121827047367565L.toInt())), 16, 1, 1024)
  /**
   * The flip on a freshly allocated buffer sets its limit to 0, so remaining() starts at 0 and the
   * first readResponse goes straight to fetching a chunk.
   */
  private val buffer: ByteBuffer = ByteBuffer.allocate(packetSize).flip()
  /**
   * Set once a chunk arrives shorter than the buffer; after that, an emptied buffer means the body
   * is finished.
   */
  private var eof = false

  override fun processRequest(request: CefRequest, callback: CefCallback): Boolean {
    log { decodeString(242217360 + 59370, 242217360 + 36558, 130343909770947L.toInt()) + request }

    // The frame given to the constructor, which may be null, travels with the converted request.
    val requestModel = RdCefResourceRequest(request.toModel(), frame)
    model.resourceRequest.startAndAdviseOn(lifetime, callbackScheduler, requestModel) {
      when(it) {
        is RdTaskResult.Success -> {
          responseModel = it.value
          log { decodeString(-1389342000 - 55719, -1389473070 + 48144, 16929371678354L.toInt()) + responseModel.printToString() }
          // A negative status counts as a refusal; otherwise Continue lets CEF go on to
          // getResponseHeaders, which reads responseModel.
          if (responseModel.status < 0) callback.cancel() else callback.Continue()
        }
        is com.jetbrains.rd.framework.RdTaskResult.Cancelled -> {
          log { decodeString(1579262430 - 18240, -1579262430 + 32444, 132630169339172L.toInt()) }
          callback.cancel() }
        is RdTaskResult.Fault -> {
          log { decodeString(-2107212390 + 33937, 2107212390 - 47989, 139124768447894L.toInt()) }
          callback.cancel() }
      }
    }
    // Returning true at once tells CEF the request is handled and that the callback will fire
    // later, from the task result above.
    return true
  }

  override fun getResponseHeaders(response: CefResponse, responseLengthRef: IntRef, redirectUrlRef: StringRef) {
    log { decodeString(-25296510 - 49984, -25296510 - 54286, 107657624887806L.toInt()) }
    // Everything here comes from the stored reply, so this must not run before processRequest's
    // success branch has assigned responseModel.
    response.error = CefLoadHandler.ErrorCode.findByCode(responseModel.errorCode)
    response.status = responseModel.status
    response.statusText = responseModel.statusText
    response.mimeType = responseModel.mimeType
    // associate keeps the last value when two headers share a name, so repeated headers collapse
    // into one entry.
    response.headerMap = responseModel.headers.associate { it.name to it.value }
    responseLengthRef.set(responseModel.length)
    redirectUrlRef.set(responseModel.redirectUrl)
  }

  override fun readResponse(dataOut: ByteArray, bytesToRead: Int, bytesRead: IntRef, callback: CefCallback): Boolean {
    // Bytes still buffered from the last chunk are handed out first, with no network round trip.
    val response = buffer.remaining()
    if (response > 0) {
      // CEF may ask for more or fewer bytes than are buffered. For example, with 16384 buffered
      // and 65536 asked, 16384 are copied now and the buffer is left empty.
      val c = minOf(bytesToRead, response)
      buffer.get(dataOut, 0, c)
      bytesRead.set(c)
      log {
        val mask = 98392921805356L.toInt()
        "${decodeString(-484041510 + 61625, 483910440 + 64543, mask)}$c${decodeString(-484041510 + 61624, -484041510 + 62303, mask)}"
      }
      return true
    }

    // Nothing is copied on this pass, whether the body has ended or a new chunk is about to be
    // fetched.
    bytesRead.set(0)

    if (eof) {
      log { decodeString(976078290 + 7102, -976078290 - 8633, 87614013963809L.toInt()) }
      // Returning false with zero bytes read tells CEF the body is complete.
      return false
    }

    // clear resets the position to 0 and the limit to capacity, so the next chunk fills the buffer
    // from its start.
    buffer.clear()

    log { decodeString(-315223350 - 64819, -315223350 - 60832, 97211974486567L.toInt()) }
    // Asks for at most one buffer's worth of bytes. The reply arrives on callbackScheduler, and
    // Continue then makes CEF call readResponse again to drain it.
    responseModel.nextDataChunk.startAndAdviseOn(lifetime, callbackScheduler, buffer.capacity()) {
      when(it) {
        is RdTaskResult.Success -> {
          buffer.put(it.value)
          // A chunk that leaves space in the buffer is taken as the last one. With 16384-byte
          // chunks, for example, 4000 bytes set eof, while exactly 16384 bytes lead to one more
          // fetch.
          eof = buffer.hasRemaining()
          // flip makes the freshly written bytes readable, limit set to the bytes received and
          // position set to 0, for the copy branch at the top.
          buffer.flip()
          log { "${decodeString(-332131380 - 44150, -332131380 - 52794, 66455696799972L.toInt())}$eof" }
          callback.Continue()
        }
        is com.jetbrains.rd.framework.RdTaskResult.Cancelled -> {
          log { decodeString(673175520 - 62666, -673044450 - 52553, 115144451357859L.toInt()) }
          callback.cancel()
        }
        is RdTaskResult.Fault -> {
          log { decodeString(-1240184340 - 6098, -1240184340 - 13248, 1815530974638L.toInt()) }
          callback.cancel()
        }
      }
    }

    // True with zero bytes read means the data will follow once the callback fires.
    return true
  }

  override fun cancel() {
    log { decodeString(-1037812260 - 49729, -1037812260 - 59916, 74924666610732L.toInt()) }
    // Ends every task or subscription this handler started, including a chunk fetch that is still
    // in flight.
    lifetime.terminate()
  }

  private fun log(messageProvider: () -> String) {
    // The message lambda runs only when debug output is on, so no string decoding or response
    // printing happens otherwise. Each line is prefixed with browserId and requestId.
    if (LOG.isDebugEnabled) {
      val mask = 87683052159753L.toInt()
      LOG.debug("${decodeString(1294840530 - 22053, -1294840530 + 18179, mask)}$browserId${decodeString(1294840530 - 22052, 1294840530 - 14825, mask)}$requestId${decodeString(1294840530 - 22051, -1294840530 + 22478, mask)}${messageProvider()}")
    }
  }

  companion object {
    // Decodes one of the encoded string constants and caches the result.
    private fun decodeString(slot: Int, keyBits: Int, mask: Int): String {
      // The three arguments pick a slot in the 31-entry tables, so the same constant always maps
      // to the same cache entry.
      val index = (slot xor mask xor 0x1fa9) and 0xFFFF
      // Each slot is decoded once and then served from decodedStrings.
      if (decodedStrings[index] == null) {
        val chars: CharArray = encodedStrings[index]!!.toCharArray()
        // The low byte of the first stored char selects an offset from the table below. Values
        // outside the listed cases fall to 68.
        val offset = when (chars[0].code and 0xFF) {
          0 -> 130
          1 -> 176
          2 -> 30
          3 -> 195
          4 -> 223
          5 -> 232
          6 -> 225
          7 -> 166
          8 -> 28
          9 -> 72
          10 -> 20
          11 -> 3
          12 -> 255
          13 -> 17
          14 -> 135
          15 -> 235
          16 -> 116
          17 -> 154
          18 -> 218
          19 -> 45
          20 -> 237
          21 -> 215
          22 -> 149
          23 -> 54
          24 -> 109
          25 -> 159
          26 -> 245
          27 -> 246
          28 -> 10
          29 -> 14
          30 -> 250
          31 -> 19
          32 -> 204
          33 -> 188
          34 -> 144
          35 -> 157
          36 -> 174
          37 -> 167
          38 -> 214
          39 -> 73
          40 -> 175
          41 -> 252
          42 -> 179
          43 -> 94
          44 -> 146
          45 -> 5
          46 -> 104
          47 -> 89
          48 -> 49
          49 -> 36
          50 -> 222
          51 -> 1
          52 -> 208
          53 -> 48
          54 -> 43
          55 -> 253
          56 -> 25
          57 -> 132
          58 -> 238
          59 -> 197
          60 -> 65
          61 -> 247
          62 -> 224
          63 -> 115
          64 -> 140
          65 -> 125
          66 -> 221
          67 -> 88
          68 -> 180
          69 -> 229
          70 -> 0
          71 -> 185
          72 -> 139
          73 -> 117
          74 -> 210
          75 -> 103
          76 -> 145
          77 -> 23
          78 -> 70
          79 -> 106
          80 -> 53
          81 -> 170
          82 -> 8
          83 -> 200
          84 -> 153
          85 -> 97
          86 -> 142
          87 -> 47
          88 -> 34
          89 -> 84
          90 -> 74
          91 -> 136
          92 -> 80
          93 -> 55
          94 -> 91
          95 -> 150
          96 -> 192
          97 -> 233
          98 -> 187
          99 -> 2
          100 -> 158
          101 -> 254
          102 -> 248
          103 -> 216
          104 -> 122
          105 -> 58
          106 -> 105
          107 -> 178
          108 -> 240
          109 -> 41
          110 -> 231
          111 -> 98
          112 -> 16
          113 -> 190
          114 -> 31
          115 -> 24
          116 -> 133
          117 -> 243
          118 -> 62
          119 -> 81
          120 -> 198
          121 -> 37
          122 -> 108
          123 -> 13
          124 -> 165
          125 -> 92
          126 -> 138
          127 -> 57
          128 -> 12
          129 -> 123
          130 -> 173
          131 -> 129
          132 -> 181
          133 -> 191
          134 -> 168
          135 -> 169
          136 -> 242
          137 -> 78
          138 -> 63
          139 -> 46
          140 -> 39
          141 -> 199
          142 -> 7
          143 -> 26
          144 -> 241
          145 -> 152
          146 -> 64
          147 -> 134
          148 -> 67
          149 -> 212
          150 -> 9
          151 -> 186
          152 -> 76
          153 -> 205
          154 -> 95
          155 -> 124
          156 -> 82
          157 -> 33
          158 -> 79
          159 -> 236
          160 -> 213
          161 -> 160
          162 -> 107
          163 -> 22
          164 -> 182
          165 -> 87
          166 -> 164
          167 -> 56
          168 -> 128
          169 -> 111
          170 -> 102
          171 -> 21
          172 -> 202
          173 -> 127
          174 -> 38
          175 -> 226
          176 -> 189
          177 -> 207
          178 -> 147
          179 -> 211
          180 -> 249
          181 -> 101
          182 -> 29
          183 -> 206
          184 -> 99
          185 -> 100
          186 -> 60
          187 -> 234
          188 -> 66
          189 -> 163
          190 -> 217
          191 -> 40
          192 -> 27
          193 -> 86
          194 -> 114
          195 -> 220
          196 -> 137
          197 -> 177
          198 -> 171
          199 -> 93
          200 -> 196
          201 -> 209
          202 -> 119
          203 -> 183
          204 -> 90
          205 -> 141
          206 -> 228
          207 -> 151
          208 -> 156
          209 -> 143
          210 -> 227
          211 -> 121
          212 -> 184
          213 -> 201
          214 -> 230
          215 -> 113
          216 -> 193
          217 -> 161
          218 -> 172
          219 -> 6
          220 -> 194
          221 -> 203
          222 -> 239
          223 -> 18
          224 -> 15
          225 -> 155
          226 -> 77
          227 -> 69
          228 -> 85
          229 -> 35
          230 -> 110
          231 -> 162
          232 -> 131
          233 -> 71
          234 -> 75
          235 -> 118
          236 -> 11
          237 -> 32
          238 -> 251
          239 -> 148
          240 -> 219
          241 -> 244
          242 -> 61
          243 -> 42
          244 -> 96
          245 -> 112
          246 -> 83
          247 -> 59
          248 -> 51
          249 -> 120
          250 -> 126
          251 -> 44
          252 -> 50
          253 -> 4
          254 -> 52
          else -> 68
        }
        // The same mask that chose the slot also unmasks keyBits.
        val key = keyBits xor mask
        // Key bytes are reduced by the offset and wrapped into 0 to 255. For example, a low byte
        // of 10 with offset 30 gives -20, which becomes 236.
        var evenKey = (key and 0xFF) - offset
        if (evenKey < 0) evenKey += 256
        // Even positions use the low key byte and odd positions the second byte, each with its own
        // running key.
        var oddKey = ((key and 0xFFFF) ushr 8) - offset
        if (oddKey < 0) oddKey += 256
        for (l in chars.indices) {
          if (l % 2 == 0) {
            chars[l] = (chars[l].code xor evenKey).toChar()
            // Each running key is rotated right by 3 bits within 8 bits and then mixed with the
            // char just decoded. For example, 1 becomes 32 before the xor, so every char depends
            // on those before it at the same parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[l].code) and 0xFF
          }
          else {
            chars[l] = (chars[l].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[l].code) and 0xFF
          }
        }
        // Interned so that each repeated lookup returns the same String instance.
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }

    /**
     * These arrays are declared before the init block, and Kotlin runs companion initializers in
     * textual order, so they exist by the time the block fills encodedStrings.
     */
    private val encodedStrings = arrayOfNulls<String>(31)
    private val decodedStrings = arrayOfNulls<String?>(31)

    // Splits two sources into length-prefixed segments and unmasks each segment.
    init {
      // The next free slot in encodedStrings, advanced once per segment across both sources.
      var count = 0

      var source = ""
      var segmentLength = 5
      var position = -1
      var seed = 17
      var secondSource = false

      while (true) {
        // Skips the length char that precedes each segment, or moves from -1 to 0 at the start of
        // a source.
        position++
        val chars = source.substring(position, position + segmentLength).toCharArray()
        var k = 0
        do {
          // The salt repeats every 7 chars and is combined with the seed of the current source.
          val salt = when (k % 7) {
            0 -> 123
            1 -> 42
            2 -> 115
            3 -> 114
            4 -> 21
            5 -> 20
            else -> 79
          }
          chars[k] = (chars[k].code xor (seed xor salt)).toChar()
          k++
        } while (k < chars.size)
        encodedStrings[count++] = String(chars).intern()
        // The position now lands on the char that holds the next segment's length.
        position += segmentLength
        if (position < source.length) {
          // The char's code value becomes the length of the next segment.
          segmentLength = source[position].code
          continue
        }
        // Stops after the second source is exhausted; the first source's end switches to the
        // second with its own seed and first segment length.
        if (secondSource) break
        secondSource = true
        source = ""
        segmentLength = 19
        position = -1
        seed = 2
      }
    }
  }

}
