/*
 * Sends the session's transport calls to an HTTP server whose base URI comes from the session, and
 * parses the replies. Connect and disconnect send the session id and reconnect token, and on an
 * I/O failure send a smaller fallback call. Any other failure is logged at warn level and not
 * rethrown. Most calls go through invokeTyped, which runs execute with the invoke parser and turns
 * a 404 into NotFoundException. Log and precondition messages come from decodeString, which
 * decodes entries of a table built once at file load and caches each result.
 */
package com.intellij.cwm.transport

import com.intellij.cwm.remote.transport.calls.ConnectCall
import com.intellij.cwm.remote.transport.calls.DisconnectCall
import com.intellij.cwm.remote.transport.calls.DisconnectInfoCall
import com.intellij.cwm.remote.transport.calls.ExchangeTokenCall
import com.intellij.cwm.remote.transport.calls.FetchCall
import com.intellij.cwm.remote.transport.calls.ReconnectCredentialsCall
import com.intellij.cwm.remote.transport.calls.ReconnectIdentityCall
import com.intellij.cwm.remote.transport.calls.SendCall
import com.intellij.cwm.remote.transport.calls.TransportCall
import com.intellij.remoteDev.downloader.exceptions.ErrorHttpResponseException
import com.jetbrains.codeWithMe.protocol.Codecs
import com.jetbrains.codeWithMe.protocol.ConnectRequest
import com.jetbrains.codeWithMe.protocol.Credentials
import com.jetbrains.codeWithMe.protocol.DisconnectInfo
import com.jetbrains.codeWithMe.protocol.DisconnectRequest
import com.jetbrains.codeWithMe.protocol.FetchRequest
import com.jetbrains.codeWithMe.protocol.FetchResult
import com.jetbrains.codeWithMe.protocol.Moniker
import com.jetbrains.codeWithMe.protocol.OneTimeTokenResult
import com.jetbrains.codeWithMe.protocol.Request
import com.jetbrains.codeWithMe.protocol.SendResponse
import com.jetbrains.codeWithMe.protocol.Transport
import com.jetbrains.codeWithMe.protocol.TransportIdentity
import java.io.IOException
import java.net.URI

/**
 * Takes its URI from session and passes session to AbstractTransport, whose execute does the HTTP
 * exchange used by every call here.
 */
