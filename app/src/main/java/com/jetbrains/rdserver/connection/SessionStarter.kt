/*
 * Starts a remote client's project session as one traced sequence. On the event dispatch thread it
 * preloads the session, then starts message delivery, then preloads services, then attaches the
 * session, recording a telemetry event between phases. The companion object turns packed character
 * data into the span and event names. It unpacks the data into an eight-slot table and decodes
 * each entry, and caches each entry on first lookup.
 */
package com.jetbrains.rdserver.connection

import com.intellij.codeWithMe.asContextElement
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.remoteDev.tracing.RDCT
import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteClientSessionListener
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import com.jetbrains.rdserver.protocol.PerClientProtocolExtListenerManager
import io.opentelemetry.api.trace.StatusCode
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds every collaborator the startup needs. The constructor does no work; all of it happens in
 * start, which the caller awaits.
 */
internal class SessionStarter(private val appSession:RemoteAppSessionImpl, private val clientListenerManager:PerClientProtocolExtListenerManager, private val projectSession:RemoteProjectSessionImpl, private val solution:Solution, private val clientListener:RemoteClientSessionListener, private val lifetimeDefinition:LifetimeDefinition) {
    suspend fun start(coroutineScope:CoroutineScope) {
        // Only the low 32 bits survive toInt(), and all three name lookups share that value, so
        // changing it moves every table index.
        val stringKey = 42412908662968L
        val tracer = TelemetryManager.getTracer(RDCT)
        // Opens one span per start call. The events added below and the final status all attach to
        // this span.
        val spanBuilder=tracer.spanBuilder(decodeString(106596044, 106604072, stringKey.toInt()))
        val span = spanBuilder.startSpan()

        try {
            // use closes the scope returned by makeCurrent once the phases finish or throw. The
            // span itself is ended separately in finally.
            span.makeCurrent().use {
                // ModalityState.any() lets this block run on the EDT even while a modal dialog is
                // open. The client id element makes the preload run under this client.
                withContext(Dispatchers.EDT + appSession.clientId.asContextElement() + ModalityState.any().asContextElement()) {
                    PreloadSessionTask(clientListener, lifetimeDefinition, projectSession).run()
                }
                // Marks the end of the preload phase, so a trace that stops here shows which phase
                // did not finish.
                span.addEvent(decodeString(106596040, 106617010, stringKey.toInt()))
                // Message delivery for the solution starts only after preloading has completed and
                // before StartDeliveringTask runs.
                clientListenerManager.startDeliveringMessages(projectSession as ClientProjectSession, solution)
                // Unlike the phases before and after it, this EDT block is not given the client id
                // context element.
                withContext(Dispatchers.EDT + ModalityState.any().asContextElement()) {
                    StartDeliveringTask(solution).run()
                }
                span.addEvent(decodeString(106596042, -106623194, stringKey.toInt()))
                // Passes on the scope the caller gave start, so the services are preloaded in the
                // caller's scope rather than this method's.
                projectSession.preloadServices(coroutineScope)
                withContext(Dispatchers.EDT + appSession.clientId.asContextElement() + ModalityState.any().asContextElement()) {
                    AttachSessionTask(clientListener, lifetimeDefinition, projectSession, solution).run()
                }
            }
        } catch (e:Throwable) {
            // Cancellation is rethrown without setting an error status, so a cancelled start is
            // not recorded as a failed span.
            if (e is CancellationException) throw e
            span.setStatus(StatusCode.ERROR)
            throw e
        } finally {
            // Runs on success, failure and cancellation alike, so every span that was started is
            // ended exactly once.
            span.end()
        }
    }

