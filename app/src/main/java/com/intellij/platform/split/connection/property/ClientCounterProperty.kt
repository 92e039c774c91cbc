/*
 * Holds a single ClientCounter connection state behind a reentrant lock and broadcasts accepted
 * changes to subscribers through an rd Signal. Writes through value or set go through
 * assignIfDifferent, which throws on forbidden transitions and ignores some others. trySetValue
 * also writes only while the state is ConnectingState or Cleared. Subscribers added with advise
 * first receive the current value, then later fired changes, and asFlow exposes the property as a
 * Flow. reset returns the state to ConnectingState without notifying anyone, and error messages
 * come from a companion table decoded lazily on first use.
 */
package com.intellij.platform.split.connection.property

import com.intellij.openapi.rd.IPropertyViewWithFlow
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.ISource
import com.jetbrains.rd.util.reactive.Signal
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Thread-safe connection identity property.
 *
 * Starts in [ConnectingState]; only a restricted set of state transitions is accepted,
 * forbidden ones fail with an [IllegalStateException].
 */
class ClientCounterProperty : IProperty<ClientCounter>, IPropertyViewWithFlow<ClientCounter> {
  /**
   * Reentrant so that trySetValue can call assignIfDifferent, which locks again, while it already
   * holds the lock.
   */
  private val lock: ReentrantLock = ReentrantLock()

  private var storedValue: ClientCounter = ConnectingState

  override var value: ClientCounter
    set(newValue) {
      // Fires outside the lock, and only when assignIfDifferent actually stored the value, so
      // equal or ignored writes produce no notification.
      if (assignIfDifferent(newValue)) {
        changeSignal.fire(newValue)
      }
    }
    get() {
      return storedValue
    }

  override fun set(newValue: ClientCounter) {
    value = newValue
  }

  override fun asFlow(): Flow<ClientCounter> {
    return FlowAdapter(adaptee = this)
  }

  override fun advise(lifetime: Lifetime, handler: (ClientCounter) -> Unit) {
    // A dead lifetime gets neither the initial value nor a subscription.
    if (!lifetime.isAlive) {
      return
    }

    // Reading the current value and subscribing under the same lock means no store through
    // assignIfDifferent can land between the initial handler call and the subscription.
    lock.withLock {
      handler(value)
      change.advise(lifetime, handler)
    }
  }

  /**
   * Applies [newValue] only while the property is in [ConnectingState] or [Cleared].
   */
  fun trySetValue(newValue: ClientCounter): Boolean {
    val changed = lock.withLock {
      // From any other state, such as Changed or ClosingState, this returns false without calling
      // assignIfDifferent, so it cannot throw there. For example, current Cleared with new Changed
      // is stored, fired and returns true.
      when (value) {
        ConnectingState, Cleared -> assignIfDifferent(newValue)
        else -> false
      }
    }

    if (!changed) {
      return false
    }

    changeSignal.fire(newValue)
    return true
  }

  /**
   * Runs block only after trySetValue has stored the value and notified listeners; being inline
   * lets block return from the caller.
   */
  inline fun setThen(newValue: ClientCounter, block: () -> Unit) {
    if (trySetValue(newValue)) {
      block()
    }
  }

  fun reset() {
    lock.withLock {
      // Bypasses assignIfDifferent, so the ban on moving back to ConnectingState does not apply
      // and changeSignal is not fired.
      storedValue = ConnectingState
    }
  }

  /**
   * Stores [newValue] and returns true; returns false when the value is unchanged or the current state
   * ignores it, and throws on a forbidden transition.
   */
  private fun assignIfDifferent(newValue: ClientCounter): Boolean {
    // Long.toInt keeps the low 32 bits; the result is the shared key passed to every decodeString
    // call below.
    val stringKey = 106199904433243L.toInt()
    lock.withLock {
      val currentValue = storedValue
      if (currentValue == newValue) {
        return false
      }
      // Moving back to ConnectingState is forbidden from every state, so this check runs before
      // the per-state rules.
      if (newValue == ConnectingState) {
        error(decodeString(-1751881620 - 1071, 1751881620 + 1543, stringKey) + currentValue +
              decodeString(-1751881620 - 1074, -1751881620 - 21956, stringKey))
      }
      // Changed, ClosingState and ClosedState never store a new value: each allowed successor is
      // ignored and the rest throw. For example, current ClosingState with new ClosedState returns
      // false and keeps ClosingState. Every other current state falls through to the store.
      when (currentValue) {
        is Changed -> {
          when (newValue) {
            is ConnectingState -> error(decodeString(-1751881620 - 1073, 1751881620 - 4066, stringKey))
            is Changed, is ClosedState -> {}
            is ClosingState -> error(decodeString(-1751881620 - 1076, 1751881620 + 10509, stringKey) + currentValue +
                                     decodeString(-1751881620 - 1075, 1751881620 + 7923, stringKey) + newValue)
            is Cleared -> error(decodeString(-1751881620 - 1078, -1751881620 - 3356, stringKey) + currentValue +
                                decodeString(-1751881620 - 1077, 1751881620 + 2097, stringKey) + newValue)
          }
          return false
        }
        is ClosingState -> {
          when (newValue) {
            is ConnectingState -> error(decodeString(-1751881620 - 1080, -1751881620 - 12709, stringKey))
            is Changed -> error(decodeString(-1751881620 - 1078, -1751881620 - 3356, stringKey) + currentValue +
                                decodeString(-1751881620 - 1077, 1751881620 + 2097, stringKey) + newValue)
            is ClosedState, is ClosingState -> {}
            is Cleared -> error(decodeString(-1751881620 - 1078, -1751881620 - 3356, stringKey) + currentValue +
                                decodeString(-1751881620 - 1077, 1751881620 + 2097, stringKey) + newValue)
          }
          return false
        }
        is ClosedState -> {
          when (newValue) {
            is ConnectingState -> error(decodeString(-1751881620 - 1080, -1751881620 - 12709, stringKey))
            is Changed, is Cleared, is ClosingState ->
              error(decodeString(-1751881620 - 1078, -1751881620 - 3356, stringKey) + currentValue +
                    decodeString(-1751881620 - 1077, 1751881620 + 2097, stringKey) + newValue)
            is ClosedState -> {}
          }
          return false
        }
        else -> {}
      }

      // Reached only from states that accept any different value.
      storedValue = newValue
    }
    return true
  }

