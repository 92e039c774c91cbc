/*
 * Keeps a concurrent map from ClientId to WireEntry and closes entries from two periodic
 * background coroutines. Entries enter through register or getOrCreate, and register ties each
 * entry's removal to the termination of its wire's lifetime. Callers refresh an entry's
 * last-update time with touchClient, or clear it with resetClient or resetEntry, and that value
 * drives both background passes. With cleanupEnabled, one loop closes entries whose last update is
 * older than the timeout; with autoStart, another closes entries whose used bytes exceed the size
 * limit. Log text and the date pattern are kept encoded in the companion and decoded into a cache
 * on first use.
 */
package com.intellij.platform.split.connection.registry

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.util.text.Formats
import com.intellij.platform.split.connection.async.ConnectionState
import com.intellij.platform.split.connection.settings.registry.keys.ConnectionRegistryKeys
import com.jetbrains.codeWithMe.model.ArgPacker
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.threading.coroutines.launch
import java.lang.reflect.InvocationTargetException
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.coroutineContext
import kotlin.time.toJavaDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import org.jetbrains.annotations.TestOnly

/**
 * @param delay - delay between scheduled tasks
 * @param timeout - period of time after an entity will be removed from the registry
 * @param sizeLimit - used size above which an idle entity will be removed from the registry
 */