    private companion object {
        // Packed string table, unpacked once when first used
        private val encodedStrings: Array<String?> = unpackStrings()
        // Cache of strings already decoded from the table
        private val decodedStrings: Array<String?> = arrayOfNulls(8)

        /**
         * Reads each block as runs of a length character followed by that many encoded characters.
         * Each run is decoded with the block's chunkKey and stored in the next of eight slots. The
         * first block's initial length and key are set here, and the second block's further down.
         */
        private fun unpackStrings(): Array<String?> {
            val result = arrayOfNulls<String>(8)
            var count = 0
            var data = ""
            var chunkLength = '\u001f'.code
            var position = -1
            var chunkKey = 61
            var lastPart = false
            while (true) {
                // Starts at -1, so the first increment lands on index 0. After that, each
                // increment steps past the length character just read.
                position++
                result[count++] = decodeChunk(data.substring(position, position + chunkLength), chunkKey)
                position += chunkLength
                if (position < data.length) {
                    chunkLength = data[position].code
                    continue
                }
                // When the first block is used up, the loop switches to the second block with its
                // own length and key. Once that block is also used up, it returns the filled
                // table.
                if (lastPart) return result
                // second block of packed strings
                data = ""
                chunkLength = '%'.code
                position = -1
                chunkKey = 9
                lastPart = true
            }
        }

        /**
         * XORs each character with chunkKey combined with a mask. The mask cycles through seven
         * values by index, so characters at index 0, 7 and 14 share one mask.
         */
        private fun decodeChunk(chunk: String, chunkKey: Int): String {
            val chars = chunk.toCharArray()
            var index = 0
            do {
                val mask = when (index % 7) {
                    0 -> 37
                    1 -> 12
                    2 -> 99
                    3 -> 34
                    4 -> 107
                    5 -> 19
                    else -> 95
                }
                chars[index] = (chars[index].code xor (chunkKey xor mask)).toChar()
                index++
            } while (index < chars.size)
            // intern() makes equal decoded strings share one instance.
            return String(chars).intern()
        }

        /**
         * Selects a table slot, derives two byte masks from mix, key and the slot's first
         * character, and decodes even and odd positions with separate running masks.
         */
        private fun decodeString(selector: Int, mix: Int, key: Int): String {
            // Only the low 16 bits count, and the result must fall in 0..7 because both tables
            // hold eight entries.
            val index = (selector xor key xor 0x5674) and 0xffff
            if (decodedStrings[index] == null) {
                val chars = encodedStrings[index]!!.toCharArray()
                val seed = seedFor(chars[0].code and 0xff)
                val mixed = mix xor key
                // Subtracting the seed can go below zero; for example, a low byte of 10 minus a
                // seed of 30 gives -20, which wraps to 236.
                var evenMask = (mixed and 0xff) - seed
                if (evenMask < 0) {
                    evenMask += 256
                }
                var oddMask = ((mixed and 0xffff) ushr 8) - seed
                if (oddMask < 0) {
                    oddMask += 256
                }
                for (i in chars.indices) {
                    if (i % 2 == 0) {
                        chars[i] = (chars[i].code xor evenMask).toChar()
                        // Rotates the mask right by three bits within a byte (1 becomes 32), then
                        // mixes in the character just decoded. Each character's mask therefore
                        // depends on all earlier characters at the same parity.
                        evenMask = (((evenMask ushr 3) or (evenMask shl 5)) xor chars[i].code) and 0xff
                    } else {
                        chars[i] = (chars[i].code xor oddMask).toChar()
                        oddMask = (((oddMask ushr 3) or (oddMask shl 5)) xor chars[i].code) and 0xff
                    }
                }
                // Fills the cache slot, so later calls with the same slot return the stored string
                // without decoding again.
                decodedStrings[index] = String(chars).intern()
            }
            return decodedStrings[index]!!
        }

        // Substitution table for the first character of an encoded string
        private fun seedFor(value: Int): Int = when (value) {
            0 -> 109; 1 -> 206; 2 -> 27; 3 -> 215; 4 -> 108; 5 -> 59; 6 -> 138; 7 -> 165
            8 -> 12; 9 -> 117; 10 -> 57; 11 -> 96; 12 -> 198; 13 -> 232; 14 -> 208; 15 -> 77
            16 -> 234; 17 -> 142; 18 -> 6; 19 -> 29; 20 -> 237; 21 -> 227; 22 -> 9; 23 -> 137
            24 -> 186; 25 -> 180; 26 -> 143; 27 -> 62; 28 -> 251; 29 -> 179; 30 -> 168; 31 -> 184
            32 -> 247; 33 -> 120; 34 -> 235; 35 -> 125; 36 -> 144; 37 -> 221; 38 -> 93; 39 -> 80
            40 -> 89; 41 -> 145; 42 -> 66; 43 -> 193; 44 -> 189; 45 -> 39; 46 -> 81; 47 -> 134
            48 -> 45; 49 -> 218; 50 -> 51; 51 -> 228; 52 -> 150; 53 -> 130; 54 -> 8; 55 -> 229
            56 -> 13; 57 -> 170; 58 -> 91; 59 -> 111; 60 -> 167; 61 -> 0; 62 -> 97; 63 -> 33
            64 -> 123; 65 -> 94; 66 -> 230; 67 -> 87; 68 -> 63; 69 -> 71; 70 -> 214; 71 -> 4
            72 -> 85; 73 -> 102; 74 -> 161; 75 -> 166; 76 -> 64; 77 -> 200; 78 -> 15; 79 -> 5
            80 -> 182; 81 -> 25; 82 -> 41; 83 -> 173; 84 -> 224; 85 -> 204; 86 -> 88; 87 -> 148
            88 -> 135; 89 -> 105; 90 -> 78; 91 -> 28; 92 -> 38; 93 -> 116; 94 -> 244; 95 -> 194
            96 -> 21; 97 -> 249; 98 -> 44; 99 -> 177; 100 -> 14; 101 -> 20; 102 -> 98; 103 -> 54
            104 -> 188; 105 -> 79; 106 -> 151; 107 -> 153; 108 -> 132; 109 -> 174; 110 -> 172; 111 -> 121
            112 -> 104; 113 -> 126; 114 -> 7; 115 -> 185; 116 -> 92; 117 -> 34; 118 -> 183; 119 -> 254
            120 -> 72; 121 -> 246; 122 -> 191; 123 -> 48; 124 -> 176; 125 -> 252; 126 -> 76; 127 -> 220
            128 -> 103; 129 -> 157; 130 -> 10; 131 -> 118; 132 -> 69; 133 -> 110; 134 -> 40; 135 -> 52
            136 -> 124; 137 -> 250; 138 -> 55; 139 -> 140; 140 -> 84; 141 -> 75; 142 -> 207; 143 -> 163
            144 -> 74; 145 -> 217; 146 -> 65; 147 -> 56; 148 -> 159; 149 -> 36; 150 -> 53; 151 -> 196
            152 -> 155; 153 -> 107; 154 -> 222; 155 -> 154; 156 -> 83; 157 -> 17; 158 -> 162; 159 -> 19
            160 -> 1; 161 -> 99; 162 -> 119; 163 -> 192; 164 -> 242; 165 -> 146; 166 -> 100; 167 -> 152
            168 -> 58; 169 -> 82; 170 -> 127; 171 -> 226; 172 -> 70; 173 -> 245; 174 -> 128; 175 -> 238
            176 -> 114; 177 -> 26; 178 -> 46; 179 -> 42; 180 -> 139; 181 -> 30; 182 -> 236; 183 -> 73
            184 -> 31; 185 -> 131; 186 -> 210; 187 -> 248; 188 -> 231; 189 -> 24; 190 -> 181; 191 -> 195
            192 -> 23; 193 -> 49; 194 -> 147; 195 -> 225; 196 -> 129; 197 -> 197; 198 -> 158; 199 -> 175
            200 -> 35; 201 -> 50; 202 -> 113; 203 -> 11; 204 -> 233; 205 -> 3; 206 -> 201; 207 -> 160
            208 -> 199; 209 -> 67; 210 -> 47; 211 -> 253; 212 -> 122; 213 -> 187; 214 -> 211; 215 -> 178
            216 -> 240; 217 -> 106; 218 -> 68; 219 -> 255; 220 -> 212; 221 -> 216; 222 -> 18; 223 -> 205
            224 -> 136; 225 -> 190; 226 -> 86; 227 -> 141; 228 -> 149; 229 -> 95; 230 -> 209; 231 -> 60
            232 -> 202; 233 -> 169; 234 -> 203; 235 -> 37; 236 -> 239; 237 -> 115; 238 -> 133; 239 -> 213
            240 -> 32; 241 -> 61; 242 -> 101; 243 -> 16; 244 -> 2; 245 -> 241; 246 -> 43; 247 -> 223
            248 -> 90; 249 -> 156; 250 -> 243; 251 -> 112; 252 -> 22; 253 -> 219; 254 -> 171
            else -> 164
        }
    }
}
