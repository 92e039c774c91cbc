/*
 * Routes browser queries that arrive as RdCefQuery models to registered CefMessageRouterHandler
 * instances and turns the outcome into an RdCefQueryResponse. Handlers are asked in list order,
 * and the first one that accepts a query owns it until its callback completes or is cancelled.
 * While a query waits, its callback sits in pendingQueries, so removeHandler and cancelPending can
 * reach and cancel it; all access to that map holds its monitor. Log text comes from a string
 * table in the companion object, decoded lazily by slot.
 */
package com.jetbrains.rdserver.cef

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.util.containers.MultiMap
import com.jetbrains.rd.ide.model.RdCefQuery
import com.jetbrains.rd.ide.model.RdCefQueryFailure
import com.jetbrains.rd.ide.model.RdCefQueryResponse
import org.cef.browser.CefBrowser
import org.cef.browser.CefMessageRouter
import org.cef.handler.CefMessageRouterHandler
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList

private val LOG = Logger.getInstance(BackendCefMessageRouter::class.java)

/**
 * The nullable config is passed straight to the base router; no methods here read it.
 */
class BackendCefMessageRouter(config: CefMessageRouter.CefMessageRouterConfig?) : CefMessageRouter(config) {

  // Copy-on-write, so the loop in handleQuery walks a snapshot and is unaffected by handlers added
  // or removed while a query is awaited.
  private val handlers = CopyOnWriteArrayList<CefMessageRouterHandler>()
  // Maps each handler to the callbacks of the queries it accepted and that are still unfinished;
  // only handleQuery adds or removes entries.
  private val pendingQueries = MultiMap<CefMessageRouterHandler, CompletableCefQueryCallback>()

  override fun dispose() {
  }

  // The list allows duplicates, so adding the same handler twice makes it appear twice; the result
  // is true in every case.
  override fun addHandler(handler: CefMessageRouterHandler, first: Boolean): Boolean {
    if (first) {
      handlers.add(0, handler)
    } else {
      handlers.add(handler)
    }
    return true
  }

  override fun removeHandler(handler: CefMessageRouterHandler): Boolean {
    val wasRemoved = handlers.remove(handler)
    // Only the first occurrence of the handler is removed, and nothing is cancelled if it was not
    // registered.
    if (!wasRemoved) return wasRemoved
    // Cancelled callbacks stay in the map here; each is removed by the finally block in
    // handleQuery once its await ends.
    synchronized(pendingQueries) {
      val query = pendingQueries[handler]
      query.forEach { callback ->
        callback.cancel(decryptString(81036040, -81059615, 129626326916798L.toInt()))
      }
    }
    return wasRemoved
  }

  // A null browser or handler matches everything, so cancelPending(b, null) cancels every pending
  // callback opened for browser b, whatever handler holds it.
  override fun cancelPending(browser: CefBrowser?, handler: CefMessageRouterHandler?) {
    synchronized(pendingQueries) {
      pendingQueries.entrySet().forEach { (key, value) ->
        if (handler == null || handler == key) value.forEach { callback ->
          if (browser == null || browser == callback.browser) callback.cancel(decryptString(-1809556440, 1809549433, 3871575081371L.toInt()))
        }
      }
    }
  }

  // Suspends until the accepting handler's callback completes. Returns a failure with code -1 when
  // no handler accepts the query or the callback reports OurCancellationException.
  suspend fun handleQuery(browser: CefBrowser, query: RdCefQuery): RdCefQueryResponse? {
    browser.log(query) {
      decryptString(-365076699, 365083299, 15784369881755L.toInt()) + query.persistent +
      decryptString(-365076702, -365092423, 15784369881755L.toInt()) + query.request
    }
    val frame = query.frame.fromModel()
    for (handler in handlers) {
      // A fresh callback for each handler, so one that declines leaves nothing behind for the next
      // one.
      val callback = CompletableCefQueryCallback(browser)
      val wasHandled = handler.onQuery(browser, frame, query.queryId, query.request, query.persistent, callback)
      if (!wasHandled) continue
      browser.log(query) { decryptString(-1395773620, 1395777591, 115501656306420L.toInt()) + handler }
      // The callback is registered only after onQuery returns true, so cancellation can reach only
      // queries that a handler has accepted.
      synchronized(pendingQueries) {
        pendingQueries.putValue(handler, callback)
      }
      val response = try {
        callback.await()
      }
      catch (e: CancellationException) {
        handler.onQueryCanceled(browser, frame, query.queryId)
        browser.log(query) { decryptString(-359025372, 359025859, 111609379186847L.toInt()) }
        throw e
      }
      catch (e: OurCancellationException) {
        handler.onQueryCanceled(browser, frame, query.queryId)
        browser.log(query) { decryptString(-1821826159, 1821808219, 50884299390507L.toInt()) + e.message }
        return RdCefQueryFailure(-1, e.message)
      }
      finally {
        // Runs on success and on both cancellation paths, so the map never keeps callbacks whose
        // queries have finished.
        synchronized(pendingQueries) {
          pendingQueries.remove(handler, callback)
        }
      }
      browser.log(query) { decryptString(-563660447, -563642403, 139355072554180L.toInt()) + response }
      return response
    }
    // Reached only when every handler declined, or when the list was empty.
    browser.log(query) { decryptString(749210371, 749231529, 26121241876135L.toInt()) }
    return RdCefQueryFailure(-1, null)
  }