internal class HttpTransportClient(
  private val session: Session
) : AbstractTransport(session), TransportApi {

  /**
   * Rebuilt from session.serverUrl() on each call, so a changed server URL is picked up by the
   * next request.
   */
  override fun buildUri(): URI = URI(session.serverUrl())

  override fun connect(
    transport: Transport,
    connectionClientId: String,
    connectedClientMoniker: String?,
    connectedUserSubject: String?
  ) {
    // This require sits outside the try, so its IllegalArgumentException reaches the caller and is
    // not swallowed by the catch below; it also smart-casts session so that sessionId() and
    // reconnectToken() can be called.
    require(session is ReconnectableSession) {
      decodeString(-138337771, 138336639, 138321595)
    }
    try {
      val call = ConnectCall(
        baseUri = buildUri(),
        connectRequest = ConnectRequest(
          sessionId = session.sessionId(),
          reconnectToken = session.reconnectToken(),
          transport = transport,
          connectionClientId = connectionClientId,
          connectedClientMoniker = connectedClientMoniker?.let { Moniker(it) },
          connectedUserSubject = connectedUserSubject?.let { Moniker(it) }
        )
      )
      // Any HTTP error, including the NotFoundException from invokeTyped, falls to the Throwable
      // branch and is only logged.
      invokeTyped<EmptyResponse>(call)
    } catch (e: IOException) {
      // An I/O failure is logged and reported through the fallback call
      logger().info(decodeString(-138337774, -138331553, 138321595), e)
      // The fallback carries only the transport and client id; the session id, token and monikers
      // are not sent again.
      val call = ReconnectIdentityCall(buildUri(), TransportIdentity(transport, connectionClientId))
      // An exception thrown here is not caught by the sibling Throwable branch, so a failed
      // fallback reaches the caller.
      execute(
        path = call.endpoint().path(),
        contentType = call.contentType(),
        method = call.method(),
        body = call.body(),
        headers = call.headers(),
        responseParser = ConnectFallbackParser(Codecs.instance()),
        responseClass = EmptyResponse::class,
        options = call.options()
      )
    } catch (e: Throwable) {
      // Covers every non-I/O failure of the main call, so connect returns normally even after one.
      logger().warn(decodeString(-138337773, -138341363, 138321595), e)
    }
  }

  override fun disconnect(
    transport: Transport,
    connectionTimeMs: Long,
    disconnectReason: String,
    connectionClientId: String,
    disconnectedClientMoniker: String?,
    disconnectedUserSubject: String?
  ) {
    // Same precondition as connect: the require is outside the try, so a wrong session type is
    // thrown to the caller.
    require(session is ReconnectableSession) {
      decodeString(89078391, 89094919, -89094445)
    }
    try {
      val call = DisconnectCall(
        baseUri = buildUri(),
        disconnectRequest = DisconnectRequest(
          sessionId = session.sessionId(),
          reconnectToken = session.reconnectToken(),
          transport = transport,
          connectionTimeMs = connectionTimeMs,
          disconnectReason = disconnectReason,
          connectionClientId = connectionClientId,
          disconnectedClientMoniker = disconnectedClientMoniker?.let { Moniker(it) },
          disconnectedUserSubject = disconnectedUserSubject?.let { Moniker(it) }
        )
      )
      invokeTyped<EmptyResponse>(call)
    } catch (e: IOException) {
      // An I/O failure is logged and reported through the fallback call
      logger().info(decodeString(89078388, -89083078, -89094445), e)
      // The fallback keeps the timing, reason and client id but drops the session id, token and
      // monikers.
      val call = DisconnectInfoCall(
        buildUri(),
        DisconnectInfo(transport, connectionTimeMs, disconnectReason, connectionClientId)
      )
      // Parsed with DisconnectFallbackParser; like connect's fallback, a failure here propagates
      // rather than being logged.
      execute(
        path = call.endpoint().path(),
        contentType = call.contentType(),
        method = call.method(),
        body = call.body(),
        headers = call.headers(),
        responseParser = DisconnectFallbackParser(Codecs.instance()),
        responseClass = EmptyResponse::class,
        options = call.options()
      )
    } catch (e: Throwable) {
      // Swallows every non-I/O failure, so a rejected disconnect is visible only in the log.
      logger().warn(decodeString(89078389, 89083219, -89094445), e)
    }
  }

  /**
   * The response type is inferred from the declared return type, which becomes invokeTyped's
   * reified TResp.
   */
  override fun sendRequest(
    request: Request
  ): SendResponse = invokeTyped(SendCall(baseUri = buildUri(), sendRequest = request))

  /**
   * Has no try, so an I/O error or a NotFoundException from a 404 reaches the caller.
   */
  override fun reconnect() {
    require(session is ReconnectableSession) {
      decodeString(-1551948887, -1551932711, 1551933197)
    }
    // The reconnect token is sent as privateData next to the session id.
    val call = ReconnectCredentialsCall(
      baseUri = buildUri(),
      credentials = Credentials(
        sessionId = session.sessionId(),
        privateData = session.reconnectToken()
      )
    )
    invokeTyped<EmptyResponse>(call)
  }

  override fun fetchResult(request: FetchRequest): FetchResult =
    invokeTyped(FetchCall(baseUri = buildUri(), fetchRequest = request))

  /**
   * Calls execute directly rather than invokeTyped, so a 404 here stays an
   * ErrorHttpResponseException and the reply is read by TokenResponseParser.
   */
  override fun exchangeOneTimeToken(oneTimeToken: String): OneTimeTokenResult {
    require(session is TokenSession) { decodeString(-633882412, 633870464, 633865334) }
    val call = ExchangeTokenCall(baseUri = buildUri(), oneTimeToken = oneTimeToken)
    return execute(
      path = call.endpoint().path(),
      contentType = call.contentType(),
      method = call.method(),
      body = call.body(),
      headers = call.headers(),
      responseParser = TokenResponseParser(Codecs.instance()),
      responseClass = OneTimeTokenResult::class,
      options = call.options()
    ).first
  }

  // A 404 response is rethrown as NotFoundException
  private inline fun <reified TResp : Any> invokeTyped(request: TransportCall): TResp {
    // Must be inline so that TResp::class can name the caller's type argument, for example
    // EmptyResponse.
    try {
      return execute(
        path = request.endpoint().path(),
        contentType = request.contentType(),
        method = request.method(),
        body = request.body(),
        headers = request.headers(),
        responseParser = InvokeResponseParser(Codecs.instance()),
        responseClass = TResp::class,
        options = request.options()
      ).first
    } catch (e: ErrorHttpResponseException) {
      // Only 404 is mapped, and the original exception is kept as the cause; every other code is
      // rethrown unchanged.
      if (e.responseCode == 404) {
        throw NotFoundException(e.presentableMessage, e)
      }
      throw e
    }
  }
}

