/*
 * Counts sent and received bytes for a connection, both as a total and, in per-entity mode, per rd
 * id. Registered wireables are kept until their lifetime ends, and in per-entity mode their
 * location strings are recorded too. Per-id counters live in two places. `counters` is keyed by
 * the exact id seen in traffic. `countersSnapshot` is a copy-on-write map, swapped by
 * compare-and-set, that holds counters made by getOrCreateCounter plus cached lookups from
 * findCounter. A scheduled task flushes every counter once a second until the lifetime terminates,
 * and a mode switch throws away all per-id state.
 */
package com.intellij.platform.split.connection.entities

import com.intellij.platform.split.connection.protocol.ConnectionProtocol
import com.intellij.platform.split.connection.protocol.metrics.traffic.EntityCounter
import com.intellij.util.SystemProperties
import com.intellij.util.concurrency.AppExecutorUtil
import com.jetbrains.rd.framework.IRdDynamic
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.base.IRdWireable
import com.jetbrains.rd.framework.base.RdBindableBase
import com.jetbrains.rd.protocol.DelegatedRdWireable
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import java.util.Optional
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

internal class EntityRegistry(
  lifetime: Lifetime,
  private val protocol: ConnectionProtocol,
) : EntityTrafficRegistry {

  companion object {
    /**
     * XORed into every character of a chunk, indexed by character position modulo 7, together with
     * that chunk's own key.
     */
    private val CHUNK_MASK = intArrayOf(35, 90, 42, 15, 58, 91, 18)

    /**
     * Indexed by the low byte of a stored string's first character to pick the shift that
     * decodeString subtracts from both of its starting keys.
     */
    private val KEY_TABLE = intArrayOf(
      121, 70, 27, 79, 196, 162, 171, 234, 126, 74, 125, 18, 204, 44, 88, 250,
      145, 138, 165, 241, 116, 14, 217, 69, 37, 46, 146, 140, 131, 223, 85, 141,
      152, 254, 19, 42, 54, 214, 233, 199, 60, 86, 182, 226, 187, 213, 175, 114,
      229, 181, 148, 1, 25, 184, 224, 50, 103, 63, 136, 161, 64, 183, 77, 210,
      102, 20, 7, 156, 179, 227, 34, 15, 8, 47, 10, 208, 2, 212, 149, 176,
      95, 228, 113, 33, 110, 185, 76, 155, 62, 245, 35, 170, 38, 108, 158, 72,
      240, 53, 5, 244, 239, 3, 129, 219, 31, 132, 119, 237, 144, 150, 11, 22,
      83, 12, 43, 21, 17, 6, 246, 16, 167, 120, 115, 139, 215, 151, 255, 159,
      238, 128, 193, 205, 160, 216, 173, 65, 191, 93, 147, 249, 137, 4, 106, 188,
      169, 130, 177, 91, 206, 87, 26, 220, 178, 222, 39, 142, 51, 82, 0, 111,
      243, 40, 143, 235, 56, 133, 251, 124, 221, 59, 192, 67, 48, 68, 28, 135,
      163, 13, 172, 97, 100, 80, 168, 225, 174, 232, 109, 32, 164, 23, 154, 66,
      248, 166, 236, 75, 30, 122, 157, 200, 78, 98, 36, 57, 202, 209, 45, 81,
      107, 52, 198, 253, 247, 189, 55, 123, 104, 134, 194, 96, 252, 203, 242, 101,
      89, 207, 29, 24, 153, 211, 105, 90, 201, 71, 61, 127, 73, 84, 117, 112,
      9, 180, 49, 94, 99, 58, 41, 197, 230, 118, 186, 231, 92, 218, 190, 195,
    )

    /**
     * Both arrays have 7 slots addressed by the slot that decodeString computes; decodedStrings
     * caches each result so a slot is decoded only once.
     */
    private val encodedStrings = arrayOfNulls<String>(7)
    private val decodedStrings = arrayOfNulls<String>(7)

    init {
      var count = 0
      // Each chunk holds length-prefixed entries; the first entry of a chunk is 8 chars long.
      for ((data, chunkKey) in listOf("" to 37, "" to 51)) {
        var pos = 0
        var length = 8
        while (true) {
          val chars = data.substring(pos, pos + length).toCharArray()
          for (j in chars.indices) {
            chars[j] = (chars[j].code xor (chunkKey xor CHUNK_MASK[j % 7])).toChar()
          }
          // `count` keeps running across chunks, so entries fill the slots in chunk order.
          encodedStrings[count++] = String(chars).intern()
          pos += length
          if (pos >= data.length) break
          // The character after an entry holds the next entry's length as its char code, and `pos`
          // moves past it.
          length = data[pos++].code
        }
      }
    }

    /**
     * The slot is index xor key xor 0x5603, cut to 16 bits. Even and odd positions use separate
     * running keys taken from the low and high bytes of seed xor key, each minus the shift and
     * wrapped into 0..255; for example, a low byte of 10 with a shift of 30 gives -20, then 236.
     */
    private fun decodeString(index: Int, seed: Int, key: Int): String {
      val slot = (index xor key xor 0x5603) and 0xffff
      decodedStrings[slot]?.let { return it }
      val chars = encodedStrings[slot]!!.toCharArray()
      val shift = KEY_TABLE[chars[0].code and 0xff]
      val mixed = seed xor key
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // Rotates the key right by 3 within a byte and mixes in the decoded character, so each
          // output depends on the earlier ones of the same parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      decodedStrings[slot] = decoded
      return decoded
    }
  }

  /**
   * Filled by register and emptied on lifetime termination; applyMode reads it to backfill
   * locations.
   */
  private val wireables = ConcurrentHashMap<RdId, IRdWireable>()

  /**
   * Total across all ids, updated in both modes.
   */
  override val traffic: EntityCounter = EntityCounter()

  /**
   * Starts in PerEntity only when the boolean system property is set; it defaults to false.
   */
  private var currentMode: ConnectionMode =
    if (SystemProperties.getBooleanProperty(decodeString(1045283250 - 4451, 1045283250 - 5734, 80660531111502L.toInt()), false)) ConnectionMode.PerEntity
    else ConnectionMode.Simple

  override val mode: ConnectionMode
    get() = currentMode

  override fun setMode(mode: ConnectionMode) {
    applyMode(mode)
  }

  /**
   * Switching clears all per-id counters and cached lookups, so per-id counts restart from zero.
   * Entering PerEntity backfills locations, because register skips them in Simple mode.
   */
  private fun applyMode(target: ConnectionMode) {
    if (currentMode == target) return
    currentMode = target
    counters.clear()
    countersSnapshot.set(emptyMap())
    locations.clear()
    if (target == ConnectionMode.PerEntity) {
      for ((id, entity) in wireables) {
        locations[id] = entity.location.toString()
      }
    }
  }

  override fun getCounter(rdId: Long): EntityCounter? = counters[RdId(rdId)]

  /**
   * A compare-and-set loop that reuses one preallocated counter across retries. The new map drops
   * empty entries, so ids that earlier found no counter are looked up again by findCounter and can
   * now reach this one.
   */
  override fun getOrCreateCounter(rdId: Long): EntityCounter {
    val counter = EntityCounter()

    while (true) {
      val snapshot = countersSnapshot.get()
      // An empty Optional is not a hit; it gets replaced below.
      snapshot[RdId(rdId)]?.let { if (it.isPresent) return it.get() }
      val filtered = LinkedHashMap<RdId, Optional<EntityCounter>>()
      for ((key, value) in snapshot) {
        if (value.isPresent) {
          filtered[key] = value
        }
      }
      filtered[RdId(rdId)] = Optional.of(counter)
      if (countersSnapshot.compareAndSet(snapshot, filtered)) {
        return counter
      }
    }
  }

  /**
   * Only ids that carried traffic in per-entity mode; counters found only through the snapshot are
   * not listed.
   */
  override fun getCounterIds(): Array<RdId> = counters.keys.toTypedArray()

  override fun getLocation(rdId: Long): String? = locations[RdId(rdId)]

  /**
   * In PerEntity mode the bytes also go to the exact-id counter and to the counter findCounter
   * resolves. For example, if id 5 has parent 3 with a created counter, bytes for 5 reach
   * counters[5] and 3's counter.
   */
  override fun addReceived(id: Long, numBytes: Long) {
    traffic.addReceived(numBytes)
    if (mode == ConnectionMode.Simple) return
    counters.getOrPut(RdId(id)) { EntityCounter() }.addReceived(numBytes)
    findCounter(id)?.addReceived(numBytes)
  }

  override fun addSent(id: Long, numBytes: Long) {
    traffic.addSent(numBytes)
    if (mode == ConnectionMode.Simple) return
    counters.getOrPut(RdId(id)) { EntityCounter() }.addSent(numBytes)
    findCounter(id)?.addSent(numBytes)
  }

  /**
   * A lifetime that is already terminated registers nothing.
   */
  override fun register(lifetime: Lifetime, entity: IRdWireable) {
    if (!lifetime.isAlive) return
    val rdid = entity.rdid
    wireables[rdid] = entity
    lifetime.onTermination { -> wireables.remove(rdid) }
    if (mode == ConnectionMode.Simple) return
    locations[rdid] = entity.location.toString()
  }

  private val counters = ConcurrentHashMap<RdId, EntityCounter>()
  private val locations = ConcurrentHashMap<RdId, String>()
  /**
   * Always replaced whole and never changed in place, so readers see a consistent map.
   */
  private val countersSnapshot: AtomicReference<Map<RdId, Optional<EntityCounter>>> = AtomicReference(emptyMap())

  init {
    // With no initial delay, each run starts one second after the previous run ends; cancel(false)
    // lets a running flush finish.
    val future = AppExecutorUtil.getAppScheduledExecutorService().scheduleWithFixedDelay(
      this::flushCounters, 0, 1, TimeUnit.SECONDS)
    lifetime.onTermination { future.cancel(false) }
  }

  /**
   * Walks from the entity up through its parents and takes the first id in the snapshot, which may
   * itself be a cached miss, then caches the result under the original id. If that compare-and-set
   * fails, the lookup repeats on a fresh snapshot. A failed compare-and-set on a miss just returns
   * null without caching.
   */
  private fun findCounter(rdId: Long): EntityCounter? {
    var snapshot = countersSnapshot.get()

    val initial = snapshot[RdId(rdId)]
    if (initial != null) return initial.orElse(null)

    var dyn = protocol.tryGetById(RdId(rdId))?.toBindable()
    while (dyn != null) {
      val found = snapshot[dyn.rdid]
      if (found != null) {
        val map = snapshot + Pair(RdId(rdId), found)
        if (countersSnapshot.compareAndSet(snapshot, map)) return found.orElse(null)
        return findCounter(rdId)
      }
      dyn = dyn.parent?.toBindable()
    }

    countersSnapshot.compareAndSet(snapshot, snapshot + Pair(RdId(rdId), Optional.empty<EntityCounter>()))
    return null
  }

  /**
   * Unwraps a delegate; anything that is not RdBindableBase yields null, which ends the parent
   * walk.
   */
  private fun IRdDynamic.toBindable() = when (this) {
    is DelegatedRdWireable -> delegate as? RdBindableBase
    else -> this as? RdBindableBase
  }

  private fun flushCounters() {
    traffic.flush()

    for (counter in counters.values) {
      counter.flush()
    }

    val snapshot = countersSnapshot.get()
    // The set lets a counter shared by several ids be flushed once per pass.
    for (counter in snapshot.values.mapNotNull { it.orElse(null) }.toSet()) {
      counter.flush()
    }
  }
}
