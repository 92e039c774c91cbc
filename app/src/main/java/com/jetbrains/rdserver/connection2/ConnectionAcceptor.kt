/*
 * Decides which of a client's incoming wires a connection uses and reports the outcome to every
 * caller. Each accept call records its wire, triggers at most one confirmation request to the host
 * and returns a result derived from one shared completion future. When the host settles the
 * decision future, declines finish at once with no wire. Other outcomes pick the first trusted
 * wire, or after a two-second wait the first pending wire. After that, the winner's state is
 * watched and the lifetime is ended, which notifies the host.
 */
package com.jetbrains.rdserver.connection2

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.platform.split.connection.core.ConnectionResult
import com.intellij.platform.split.connection.core.ConnectionState
import com.intellij.platform.split.connection.core.StateKind
import com.intellij.platform.split.connection.core.Wire
import com.jetbrains.rd.platform.util.delayFuture
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.connection.ClientSession2
import com.jetbrains.rdserver.connection.ConnectionHost
import java.time.Duration
import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicBoolean

class ConnectionAcceptor(
  val host: ConnectionHost,
  private val clientSession: ClientSession2,
  private val guest: Boolean,
) {

  val session: ClientSession2 get() = clientSession
  /**
   * Copied from the session once, at construction.
   */
  val clientName: String = clientSession.clientName
  val clientToken: String = clientSession.clientToken

  /**
   * Ending this lifetime, whether through dispose, a completion with no winning wire or a winner
   * state change, logs and then calls host.onAcceptorTerminated with this acceptor.
   */
  private val lifetime = LifetimeDefinition().apply {
    onTermination {
      // Only the low 32 bits of the literal are kept; they are passed to decrypt together with an
      // id and a seed to produce the log text.
      val key = 58502866657298L.toInt()
      LOG.debug { decrypt(-1117109610 - 12405, -1117109610 - 10730, key) + clientName + decrypt(-1117109610 - 12406, -1117109610 - 7853, key) }
      host.onAcceptorTerminated(this@ConnectionAcceptor)
    }
  }

  // Completed with the chosen wire (null when the connection is declined) and the decision.
  private val completion: CompletableFuture<Pair<Wire?, Decision>> = CompletableFuture()
  /**
   * Holds every wire passed to accept, in arrival order; completeDecision falls back to the first
   * entry when no trusted wire was seen.
   */
  private val pendingWires = ArrayList<Wire>()
  /**
   * Flipped by the first accept, so the host is asked at most once even when several wires arrive
   * concurrently.
   */
  private val confirmationRequested = AtomicBoolean(false)
  /**
   * Handed to the host in askForConfirmation; the handler in init turns its value into a
   * completion.
   */
  private val decision: CompletableFuture<Decision> = CompletableFuture()

  init {
    decision.thenAccept { state ->
      when (state) {
        // Declines skip the wire choice and the delay, so their completion carries no wire.
        Decision.USER_DECLINED, Decision.GUEST_LIMIT_REACHED -> completion.complete(Pair(null, state))
        else -> if (acceptedWire == null) {
          // Without a trusted wire, wait two seconds before picking the first pending one.
          delayFuture(Duration.ofSeconds(2)).thenAccept {
            // acceptedWire is read again after the delay, so a trusted wire that arrives during
            // the two seconds still wins. If accept has already completed, this call does nothing.
            completeDecision(state!!)
          }
        } else {
          completeDecision(state!!)
        }
      }
    }

    // With a winner, its state is watched for this acceptor's lifetime, and any value other than
    // the two listed ends the lifetime. Without a winner, it ends at once.
    completion.handle { (winner, _), _ ->
      val flow = winner?.state
      if (flow != null) {
        flow.advise(lifetime.lifetime) { state ->
          when (state) {
            StateKind -> Unit
            ConnectionState -> Unit
            else -> lifetime.terminate()
          }
        }
      } else {
        lifetime.terminate()
      }
    }
  }

  fun dispose() {
    lifetime.terminate()
  }

  /**
   * Set only by accept, and only while still null, so the first trusted wire keeps the slot.
   */
  private var acceptedWire: Wire? = null

  private fun completeDecision(state: Decision) {
    val key = 113109073725357L.toInt()
    // Makes a second caller a no-op, for example the delayed path in init racing the call in
    // accept.
    if (completion.isDone) return
    // The host gets the decision future only after a wire has been added, so in that flow the list
    // is not empty here.
    val winner = acceptedWire ?: pendingWires.first()
    LOG.debug { decrypt(-1110031830 + 45928, -1110031830 + 27616, key) + winner.id + decrypt(-1110031830 + 45929, -1110031830 + 35441, key) + clientName }
    completion.complete(Pair(winner, state))
  }

  /**
   * True only when the holder, its source and the trusted flag are all present and the flag is
   * true; a null anywhere gives false.
   */
  private fun isTrusted(wire: Wire): Boolean =
    wire.flowHolder?.source?.trusted == true

  private fun askForConfirmation(session: ClientSession2, wire: Wire) {
    // Later wires and their sessions never reach the host; they share the first request's
    // decision.
    if (!confirmationRequested.compareAndSet(false, true)) return
    host.askForConfirmationIfNeeded(clientName, session, wire, decision)
  }

  /**
   * Every caller gets its own view of the same completion. Example: untrusted A and trusted B both
   * arrive and the decision is ACCEPTED; A's future yields DECLINED and B's yields ACCEPTED.
   */
  fun accept(wire: Wire, session: ClientSession2): CompletableFuture<ConnectionResult> {
    val key = 99574128324976L.toInt()
    if (isTrusted(wire) && acceptedWire == null) {
      LOG.debug { decrypt(393472140 - 9537, 393472140 - 14736, key) + wire.id + decrypt(393472140 - 9538, -393472140 + 21562, key) }
      acceptedWire = wire
      // A decision made before the trusted wire arrived is applied to it now.
      if (decision.isDone) {
        LOG.debug { decrypt(393472140 - 9543, -393472140 - 1427, key) + decision.get() }
        completeDecision(decision.get())
      }
    }
    // Added only after the trust check, so a decision that is already done picks acceptedWire
    // rather than this list.
    synchronized(pendingWires) { pendingWires += wire }
    LOG.debug { decrypt(393472140 - 9541, 393472140 - 11241, key) + wire.id + decrypt(393472140 - 9542, 393472140 + 2277, key) + clientName }
    // Runs after the wire is stored, so any decision the host makes finds at least one wire to
    // pick.
    askForConfirmation(session, wire)
    return completion.handle { (wireAccepted, decision), _ ->
      val resultKey = 6834946001813L.toInt()
      LOG.debug {
        decrypt(-1653054840 + 22321, 1653054840 - 17893, resultKey) + wire.id +
        decrypt(-1653054840 + 22322, -1653054840 + 9756, resultKey) + wireAccepted?.id +
        decrypt(-1653054840 + 22323, -1653054840 + 23561, resultKey) + decision
      }

      // A declined connection carries no wire and applies to every wire.
      val accepted = wireAccepted === wire || wireAccepted == null

      LOG.debug { decrypt(-1653054840 + 22324, 1653054840 - 19232, resultKey) + accepted }

      if (!accepted) {
        return@handle ConnectionResult.DECLINED
      }

      // Exhaustive over the four Decision values, each mapped to the ConnectionResult of the same
      // name.
      when (decision) {
        Decision.USER_DECLINED -> ConnectionResult.USER_DECLINED
        Decision.GUEST_LIMIT_REACHED -> ConnectionResult.GUEST_LIMIT_REACHED
        Decision.ACCEPTED -> ConnectionResult.ACCEPTED
        Decision.PASSWORD_REQUIRED -> ConnectionResult.PASSWORD_REQUIRED
      }
    }
  }

  companion object {
    /**
     * Both arrays have 22 slots, and decrypt uses the same index into each; decodedStrings fills
     * lazily as a cache.
     */
    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    // Messages are stored enciphered and deciphered on first use.
    init {
      val strings = arrayOfNulls<String>(22)
      var count = 0
      // Each blob starts with a segment of the given length. Every later segment is preceded by
      // one char whose code is its length. Each char is XORed with the pair's mask xor charMask(i
      // % 7).
      for ((blob, firstLength, mask) in listOf(Triple("", 17, 3), Triple("", 36, 52))) {
        var length = firstLength
        var start = 0
        while (true) {
          val chars = blob.substring(start, start + length).toCharArray()
          for (i in chars.indices) {
            chars[i] = (chars[i].code xor (mask xor charMask(i % 7))).toChar()
          }
          strings[count++] = String(chars).intern()
          start += length
          if (start >= blob.length) break
          length = blob[start].code
          start++
        }
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(22)
    }

    private val LOG: Logger = Logger.getInstance(ConnectionAcceptor::class.java)

    /**
     * Gives a per-position value that repeats every seven chars; positions 6 and above fall to the
     * else branch.
     */
    private fun charMask(position: Int): Int = when (position) {
      0 -> 74; 1 -> 46; 2 -> 64; 3 -> 115; 4 -> 105; 5 -> 18
      else -> 86
    }

    /**
     * Maps one byte value to another through a fixed table; any input outside 0..254 yields 31.
     */
    private fun substitution(value: Int): Int = when (value) {
      0 -> 255; 1 -> 8; 2 -> 16; 3 -> 10; 4 -> 87; 5 -> 35; 6 -> 201; 7 -> 46
      8 -> 32; 9 -> 77; 10 -> 168; 11 -> 167; 12 -> 149; 13 -> 254; 14 -> 160; 15 -> 145
      16 -> 9; 17 -> 196; 18 -> 153; 19 -> 94; 20 -> 34; 21 -> 197; 22 -> 106; 23 -> 135
      24 -> 66; 25 -> 155; 26 -> 240; 27 -> 174; 28 -> 71; 29 -> 164; 30 -> 178; 31 -> 192
      32 -> 161; 33 -> 146; 34 -> 62; 35 -> 184; 36 -> 40; 37 -> 243; 38 -> 188; 39 -> 124
      40 -> 4; 41 -> 89; 42 -> 157; 43 -> 43; 44 -> 85; 45 -> 99; 46 -> 220; 47 -> 103
      48 -> 166; 49 -> 26; 50 -> 148; 51 -> 198; 52 -> 180; 53 -> 246; 54 -> 242; 55 -> 108
      56 -> 137; 57 -> 50; 58 -> 234; 59 -> 238; 60 -> 232; 61 -> 147; 62 -> 163; 63 -> 44
      64 -> 29; 65 -> 30; 66 -> 186; 67 -> 39; 68 -> 121; 69 -> 206; 70 -> 48; 71 -> 249
      72 -> 79; 73 -> 139; 74 -> 98; 75 -> 214; 76 -> 45; 77 -> 90; 78 -> 92; 79 -> 169
      80 -> 51; 81 -> 11; 82 -> 203; 83 -> 207; 84 -> 231; 85 -> 251; 86 -> 133; 87 -> 113
      88 -> 162; 89 -> 41; 90 -> 187; 91 -> 224; 92 -> 239; 93 -> 25; 94 -> 171; 95 -> 111
      96 -> 74; 97 -> 15; 98 -> 130; 99 -> 215; 100 -> 112; 101 -> 37; 102 -> 23; 103 -> 129
      104 -> 114; 105 -> 141; 106 -> 53; 107 -> 0; 108 -> 60; 109 -> 122; 110 -> 56; 111 -> 127
      112 -> 83; 113 -> 143; 114 -> 213; 115 -> 20; 116 -> 17; 117 -> 115; 118 -> 57; 119 -> 209
      120 -> 210; 121 -> 131; 122 -> 154; 123 -> 18; 124 -> 142; 125 -> 61; 126 -> 250; 127 -> 219
      128 -> 5; 129 -> 229; 130 -> 208; 131 -> 24; 132 -> 235; 133 -> 204; 134 -> 64; 135 -> 82
      136 -> 47; 137 -> 138; 138 -> 49; 139 -> 73; 140 -> 6; 141 -> 200; 142 -> 181; 143 -> 117
      144 -> 13; 145 -> 136; 146 -> 107; 147 -> 67; 148 -> 81; 149 -> 159; 150 -> 33; 151 -> 72
      152 -> 183; 153 -> 253; 154 -> 233; 155 -> 76; 156 -> 140; 157 -> 118; 158 -> 202; 159 -> 42
      160 -> 58; 161 -> 205; 162 -> 52; 163 -> 128; 164 -> 189; 165 -> 80; 166 -> 2; 167 -> 75
      168 -> 126; 169 -> 70; 170 -> 88; 171 -> 195; 172 -> 211; 173 -> 236; 174 -> 228; 175 -> 78
      176 -> 38; 177 -> 144; 178 -> 93; 179 -> 182; 180 -> 110; 181 -> 190; 182 -> 179; 183 -> 227
      184 -> 101; 185 -> 173; 186 -> 105; 187 -> 119; 188 -> 97; 189 -> 65; 190 -> 212; 191 -> 170
      192 -> 63; 193 -> 247; 194 -> 165; 195 -> 3; 196 -> 120; 197 -> 217; 198 -> 100; 199 -> 156
      200 -> 223; 201 -> 248; 202 -> 1; 203 -> 193; 204 -> 132; 205 -> 221; 206 -> 185; 207 -> 12
      208 -> 216; 209 -> 172; 210 -> 158; 211 -> 241; 212 -> 245; 213 -> 14; 214 -> 22; 215 -> 96
      216 -> 19; 217 -> 123; 218 -> 7; 219 -> 226; 220 -> 28; 221 -> 152; 222 -> 199; 223 -> 230
      224 -> 151; 225 -> 218; 226 -> 54; 227 -> 134; 228 -> 86; 229 -> 59; 230 -> 191; 231 -> 175
      232 -> 104; 233 -> 27; 234 -> 21; 235 -> 109; 236 -> 252; 237 -> 177; 238 -> 225; 239 -> 125
      240 -> 237; 241 -> 116; 242 -> 150; 243 -> 244; 244 -> 55; 245 -> 69; 246 -> 91; 247 -> 36
      248 -> 102; 249 -> 68; 250 -> 194; 251 -> 222; 252 -> 84; 253 -> 176; 254 -> 95
      else -> 31
    }

    /**
     * Returns a cached string when one exists. Otherwise the first char's low byte goes through
     * substitution to get an offset. That offset is subtracted, wrapping mod 256, from the low and
     * second bytes of seed xor key. The two results are separate masks for even and odd positions.
     */
    private fun decrypt(id: Int, seed: Int, key: Int): String {
      // Only the low 16 bits are kept, so the index lands in 0..65535 and must fall inside the 22
      // slots.
      val index = (id xor key xor 0xfffff23d.toInt()) and 0xffff
      val cached = decodedStrings[index]
      if (cached != null) return cached
      val chars = encodedStrings[index]!!.toCharArray()
      val offset = substitution(chars[0].code and 0xff)
      val mixed = seed xor key
      var evenMask = (mixed and 0xff) - offset
      // Keeps the mask in 0..255. Example: a low byte of 10 minus an offset of 30 gives -20, which
      // becomes 236.
      if (evenMask < 0) evenMask += 256
      var oddMask = ((mixed and 0xffff) ushr 8) - offset
      if (oddMask < 0) oddMask += 256
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenMask).toChar()
          // Rotates the 8-bit mask right by three, for example 0x01 to 0x20, and mixes in the char
          // just produced, so each char depends on all earlier ones at the same parity.
          evenMask = (((evenMask ushr 3) or (evenMask shl 5)) xor chars[i].code) and 0xff
        } else {
          chars[i] = (chars[i].code xor oddMask).toChar()
          oddMask = (((oddMask ushr 3) or (oddMask shl 5)) xor chars[i].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      decodedStrings[index] = decoded
      return decoded
    }
  }
}