// String table unpacked from length-prefixed, XOR-masked chunks
private val encodedStrings: Array<String?> = unpackStringTable()
/**
 * Cache parallel to encodedStrings; a null slot has not been decoded yet.
 */
private val decodedStrings = arrayOfNulls<String>(17)

private fun unpackStringTable(): Array<String?> {
  val table = arrayOfNulls<String>(17)
  // The returned count is the next free index, so the second call appends after the first call's
  // entries.
  val count = unpackChunks("", 13, 2, table, 0)
  unpackChunks("", 54, 7, table, count)
  return table
}

/**
 * Reads chunks back to back: the first is firstLength characters long, and after each chunk a
 * single character gives the next chunk's length.
 */
private fun unpackChunks(blob: String, firstLength: Int, mask: Int, table: Array<String?>, start: Int): Int {
  var count = start
  var position = 0
  var length = firstLength
  while (true) {
    val chars = blob.substring(position, position + length).toCharArray()
    for (i in chars.indices) {
      // Each character is masked by mask xor chunkKey(i % 7), so the key repeats every seven
      // characters within a chunk.
      chars[i] = (chars[i].code xor (mask xor chunkKey(i % 7))).toChar()
    }
    table[count++] = String(chars).intern()
    position += length
    // The loop ends when the read position reaches the blob's end, and returns the index after the
    // last filled slot.
    if (position >= blob.length) return count
    length = blob[position].code
    position++
  }
}

/**
 * Because i % 7 lies in 0..6, the else branch serves index 6.
 */
private fun chunkKey(index: Int): Int = when (index) {
  0 -> 108; 1 -> 63; 2 -> 114; 3 -> 118; 4 -> 8; 5 -> 6
  else -> 49
}

/**
 * Decodes once per slot; later calls with the same slot return the interned, cached string.
 */
private fun decodeString(selector: Int, seed: Int, key: Int): String {
  // The slot is the low 16 bits of the three xored values and must fall in 0..16, or the array
  // access throws.
  val slot = (selector xor key xor 0xffffbcad.toInt()) and 0xffff
  if (decodedStrings[slot] == null) {
    val chars = encodedStrings[slot]!!.toCharArray()
    // The shift is looked up from the low byte of the encoded first character and lowers both
    // starting keys.
    val shift = substitution(chars[0].code and 0xff)
    val mixed = seed xor key
    // Subtracting can go negative; for example a low byte of 10 with shift 30 gives -20, and
    // adding 256 makes it 236.
    var evenKey = (mixed and 0xff) - shift
    if (evenKey < 0) {
      evenKey += 256
    }
    // Takes bits 8 to 15 of mixed as the odd-position key, wrapped in the same way.
    var oddKey = ((mixed and 0xffff) ushr 8) - shift
    if (oddKey < 0) {
      oddKey += 256
    }
    // Even and odd positions use separate keys that change after every character they decode.
    for (i in chars.indices) {
      if (i % 2 == 0) {
        chars[i] = (chars[i].code xor evenKey).toChar()
        // Rotates the 8-bit key right by 3 and xors in the decoded character; for example key 1
        // becomes 32 before that xor.
        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
      } else {
        chars[i] = (chars[i].code xor oddKey).toChar()
        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
      }
    }
    decodedStrings[slot] = String(chars).intern()
  }
  return decodedStrings[slot]!!
}

/**
 * Inputs 0 to 254 each have their own entry; 255 falls to the else branch.
 */