  private fun CefBrowser.log(query: RdCefQuery, messageProvider: () -> String) {
    // The debug extension evaluates its lambda only when debug logging is on, so the decoding
    // calls and messageProvider are skipped otherwise.
    LOG.debug {
      decryptString(1156616021, 1156612490, 31953400058600L.toInt()) + this.identifier +
      decryptString(1156616020, 1156624672, 31953400058600L.toInt()) + query.queryId +
      decryptString(1156616023, -1156616241, 31953400058600L.toInt()) + messageProvider()
    }
  }

  companion object {
    /**
     * Both arrays have 18 slots indexed the same way; a null decoded slot means that entry has not
     * been decoded yet.
     */
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    init {
      val strings = arrayOfNulls<String>(18)
      var count = 0
      // two packed tables of (data, length of the first entry, key); every further entry is preceded by its length
      for ((data, firstLength, key) in listOf(Triple("", 7, 118), Triple("", 17, 67))) {
        // After the first entry, each entry's length is the code of the single character just
        // before it.
        var length = firstLength
        var offset = 0
        while (true) {
          val chars = data.substring(offset, offset + length).toCharArray()
          var i = 0
          do {
            // The mask repeats every 7 characters; for example, with key 118 the character at
            // index 9 uses mask 120 and is XORed with 118 xor 120 = 14.
            val mask = when (i % 7) {
              0 -> 6
              1 -> 46
              2 -> 120
              3 -> 74
              4 -> 20
              5 -> 35
              else -> 126
            }
            chars[i] = (chars[i].code xor (key xor mask)).toChar()
            i++
          } while (i < chars.size)
          strings[count++] = String(chars).intern()
          offset += length
          // Stops at the end of this table's data; the next table continues filling slots from the
          // current count.
          if (offset >= data.length) break
          length = data[offset].code
          offset++
        }
      }
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(18)
    }

    // decodes an entry of the packed string table once and caches it
    private fun decryptString(index: Int, key: Int, salt: Int): String {
      // The slot depends on both index and salt, with only the low 16 bits kept.
      val slot = (index xor salt xor 0xffffddb5.toInt()) and 0xffff
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        // Picks a per-entry shift from the low byte of the entry's first stored character.
        val shift = when (chars[0].code and 0xff) {
          0 -> 185; 1 -> 78; 2 -> 246; 3 -> 111; 4 -> 16; 5 -> 34; 6 -> 75; 7 -> 191; 8 -> 6; 9 -> 66
          10 -> 184; 11 -> 228; 12 -> 81; 13 -> 252; 14 -> 116; 15 -> 125; 16 -> 164; 17 -> 167; 18 -> 238; 19 -> 162
          20 -> 173; 21 -> 114; 22 -> 32; 23 -> 42; 24 -> 26; 25 -> 90; 26 -> 236; 27 -> 35; 28 -> 194; 29 -> 18
          30 -> 144; 31 -> 166; 32 -> 91; 33 -> 221; 34 -> 248; 35 -> 241; 36 -> 233; 37 -> 10; 38 -> 225; 39 -> 5
          40 -> 193; 41 -> 132; 42 -> 62; 43 -> 61; 44 -> 152; 45 -> 134; 46 -> 80; 47 -> 110; 48 -> 244; 49 -> 204
          50 -> 3; 51 -> 247; 52 -> 59; 53 -> 108; 54 -> 21; 55 -> 15; 56 -> 220; 57 -> 245; 58 -> 255; 59 -> 52
          60 -> 182; 61 -> 239; 62 -> 201; 63 -> 183; 64 -> 135; 65 -> 175; 66 -> 99; 67 -> 237; 68 -> 96; 69 -> 122
          70 -> 0; 71 -> 77; 72 -> 88; 73 -> 105; 74 -> 64; 75 -> 51; 76 -> 46; 77 -> 240; 78 -> 71; 79 -> 189
          80 -> 79; 81 -> 138; 82 -> 113; 83 -> 40; 84 -> 39; 85 -> 23; 86 -> 143; 87 -> 86; 88 -> 196; 89 -> 127
          90 -> 4; 91 -> 160; 92 -> 222; 93 -> 192; 94 -> 12; 95 -> 188; 96 -> 250; 97 -> 95; 98 -> 219; 99 -> 235
          100 -> 38; 101 -> 150; 102 -> 145; 103 -> 2; 104 -> 187; 105 -> 198; 106 -> 217; 107 -> 44; 108 -> 190; 109 -> 170
          110 -> 223; 111 -> 137; 112 -> 153; 113 -> 156; 114 -> 234; 115 -> 33; 116 -> 103; 117 -> 227; 118 -> 74; 119 -> 98
          120 -> 212; 121 -> 115; 122 -> 176; 123 -> 208; 124 -> 126; 125 -> 68; 126 -> 92; 127 -> 41; 128 -> 94; 129 -> 205
          130 -> 29; 131 -> 149; 132 -> 200; 133 -> 85; 134 -> 19; 135 -> 216; 136 -> 226; 137 -> 133; 138 -> 140; 139 -> 180
          140 -> 102; 141 -> 8; 142 -> 147; 143 -> 136; 144 -> 213; 145 -> 158; 146 -> 224; 147 -> 1; 148 -> 186; 149 -> 13
          150 -> 107; 151 -> 129; 152 -> 154; 153 -> 218; 154 -> 20; 155 -> 117; 156 -> 128; 157 -> 97; 158 -> 25; 159 -> 37
          160 -> 60; 161 -> 209; 162 -> 93; 163 -> 142; 164 -> 36; 165 -> 67; 166 -> 49; 167 -> 157; 168 -> 148; 169 -> 206
          170 -> 207; 171 -> 89; 172 -> 165; 173 -> 22; 174 -> 159; 175 -> 121; 176 -> 131; 177 -> 178; 178 -> 7; 179 -> 31
          180 -> 73; 181 -> 27; 182 -> 14; 183 -> 251; 184 -> 253; 185 -> 229; 186 -> 163; 187 -> 181; 188 -> 65; 189 -> 70
          190 -> 179; 191 -> 100; 192 -> 50; 193 -> 118; 194 -> 24; 195 -> 124; 196 -> 84; 197 -> 199; 198 -> 171; 199 -> 243
          200 -> 104; 201 -> 174; 202 -> 45; 203 -> 211; 204 -> 11; 205 -> 56; 206 -> 214; 207 -> 53; 208 -> 58; 209 -> 139
          210 -> 123; 211 -> 120; 212 -> 69; 213 -> 169; 214 -> 168; 215 -> 203; 216 -> 249; 217 -> 172; 218 -> 232; 219 -> 210
          220 -> 28; 221 -> 197; 222 -> 146; 223 -> 242; 224 -> 83; 225 -> 112; 226 -> 130; 227 -> 202; 228 -> 230; 229 -> 151
          230 -> 101; 231 -> 254; 232 -> 161; 233 -> 17; 234 -> 177; 235 -> 43; 236 -> 57; 237 -> 76; 238 -> 82; 239 -> 215
          240 -> 55; 241 -> 30; 242 -> 155; 243 -> 47; 244 -> 195; 245 -> 106; 246 -> 9; 247 -> 63; 248 -> 231; 249 -> 72
          250 -> 109; 251 -> 141; 252 -> 54; 253 -> 119; 254 -> 48
          else -> 87
        }
        val mixed = key xor salt
        // Wraps into 0..255; for example, a low byte of 10 with shift 185 gives -175, which
        // becomes 81.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        // Bits 8 to 15 of key xor salt, reduced by the same shift, form the key for odd positions.
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // Rotates the 8-bit key right by 3 and mixes in the character just decoded, so each
            // even-position character depends on the even-position characters before it; odd
            // positions do the same with their own key.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          } else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Later calls for this slot return the cached string without decoding again.
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }
  }
}