@Suppress("LoggingSimilarMessage")
class ClientConnectionRegistry(
  private val lifetime: Lifetime,
  private val autoStart: Boolean = true,
  private val cleanupEnabled: Boolean = false,
  private val timeout: Duration? = null,
  private val delay: Duration? = null,
  private val sizeLimit: Long? = null
) {

  /**
   * Shared by the caller-facing methods and both background loops; ConcurrentHashMap iterators are
   * weakly consistent, so the loops can close and remove entries while iterating values without a
   * ConcurrentModificationException.
   */
  private val entries = ConcurrentHashMap<ClientId, WireEntry>()
  val size: Int
    get() = entries.size

  /**
   * The startup checks and loop launches run in the constructor, so merely creating the registry
   * starts the background work selected by the flags.
   */
  init {
    val key = 37841431748695L.toInt()
    // The lambda form of debug builds the message only when debug logging is enabled, so the
    // decode calls and duration formatting are skipped otherwise.
    LOG.debug {
      "${decode(1525130520 - (-31082).toChar().code, -1525130520 - -12139, key)}$autoStart" +
      "${decode(1525130520 - (-31081).toChar().code, 1525130520 - 12681, key)}$cleanupEnabled" +
      "${decode(1525130520 - (-31080).toChar().code, 1525130520 - (-28536).toChar().code, key)}${timeout?.let { Formats.formatDuration(it) }}" +
      "${decode(1525130520 - (-31087).toChar().code, -1525130520 - -(-30478).toChar().code, key)}${delay?.let { Formats.formatDuration(it) }}" +
      "${decode(1525130520 - (-31086).toChar().code, -1525130520 - -12461, key)}$sizeLimit"
    }
    lifetime.onTermination {
      LOG.info(decode(-27786840 + -(-835).toChar().code, 27786840 + (-27403).toChar().code, 112261883034227L.toInt()))
    }
    if (cleanupEnabled) {
      // fails early when no timeout is configured
      getTimeout()
      // This loop uses the timeout-based expiry pass; it runs on the IO dispatcher and stops when
      // the registry's lifetime ends.
      lifetime.launch(Dispatchers.IO) {
        isExpiredLoop(lifetime)
      }
    }
    if (autoStart) {
      // This loop uses the size-based eviction pass and is started independently of
      // cleanupEnabled, so size eviction can run even when expiry is off.
      lifetime.launch(Dispatchers.IO) {
        cleanupLoop(lifetime)
      }
    }
  }

  /**
   * checkNotNull throws IllegalStateException when no timeout was passed to the constructor; the
   * constructor calls this up front when cleanupEnabled is set.
   */
  private fun getTimeout(): Duration = checkNotNull(timeout) {
    decode(-1844023830 - -29473, -1844023830 - -32588, 2527284764633L.toInt())
  }

  /**
   * Read each time a loop starts: the constructor value wins, otherwise the registry key's kotlin
   * Duration is converted to java.time.Duration.
   */
  private fun getDelay(): Duration = delay ?: ConnectionRegistryKeys.delay().value.toJavaDuration()

  /**
   * Called on every eviction check rather than cached, so each pass reads the registry key again
   * when no constructor limit is given.
   */
  private fun getSizeLimit(): Long = sizeLimit ?: ConnectionRegistryKeys.sizeLimit().value

  fun containsClient(clientId: ClientId) = entries.containsKey(clientId).also {
    val key = 82770280923314L.toInt()
    LOG.info("${decode(-1966181070 - -18749, -1966181070 - -31344, key)}${clientId.value}${decode(-1966181070 - -18746, -1966181070 - -24787, key)}$it")
  }

  /**
   * Unlike findEntry, a missing id is an error here: checkNotNull throws IllegalStateException
   * with a message naming the id.
   */
  fun requireEntry(clientId: ClientId): WireEntry = checkNotNull(findEntry(clientId)) {
    val key = 104540718991432L.toInt()
    "${decode(-1215018900 - -11812, 1215018900 + 8365, key)}${clientId.value}${decode(-1215018900 - -11813, 1215018900 + 8243, key)}"
  }

  fun findEntry(clientId: ClientId): WireEntry? = entries[clientId].also {
    val key = 116900586652635L.toInt()
    LOG.info("${decode(-166852110 - -(-3313).toChar().code, 166852110 - (-4754).toChar().code, key)}${clientId.value}${decode(-166852110 - -(-3314).toChar().code, -166852110 - -(-5636).toChar().code, key)}$it")
  }

  /**
   * Applies the predicate to a snapshot of the map's pairs and returns only the matching WireEntry
   * values; later map changes do not affect the returned collection.
   */
  fun filterEntries(filter: (ClientId, WireEntry) -> Boolean) = entries.filter { filter(it.key, it.value) }.values.filterNotNull()

  /**
   * Returns null in two cases, no entry for the id or an entry whose handle state yields no
   * stateOrNull; each case logs which one happened.
   */
  fun findState(clientId: ClientId): ConnectionState? {
    val key = 52006692003882L.toInt()
    LOG.info("${decode(1067040870 - (-7817).toChar().code, 1067040870 - (-8523).toChar().code, key)}${clientId.value}")
    return findEntry(clientId).let {
      if (it == null) {
        LOG.info("${decode(1067040870 - (-7814).toChar().code, 1066909800 + (-4087).toChar().code, key)}${clientId.value}${decode(1067040870 - (-7815).toChar().code, -1067040870 - -(-13989).toChar().code, key)}")
        // let and also are inline, so this return leaves findState itself, not only the lambda.
        return null
      }
      it.handle().state().stateOrNull().also { state ->
        if (state == null) {
          LOG.info("${decode(1067040870 - (-7812).toChar().code, -1066909800 + -(-16417).toChar().code, key)}${it.handle().state().name}")
          return null
        }
        LOG.info("${decode(1067040870 - (-7813).toChar().code, 1066909800 + (-10892).toChar().code, key)}${clientId.value}")
      }
    }
  }

  /**
   * Finding and registering are separate steps, so under concurrent calls creator can run more
   * than once for one id, and the later register then throws because putIfAbsent finds the earlier
   * entry.
   */
  fun getOrCreate(clientId: ClientId, creator: () -> WireEntry): WireEntry =
    findEntry(clientId) ?: run {
      val entry = creator()
      register(clientId, entry)
      entry
    }

  val allEntries: List<WireEntry>
    get() = entries.values.toList()

  /**
   * Register an entry and remove it automatically when its lifetime terminates.
   */
  fun register(clientId: ClientId, wireEntry: WireEntry) {
    val key = 120385582840212L.toInt()
    val name = wireEntry.handle().state().presentableName()
    LOG.info("${decode(-1944554520 - -(-11407).toChar().code, 1944554520 - (-8510).toChar().code, key)}$name${decode(-1944554520 - -(-11406).toChar().code, -1944554520 - -(-15348).toChar().code, key)}${clientId.value}${decode(-1944554520 - -(-11405).toChar().code, -1944554520 - -(-17261).toChar().code, key)}")
    // The first block runs while the wire's lifetime is alive and the second is scheduled for its
    // termination, so the map entry lives exactly as long as that wire.
    wireEntry.handle().wire().lifetime.bracketIfAlive(
      {
        // putIfAbsent keeps the first entry for an id; a second registration under the same id is
        // rejected with IllegalStateException, and the existing entry's name goes into the
        // message.
        val existing = entries.putIfAbsent(clientId, wireEntry)
        if (existing != null) {
          val lambdaKey = 68391705751332L.toInt()
          throw IllegalStateException("${decode(1353428820 + (-23959).toChar().code, 1353428820 + (-23543).toChar().code, lambdaKey)}${clientId.value}${decode(1353428820 + (-23958).toChar().code, 1353428820 + (-19613).toChar().code, lambdaKey)}${existing.handle().state().presentableName()}${decode(1353428820 + (-23957).toChar().code, -1353428820 + -(-22202).toChar().code, lambdaKey)}")
        }
      },
      {
        entries.remove(clientId)
        val lambdaKey = 130793340991581L.toInt()
        LOG.info("${decode(1298117280 - (-21477).toChar().code, -1298117280 - -23284, lambdaKey)}${clientId.value}${decode(1298117280 - (-21561).toChar().code, 1298117280 - (-28457).toChar().code, lambdaKey)}")
      })
    LOG.info("${decode(-1944554520 - -(-11404).toChar().code, 1944554520 - (-5097).toChar().code, key)}$name${decode(-1944554520 - -(-11403).toChar().code, 1944554520 - (-5825).toChar().code, key)}${clientId.value}${decode(-1944554520 - -(-11402).toChar().code, 1944554520 - (-21091).toChar().code, key)}")
  }

  /**
   * Throws through requireEntry when the id is unknown; disposeClient is the variant that ignores
   * a missing entry.
   */
  fun disconnect(id: ClientId) {
    LOG.info("${decode(-1878888450 + -(-2751).toChar().code, 1879019520 - (-27326).toChar().code, 5976178459766L.toInt())}${id.value}")
    requireEntry(id).closeClient()
  }

  /**
   * The map entry is removed at once under the handle's own state id, so background passes and
   * lookups stop seeing it before the handle has finished closing.
   */
  private fun WireEntry.closeClient() {
    val key = 12582447093634L.toInt()
    val handle = handle()
    val handleId = handle.state().id()
    val removed = entries.remove(handleId).also {
      LOG.info("${decode(1807062090 + 21804, 1807062090 + 13263, key)}${handle.state().presentableName()}${decode(1807062090 + 21805, -1807062090 - 12942, key)}${handle().state().id().value}")
    }
    // close runs on the EDT with ModalityState.any, so it is not held back while a modal dialog is
    // open; it receives whatever remove returned, which is null if the entry was already gone.
    this@ClientConnectionRegistry.lifetime.launch(Dispatchers.EDT + ModalityState.any().asContextElement()) {
      handle.close(removed)
    }
  }

  fun disposeClient(clientId: ClientId) {
    val key = 49456097702110L.toInt()
    LOG.info("${decode(450749730 - (-26887).toChar().code, 450749730 - (-11318).toChar().code, key)}${clientId.value}")
    val entry = findEntry(clientId)
    LOG.info("${decode(450749730 - (-26852).toChar().code, -450749730 - -(-14855).toChar().code, key)}${clientId.value}${decode(450749730 - (-26892).toChar().code, 450749730 - (-23716).toChar().code, key)}${entry != null}")
    entry?.closeClient()
  }

  /**
   * A missing id is logged and ignored; otherwise the entry's last-update time becomes the current
   * time, which restarts its expiry countdown.
   */
  fun touchClient(id: ClientId) {
    val key = 116943940010913L.toInt()
    LOG.info("${decode(-570416640 + -(-6992).toChar().code, -570416640 + -(-22515).toChar().code, key)}${id.value}${decode(-570416640 + -(-6995).toChar().code, 570416640 + (-17972).toChar().code, key)}")
    val entry = findEntry(id) ?: run {
      LOG.info("${decode(-570416640 + -(-7033).toChar().code, 570416640 + (-19032).toChar().code, key)}${id.value}${decode(-570416640 + -(-6994).toChar().code, -570416640 + -(-7770).toChar().code, key)}")
      return
    }
    entry.updateTimestamp()
  }

  /**
   * The resolved method is invoked with no receiver and its result is cast to Long; it is logged
   * both raw and as a date formatted with dateFormat in the system's default time zone.
   */
  fun WireEntry.updateTimestamp() {
    val key = 135616958134768L
    // epoch millis from a reflectively resolved static method
    val arguments = ArgPacker.noArgs()
    val method = ArgPacker.resolveMethod(8681898032645147960L, key)
    val updateTime = try {
      method.invoke(null, *arguments) as Long
    }
    catch (e: InvocationTargetException) {
      // Rethrows the exception raised inside the invoked method instead of the reflective wrapper,
      // so callers see the real failure.
      throw e.targetException
    }
    LOG.info("${decode(929155230 + (-16785).toChar().code, -929286300 - -(-6189).toChar().code, key.toInt())}${handle().state().presentableName()}${decode(929155230 + (-16784).toChar().code, -929155230 + -(-4718).toChar().code, key.toInt())}${dateFormat.withZone(ZoneId.systemDefault()).format(Instant.ofEpochMilli(updateTime))}${decode(929155230 + (-16783).toChar().code, -929286300 - -(-5534).toChar().code, key.toInt())}$updateTime")
    setLastUpdate(updateTime)
  }

  fun resetClient(clientId: ClientId) {
    val entry = findEntry(clientId) ?: return
    resetEntry(entry)
  }

  /**
   * A null last update takes the entry out of both passes: isEntryExpired returns false for it,
   * and evictIfTooLarge skips it.
   */
  fun resetEntry(wireEntry: WireEntry) {
    val key = 81309819815354L.toInt()
    LOG.info("${decode(-1793955090 - -20562, -1793955090 - -20033, key)}${wireEntry.handle().state().presentableName()}${decode(-1793955090 - -20583, 1793955090 - 10675, key)}")
    wireEntry.setLastUpdate(null)
  }

  /**
   * Close all expired entries in the registry.
   */
  fun expireAll() {
    LOG.debug { "${decode(-409331610 - -14564, -409331610 - -17121, 134587504504742L.toInt())}${entries.size}" }
    // Each entry is checked on its own, and expired ones are closed and removed during the
    // iteration.
    entries.values.forEach { expireEntry(it) }
  }

  /**
   * Close all idle entries whose used size exceeds the limit.
   */
  private fun evictAllIdle() {
    LOG.debug { "${decode(-620092170 - -(-23937).toChar().code, 620092170 - (-20526).toChar().code, 51497277929883L.toInt())}${entries.size}" }
    entries.values.forEach { evictIfTooLarge(it) }
  }

  /**
   * Logs and returns when the entry is still live; otherwise the close is logged with the
   * configured timeout. getTimeout is reached only when a timeout is set, because isEntryExpired
   * returns false without one.
   */
  private fun expireEntry(wireEntry: WireEntry) {
    val key = 16025191233691L.toInt()
    val name = wireEntry.handle().state().presentableName()
    LOG.debug { "${decode(-668194860 + -(-7823).toChar().code, -668194860 + -(-18525).toChar().code, key)}$name${decode(-668194860 + -(-7822).toChar().code, 668194860 + (-522).toChar().code, key)}" }
    if (!isEntryExpired(wireEntry)) {
      LOG.debug { "${decode(-668194860 + -(-7821).toChar().code, -668194860 + -(-7226).toChar().code, key)}$name${decode(-668194860 + -(-7820).toChar().code, -668194860 + -(-316).toChar().code, key)}" }
      return
    }
    LOG.info("${decode(-668194860 + -(-7821).toChar().code, -668194860 + -(-7226).toChar().code, key)}$name${decode(-668194860 + -(-7851).toChar().code, -668194860 + -(-3100).toChar().code, key)}${Formats.formatDuration(getTimeout())}${decode(-668194860 + -(-7850).toChar().code, 668194860 + (-13138).toChar().code, key)}")
    wireEntry.closeClient()
  }

  /**
   * Entries with a null last update are left open whatever their size. Otherwise the entry is
   * closed only when usedBytes is strictly greater than the limit: with a limit of 104857600,
   * usedBytes 104857600 stays and 104857601 is closed.
   */
  private fun evictIfTooLarge(wireEntry: WireEntry) {
    val key = 21250024494631L.toInt()
    val name = wireEntry.handle().state().presentableName()
    LOG.debug { "${decode(1473751080 - (-181).toChar().code, 1473751080 - (-650).toChar().code, key)}$name${decode(1473751080 - (-153).toChar().code, -1473620010 + -(-9043).toChar().code, key)}" }
    if (wireEntry.lastUpdate() == null) {
      LOG.debug { "${decode(1473751080 - (-181).toChar().code, 1473751080 - (-650).toChar().code, key)}$name${decode(1473751080 - (-152).toChar().code, 1473751080 - (-1314).toChar().code, key)}" }
      return
    }
    val usedBytes = wireEntry.handle().state().usedBytes()
    if (usedBytes <= getSizeLimit()) {
      LOG.debug { "${decode(1473751080 - (-181).toChar().code, 1473751080 - (-650).toChar().code, key)}$name${decode(1473751080 - (-159).toChar().code, 1473751080 - (-21817).toChar().code, key)}${formatSize(usedBytes)}${decode(1473751080 - (-158).toChar().code, 1473751080 - (-17410).toChar().code, key)}${formatSize(getSizeLimit())}" }
      return
    }
    LOG.info("${decode(1473751080 - (-181).toChar().code, 1473751080 - (-650).toChar().code, key)}$name${decode(1473751080 - (-157).toChar().code, 1473620010 + (-1907).toChar().code, key)}${formatSize(usedBytes)}${decode(1473751080 - (-156).toChar().code, 1473751080 - (-16947).toChar().code, key)}${formatSize(getSizeLimit())}")
    wireEntry.closeClient()
  }

  @TestOnly
  fun isExpiredForTest(clientId: ClientId) = isExpired(clientId)

  /**
   * requireEntry makes an unknown id throw instead of reporting false.
   */
  private fun isExpired(clientId: ClientId) = isEntryExpired(requireEntry(clientId))

  /**
   * Returns false when no timeout is configured or the entry has no last update, so reset or
   * never-touched entries never expire.
   */
  private fun isEntryExpired(wireEntry: WireEntry): Boolean {
    val key = 111397890218612L
    val name = wireEntry.handle().state().presentableName()
    LOG.debug { "${decode(676583340 - (-19682).toChar().code, 676583340 - (-20277).toChar().code, key.toInt())}$name${decode(676583340 - (-19696).toChar().code, -676583340 - -30169, key.toInt())}" }
    if (timeout == null) {
      LOG.debug { "${decode(676583340 - (-19682).toChar().code, 676583340 - (-20277).toChar().code, key.toInt())}$name${decode(676583340 - (-19697).toChar().code, -676583340 - -(-19975).toChar().code, key.toInt())}" }
      return false
    }
    val lastUpdate = wireEntry.lastUpdate() ?: run {
      LOG.info("${decode(676583340 - (-19682).toChar().code, 676583340 - (-20277).toChar().code, key.toInt())}$name${decode(676583340 - (-19698).toChar().code, 676583340 - 32696, key.toInt())}")
      return false
    }
    // Example: lastUpdate 1000000 ms with a 5-minute timeout gives expiresAt 1000000 + 300000 =
    // 1300000.
    val expiresAt = lastUpdate + getTimeout().toMillis()
    // epoch millis from a reflectively resolved static method
    val arguments = ArgPacker.noArgs()
    val method = ArgPacker.resolveMethod(-2596234732953162052L, key)
    val now = try {
      method.invoke(null, *arguments) as Long
    }
    catch (e: InvocationTargetException) {
      throw e.targetException
    }
    // The entry is still live while now is before expiresAt. With now 1150000 and expiresAt
    // 1300000, 150000 ms remain, logged as 150 seconds and 2 minutes by integer division. now
    // equal to expiresAt already counts as expired.
    if (now < expiresAt) {
      val seconds = (expiresAt - now) / 1000
      val minutes = seconds / 60
      LOG.debug { "${decode(676583340 - (-19682).toChar().code, 676583340 - (-20277).toChar().code, key.toInt())}$name${decode(676583340 - (-19699).toChar().code, -676583340 - -(-30530).toChar().code, key.toInt())}$seconds${decode(676583340 - (-19764).toChar().code, -676583340 - -(-31578).toChar().code, key.toInt())}$minutes${decode(676583340 - (-19765).toChar().code, -676583340 - -(-12396).toChar().code, key.toInt())}" }
      return false
    }
    LOG.info("${decode(676583340 - (-19682).toChar().code, 676583340 - (-20277).toChar().code, key.toInt())}$name${decode(676583340 - (-19766).toChar().code, -676583340 - -24183, key.toInt())}$wireEntry")
    return true
  }

  /**
   * The default delay is evaluated at call time through getDelay.
   */
  private suspend fun isExpiredLoop(lifetime: Lifetime, delay: Duration = getDelay()) {
    runPeriodically(lifetime, delay, decode(736744470 + (-9163).toChar().code, 736875540 - (-6084).toChar().code, 74856248200924L.toInt())) {
      expireAll()
    }
  }

  private suspend fun cleanupLoop(lifetime: Lifetime, delay: Duration = getDelay()) {
    runPeriodically(lifetime, delay, decode(-737268750 - 27003, 737268750 + 32076, 128991490096359L.toInt())) {
      evictAllIdle()
    }
  }

  /**
   * The action runs once right away and then after each delay, until the lifetime terminates or
   * the coroutine is cancelled.
   */
  private suspend fun runPeriodically(lifetime: Lifetime, delay: Duration, moniker: String, action: () -> Unit) {
    val key = 132299324396933L.toInt()
    LOG.info("${decode(-1446750660 - 27432, 1446750660 + (-19787).toChar().code, key)}$moniker${decode(-1446750660 - 27429, -1446750660 + -(-28770).toChar().code, key)}$delay")
    while (lifetime.isAlive && coroutineContext.isActive) {
      try {
        action()
      }
      catch (e: CancellationException) {
        // Cancellation is rethrown so the loop ends cooperatively; any other Throwable from the
        // action is logged as an error and the loop keeps going.
        throw e
      }
      catch (e: Throwable) {
        LOG.error("${decode(-1446750660 - 27430, 1446750660 + 22110, key)}$moniker${decode(-1446750660 - 27427, 1446750660 + (-25413).toChar().code, key)}${e.message}", e)
      }
      kotlinx.coroutines.time.delay(delay)
    }
  }

  /**
   * Integer division truncates twice, so 1572864 bytes (1.5 MiB) gives 1.
   */
  private fun toMegabytes(bytes: Long): Long = bytes / 1024L / 1024L

  /**
   * Produces the raw byte count followed by the whole-megabyte count, with encoded text around the
   * numbers.
   */
  private fun formatSize(bytesSize: Long): String {
    val key = 12416007167052L.toInt()
    return "$bytesSize${decode(743297970 - 12512, 743297970 - 9375, key)}${toMegabytes(bytesSize)}${decode(743297970 - 12511, 743297970 - 12692, key)}"
  }

  companion object {
    /**
     * Indexed by the low byte of an encoded string's first character, this gives the seed
     * subtracted from both running keys in decode.
     */
    private val STRING_KEYS = intArrayOf(
      18, 235, 39, 32, 92, 210, 7, 23, 126, 68,
      57, 229, 99, 101, 10, 215, 241, 167, 170, 141,
      212, 206, 149, 208, 11, 67, 72, 100, 201, 64,
      192, 116, 2, 211, 94, 111, 165, 20, 202, 114,
      137, 45, 163, 196, 223, 63, 89, 37, 117, 74,
      55, 30, 242, 44, 142, 109, 98, 158, 245, 218,
      104, 36, 121, 168, 203, 3, 162, 115, 247, 243,
      140, 216, 122, 233, 83, 204, 131, 120, 159, 82,
      169, 79, 147, 35, 51, 146, 213, 106, 143, 29,
      224, 244, 136, 188, 184, 80, 148, 21, 144, 239,
      234, 28, 90, 153, 43, 59, 172, 199, 24, 252,
      228, 113, 191, 251, 230, 164, 250, 128, 49, 253,
      31, 91, 237, 65, 13, 107, 48, 71, 178, 97,
      15, 166, 110, 61, 190, 34, 88, 198, 248, 187,
      134, 240, 238, 236, 52, 77, 85, 42, 171, 173,
      219, 145, 200, 157, 176, 174, 78, 127, 180, 40,
      19, 124, 102, 254, 118, 84, 214, 119, 27, 183,
      193, 8, 181, 70, 249, 255, 129, 123, 0, 9,
      17, 220, 26, 155, 86, 108, 152, 135, 5, 151,
      185, 195, 12, 125, 16, 46, 139, 69, 205, 1,
      22, 87, 53, 112, 54, 225, 133, 132, 182, 58,
      47, 66, 56, 209, 226, 161, 50, 76, 93, 73,
      194, 150, 4, 232, 189, 227, 105, 207, 154, 156,
      95, 197, 138, 175, 222, 160, 6, 14, 75, 81,
      41, 177, 103, 221, 186, 179, 60, 246, 38, 62,
      96, 217, 33, 130, 25, 231
    )

    /**
     * Seven per-position masks, applied cyclically by position within each chunk in unpackStrings.
     */
    private val CHUNK_MASK = intArrayOf(26, 56, 20, 13, 17, 97, 97)

    private val encodedStrings: Array<String?> = unpackStrings()

    /**
     * A cache of decoded text with one slot per encoded string, filled lazily by decode; both
     * arrays have 82 slots.
     */
    private val decodedStrings = arrayOfNulls<String>(82)

    /**
     * Built once when the companion is initialized, from a decoded pattern string; it has no zone
     * of its own, so updateTimestamp adds the system default zone before formatting.
     */
    val dateFormat: DateTimeFormatter = DateTimeFormatter.ofPattern(decode(-205779900 - 6017, -205779900 - 32514, 66894321420870L.toInt()))

    // Each blob holds chunks separated by a length character; every chunk is masked per position.
    private fun unpackStrings(): Array<String?> {
      // Slots are filled in order across both blobs, and count carries over from the first blob
      // into the second.
      val strings = arrayOfNulls<String>(82)
      var count = 0
      for ((blob, firstLength, blobKey) in listOf(Triple("", 8, 18), Triple("", 26, 65))) {
        var index = -1
        var chunkLength = firstLength
        while (true) {
          // index starts at -1, so the first step skips nothing; on later steps the increment
          // skips the length character that was just read.
          index++
          val chars = blob.substring(index, index + chunkLength).toCharArray()
          for (i in chars.indices) {
            // Each character is XORed with the blob's key combined with the mask for its position
            // modulo 7, so the mask restarts at the start of every chunk.
            chars[i] = (chars[i].code xor (blobKey xor CHUNK_MASK[i % 7])).toChar()
          }
          strings[count++] = String(chars).intern()
          index += chunkLength
          if (index >= blob.length) break
          // The character right after a chunk holds the next chunk's length as its code point; the
          // blob ends when the index reaches its length.
          chunkLength = blob[index].code
        }
      }
      return strings
    }

    // Strings are stored encoded; each slot is decoded on first use and cached.
    private fun decode(first: Int, second: Int, key: Int): String {
      // The slot comes from the first argument and the key together, masked to 16 bits; each call
      // site passes a pair that picks one slot within the 82 entries.
      val slot = (first xor key xor 0xfffffed4.toInt()) and 0xffff
      // Repeat calls for the same slot return the cached string without redoing the work.
      decodedStrings[slot]?.let { return it }
      val chars = encodedStrings[slot]!!.toCharArray()
      val seed = STRING_KEYS[chars[0].code and 0xff]
      // The low byte of mixed drives the even-position key and the next byte drives the
      // odd-position key; each has the seed subtracted modulo 256, so a low byte of 10 with seed
      // 20 gives 246.
      val mixed = second xor key
      var evenKey = (mixed and 0xff) - seed
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - seed
      if (oddKey < 0) {
        oddKey += 256
      }
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // The key is rotated right by 3 within 8 bits and then XORed with the character just
          // decoded: key 0x01 becomes 0x20 before that XOR. Each output character therefore
          // depends on every earlier one at the same parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      // The interned result is stored so that each slot is decoded only once in normal use.
      decodedStrings[slot] = decoded
      return decoded
    }
  }
}