private fun substitution(value: Int): Int = when (value) {
  0 -> 126; 1 -> 1; 2 -> 229; 3 -> 94; 4 -> 224; 5 -> 180; 6 -> 52; 7 -> 34
  8 -> 25; 9 -> 98; 10 -> 253; 11 -> 156; 12 -> 217; 13 -> 163; 14 -> 186; 15 -> 223
  16 -> 86; 17 -> 216; 18 -> 48; 19 -> 245; 20 -> 173; 21 -> 69; 22 -> 225; 23 -> 81
  24 -> 121; 25 -> 87; 26 -> 77; 27 -> 232; 28 -> 88; 29 -> 170; 30 -> 227; 31 -> 63
  32 -> 97; 33 -> 67; 34 -> 141; 35 -> 22; 36 -> 226; 37 -> 160; 38 -> 12; 39 -> 117
  40 -> 150; 41 -> 7; 42 -> 4; 43 -> 234; 44 -> 38; 45 -> 204; 46 -> 21; 47 -> 252
  48 -> 110; 49 -> 93; 50 -> 175; 51 -> 51; 52 -> 79; 53 -> 138; 54 -> 129; 55 -> 104
  56 -> 198; 57 -> 16; 58 -> 123; 59 -> 154; 60 -> 178; 61 -> 135; 62 -> 248; 63 -> 14
  64 -> 31; 65 -> 168; 66 -> 165; 67 -> 109; 68 -> 249; 69 -> 201; 70 -> 195; 71 -> 182
  72 -> 210; 73 -> 236; 74 -> 193; 75 -> 54; 76 -> 102; 77 -> 143; 78 -> 30; 79 -> 0
  80 -> 187; 81 -> 82; 82 -> 17; 83 -> 132; 84 -> 222; 85 -> 27; 86 -> 206; 87 -> 114
  88 -> 89; 89 -> 147; 90 -> 188; 91 -> 240; 92 -> 50; 93 -> 73; 94 -> 36; 95 -> 64
  96 -> 118; 97 -> 159; 98 -> 235; 99 -> 228; 100 -> 161; 101 -> 197; 102 -> 8; 103 -> 242
  104 -> 120; 105 -> 74; 106 -> 140; 107 -> 166; 108 -> 106; 109 -> 254; 110 -> 199; 111 -> 176
  112 -> 3; 113 -> 149; 114 -> 208; 115 -> 233; 116 -> 144; 117 -> 68; 118 -> 244; 119 -> 153
  120 -> 105; 121 -> 70; 122 -> 212; 123 -> 169; 124 -> 191; 125 -> 209; 126 -> 103; 127 -> 151
  128 -> 237; 129 -> 137; 130 -> 112; 131 -> 205; 132 -> 107; 133 -> 116; 134 -> 42; 135 -> 133
  136 -> 40; 137 -> 142; 138 -> 179; 139 -> 53; 140 -> 145; 141 -> 71; 142 -> 32; 143 -> 20
  144 -> 164; 145 -> 95; 146 -> 39; 147 -> 247; 148 -> 192; 149 -> 241; 150 -> 37; 151 -> 44
  152 -> 185; 153 -> 250; 154 -> 196; 155 -> 2; 156 -> 35; 157 -> 221; 158 -> 46; 159 -> 189
  160 -> 215; 161 -> 190; 162 -> 167; 163 -> 11; 164 -> 134; 165 -> 230; 166 -> 47; 167 -> 18
  168 -> 128; 169 -> 72; 170 -> 131; 171 -> 214; 172 -> 155; 173 -> 80; 174 -> 203; 175 -> 108
  176 -> 183; 177 -> 10; 178 -> 184; 179 -> 101; 180 -> 13; 181 -> 55; 182 -> 65; 183 -> 84
  184 -> 239; 185 -> 43; 186 -> 33; 187 -> 219; 188 -> 158; 189 -> 218; 190 -> 174; 191 -> 61
  192 -> 111; 193 -> 202; 194 -> 83; 195 -> 56; 196 -> 122; 197 -> 62; 198 -> 29; 199 -> 172
  200 -> 60; 201 -> 90; 202 -> 246; 203 -> 162; 204 -> 91; 205 -> 255; 206 -> 136; 207 -> 211
  208 -> 213; 209 -> 124; 210 -> 130; 211 -> 231; 212 -> 92; 213 -> 200; 214 -> 171; 215 -> 207
  216 -> 113; 217 -> 177; 218 -> 119; 219 -> 15; 220 -> 85; 221 -> 76; 222 -> 28; 223 -> 6
  224 -> 157; 225 -> 115; 226 -> 99; 227 -> 59; 228 -> 139; 229 -> 45; 230 -> 75; 231 -> 24
  232 -> 58; 233 -> 23; 234 -> 41; 235 -> 26; 236 -> 125; 237 -> 96; 238 -> 243; 239 -> 148
  240 -> 152; 241 -> 251; 242 -> 57; 243 -> 66; 244 -> 181; 245 -> 78; 246 -> 5; 247 -> 146
  248 -> 194; 249 -> 19; 250 -> 238; 251 -> 49; 252 -> 127; 253 -> 220; 254 -> 9
  else -> 100
}