  /**
   * Although declared after the methods, it is initialized during construction, before any setter
   * can run.
   */
  private val changeSignal = Signal<ClientCounter>()
  override val change: ISource<ClientCounter>
    get() = changeSignal

  companion object {
    // Encoded message table; entries are decoded on first use by decodeString.
    private val encodedStrings: Array<String?>
    /**
     * Per-index cache filled by decodeString; null means the slot is not yet decoded.
     */
    private val decodedStrings: Array<String?>

    /**
     * Indexed by the low byte of an encoded string's first character; the chosen entry is
     * subtracted from both decoding keys.
     */
    private val CHAR_OFFSETS = intArrayOf(
      100, 31, 48, 173, 213, 57, 210, 184, 126, 165, 164, 200, 59, 202, 76, 167,
      249, 240, 224, 123, 34, 208, 246, 239, 181, 163, 89, 91, 44, 209, 219, 11,
      96, 84, 15, 205, 19, 24, 129, 60, 230, 80, 185, 87, 38, 95, 232, 159,
      211, 43, 106, 75, 35, 252, 234, 160, 25, 170, 140, 103, 78, 193, 21, 8,
      29, 111, 18, 13, 142, 23, 9, 14, 231, 16, 30, 177, 66, 33, 175, 37,
      125, 203, 46, 6, 149, 133, 49, 105, 101, 155, 169, 127, 236, 68, 191, 183,
      121, 85, 154, 71, 98, 218, 139, 99, 17, 223, 212, 58, 2, 235, 248, 109,
      178, 237, 136, 128, 40, 130, 221, 162, 187, 157, 158, 251, 94, 225, 161, 20,
      97, 147, 72, 206, 79, 199, 254, 88, 192, 135, 182, 36, 73, 242, 47, 56,
      243, 131, 42, 81, 53, 82, 227, 244, 5, 107, 146, 0, 77, 220, 63, 62,
      115, 92, 250, 122, 189, 28, 238, 153, 114, 12, 201, 1, 190, 52, 188, 83,
      143, 197, 45, 194, 51, 90, 54, 226, 102, 117, 26, 228, 3, 168, 151, 86,
      180, 110, 118, 214, 55, 156, 144, 172, 222, 171, 245, 112, 207, 152, 41, 137,
      124, 119, 179, 32, 148, 216, 138, 176, 22, 67, 108, 4, 150, 204, 241, 174,
      104, 134, 69, 186, 50, 64, 61, 27, 39, 229, 255, 93, 116, 65, 10, 215,
      145, 113, 233, 132, 120, 196, 247, 166, 141, 217, 253, 195, 7, 70, 74, 198,
    )

    init {
      val strings = arrayOfNulls<String>(13)
      var count = 0
      var blob = ""
      var blobLength = blob.length
      var chunkLength = 8
      var offset = -1
      var blobKey = 70
      var lastBlob = false
      // Each pass takes the chunk at offset, XORs every character with blobKey xor a mask that
      // cycles through seven values by position, and interns the result. The character after a
      // chunk gives the next chunk's length.
      while (true) {
        offset++
        val chars = blob.substring(offset, offset + chunkLength).toCharArray()
        var index = 0
        do {
          val mask = when (index % 7) {
            0 -> 30
            1 -> 36
            2 -> 5
            3 -> 60
            4 -> 4
            5 -> 115
            else -> 57
          }
          chars[index] = (chars[index].code xor (blobKey xor mask)).toChar()
          index++
        } while (index < chars.size)
        strings[count++] = String(chars).intern()
        offset += chunkLength
        if (offset < blobLength) {
          chunkLength = blob[offset].code
          continue
        }
        // Once the first blob is used up, the loop switches one time to a second blob with key 47,
        // then stops after it.
        if (lastBlob) {
          break
        }
        blob = ""
        blobLength = blob.length
        chunkLength = 8
        offset = -1
        blobKey = 47
        lastBlob = true
      }
      // Holds up to 13 entries, matching the size of the decoded cache.
      encodedStrings = strings
      decodedStrings = arrayOfNulls(13)
    }

    private fun decodeString(tableSeed: Int, keySeed: Int, key: Int): String {
      // The seeds are XORed with the key and a fixed constant, then cut to 16 bits to pick a slot,
      // which must fall within the 13 entries.
      val index = (tableSeed xor key xor 0x5065) and 0xffff
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        val charOffset = CHAR_OFFSETS[chars[0].code and 0xff]
        val mixed = keySeed xor key
        // Wraps into 0..255: a low byte of 10 with an offset of 100 gives 10 - 100 + 256 = 166.
        var evenKey = (mixed and 0xff) - charOffset
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - charOffset
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions use separate keys. After each character the key is rotated right
        // by three bits within a byte and XORed with the decoded character; for example, key 9
        // rotates to 33 before that XOR.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Cached, so each slot is decoded at most once per class load.
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }
}
