/*
 * Keeps the registry of users in a shared session, their per-user properties and color buckets,
 * and a map of who follows whom, all as reactive maps that observers can view. registerUser fills
 * the user, property and color state and ties its removal to the given lifetime, while the flow
 * set up at construction mirrors each entry of the user map into the connectable-user map.
 * registerFollower and unregisterFollower edit the follow map, collapsing one level of chained
 * following, and the query methods read it. Registration, follow edits and user lookups first call
 * assertIsDispatchThread, which subclasses supply.
 */
package com.intellij.cwm.plugin.following

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.plugin.common.control.CodeWithMeColors
import com.intellij.cwm.plugin.common.users.ConnectableUser
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.RdUserProperties
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IViewableMap
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableMap
import com.jetbrains.rd.util.reactive.flowInto
import com.jetbrains.rdserver.BackendUserSettings

abstract class FollowMeManager(private val lifetime: Lifetime) {
  companion object {
    /**
     * Seven-entry mask cycled by position: unpackStrings xors each character with 59 xor the entry
     * at i % 7.
     */
    private val CHUNK_MASK = intArrayOf(101, 8, 46, 3, 1, 16, 45)

    /**
     * Indexed by the low byte of an entry's first character; the value found is subtracted from
     * both key bytes in decryptString.
     */
    private val KEY_OFFSETS = intArrayOf(
      164, 122, 204, 137, 160, 34, 98, 52, 127, 19,
      225, 50, 200, 146, 135, 115, 194, 251, 192, 56,
      151, 76, 198, 229, 58, 13, 237, 191, 138, 185,
      239, 129, 159, 222, 120, 155, 67, 103, 37, 186,
      121, 124, 101, 166, 203, 119, 57, 38, 202, 187,
      196, 68, 46, 167, 45, 24, 5, 232, 89, 248,
      86, 84, 147, 134, 73, 92, 173, 53, 96, 40,
      244, 63, 69, 238, 180, 176, 54, 20, 130, 246,
      250, 81, 175, 25, 243, 1, 71, 230, 140, 210,
      216, 72, 85, 133, 100, 171, 174, 14, 126, 108,
      109, 148, 102, 11, 118, 182, 35, 170, 125, 21,
      62, 184, 242, 177, 65, 195, 99, 88, 18, 123,
      201, 55, 208, 221, 136, 41, 64, 75, 179, 152,
      48, 2, 141, 142, 70, 9, 10, 149, 211, 153,
      213, 59, 60, 94, 47, 157, 240, 249, 209, 90,
      29, 212, 189, 199, 61, 168, 178, 156, 154, 107,
      227, 205, 226, 22, 49, 0, 93, 190, 245, 91,
      74, 28, 144, 131, 217, 78, 145, 158, 79, 228,
      6, 43, 183, 172, 82, 110, 51, 252, 27, 111,
      181, 32, 83, 254, 218, 236, 106, 116, 235, 143,
      66, 12, 31, 197, 15, 233, 104, 30, 207, 16,
      17, 128, 165, 132, 113, 150, 23, 220, 105, 114,
      193, 8, 117, 3, 36, 163, 206, 255, 224, 253,
      112, 39, 87, 162, 80, 223, 95, 247, 44, 26,
      139, 7, 241, 4, 42, 161, 97, 188, 219, 234,
      169, 77, 214, 215, 231, 33
    )

    /**
     * Built once when the companion initializes, so unpackStrings has run before any decryptString
     * call.
     */
    private val encryptedStrings: Array<String?> = unpackStrings()
    /**
     * Lazily filled cache with one decoded result per slot, the same size as the unpacked table.
     */
    private val decryptedStrings = arrayOfNulls<String>(33)

    private val LOG = Logger.getInstance(FollowMeManager::class.java)

    fun getInstance(project: Project): FollowMeManager = project.service()

    // Splits the packed tables into length-prefixed chunks and unmasks each one
    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(33)
      var count = 0
      // Each pair is a packed table and the length of its first chunk. Every later chunk is
      // preceded by one character whose code is that chunk's length, and slots fill in order
      // across both tables.
      for ((packed, firstLength) in listOf("" to 8, "" to 13)) {
        var chunkLength = firstLength
        var position = 0
        while (true) {
          val chars = packed.substring(position, position + chunkLength).toCharArray()
          for (i in chars.indices) {
            // The mask depends only on the position within the chunk, so applying the same xor
            // again restores the chunk.
            chars[i] = (chars[i].code xor (59 xor CHUNK_MASK[i % 7])).toChar()
          }
          strings[count++] = String(chars).intern()
          position += chunkLength
          if (position >= packed.length) break
          chunkLength = packed[position].code
          position++
        }
      }
      return strings
    }

    // Decodes an entry of the string table on first use and caches it
    private fun decryptString(index: Int, key: Int, seed: Int): String {
      // Only the low 16 bits select the slot, so a caller's index and seed must combine with the
      // fixed constant to a slot inside the 33-entry table.
      val slot = (index xor seed xor 0xffffe169.toInt()) and 0xffff
      // A slot is decoded at most once; later calls return the interned cached string.
      decryptedStrings[slot]?.let { return it }
      val chars = encryptedStrings[slot]!!.toCharArray()
      val offset = KEY_OFFSETS[chars[0].code and 0xff]
      val mixed = key xor seed
      // Both key bytes wrap into 0..255. For example, a low byte of 10 with an offset of 20 gives
      // -10, which is corrected to 246.
      var evenKey = (mixed and 0xff) - offset
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - offset
      if (oddKey < 0) oddKey += 256
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // Even positions form a chain: the key is rotated right by three within a byte and xored
          // with the character just decoded. For example, key 1 becomes 32 before that xor, so
          // each character depends on all earlier even ones.
          evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[i].code) and 0xff
        } else {
          // Odd positions keep their own separate chain, seeded from the second byte of the mixed
          // key.
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val result = String(chars).intern()
      decryptedStrings[slot] = result
      return result
    }
  }

  /**
   * Registered users keyed by client; the init block mirrors this map into myConnectableUsers.
   */
  private val myUsers = ViewableMap<ClientId, RdUserModel>()
  private val myUserProperties = ViewableMap<RdUserId, RdUserProperties>()
  /**
   * Follow relation: the key is the follower and the value is the client it follows, so each
   * follower follows at most one client.
   */
  private val myFollowers = ViewableMap<ClientId, ClientId>()
  private val myConnectableUsers = ViewableMap<ClientId, ConnectableUser>()
  val telephonyUsersCounter: OptProperty<Int> = OptProperty(0)

  /**
   * Holds one entry per registered user, removed by value when that user's lifetime ends.
   */
  private val occupiedColorBuckets: MutableList<Int> = mutableListOf()

  private var nextId = 0

  init {
    // Every connectable entry created here starts with connected set to true.
    myUsers.flowInto(lifetime, myConnectableUsers) { user -> ConnectableUser(user, Property(true)) }
  }

  val users: IViewableMap<ClientId, RdUserModel>
    get() = myUsers

  val connectableUsers: IViewableMap<ClientId, ConnectableUser>
    get() = myConnectableUsers

  /**
   * A snapshot taken on each read, not a reactive view.
   */
  val connectedUsers: Map<ClientId, ConnectableUser>
    get() = buildMap {
      myConnectableUsers.toMap().forEach { (k, v) -> if (v.connected.value) put(k, v) }
    }

  val userProperties: IViewableMap<RdUserId, RdUserProperties>
    get() = myUserProperties

  val followers: IViewableMap<ClientId, ClientId>
    get() = myFollowers

  protected abstract fun assertIsDispatchThread()

  protected abstract fun onFollowingRetargeted(transitiveFollowId: ClientId, who: ClientId, whomUser: RdUserModel)

  protected fun initializeHostUser(lifetime: Lifetime) {
    // The host is registered under ClientId.localId, and the given lifetime controls when it is
    // removed.
    registerUser(lifetime, ClientId.localId, BackendUserSettings.hostUserName)
  }

  fun registerUser(lifetime: Lifetime, clientId: ClientId, userName: String) {
    val stringKey = 74727125560519L.toInt()
    assertIsDispatchThread()
    // Registering the same client twice fails this assertion when assertions are enabled.
    assert(!users.containsKey(clientId)) {
      decryptString(1010418630 + 2532, -1010418630 - 923, stringKey) + clientId
    }
    // The chooser is given the buckets already in use by live users.
    val colorBucket = CodeWithMeColors.calculateColorBucketForUser(userName, occupiedColorBuckets)
    occupiedColorBuckets.add(colorBucket)

    val userId = RdUserId(clientId.value)

    val properties = RdUserProperties()
    // This subscription comes before myUsers is written below, so it sees the connectable entry
    // that the init flow creates for this user. It then forwards that entry's connected flag into
    // properties.connected for as long as the entry lives.
    connectableUsers.view(lifetime) { connectableUserLifetime, connectableUser ->
      if (connectableUser.key.value == userId.clientIdValue) {
        connectableUser.value.connected.flowInto(connectableUserLifetime, properties.connected)
      }
    }
    myUserProperties[userId] = properties

    myUsers[clientId] = RdUserModel(userId, userName, colorBucket)
    if (LOG.isDebugEnabled) LOG.debug(decryptString(1010418630 + 2533, -1010418630 - -1644, stringKey) + userName +
                                      decryptString(1010418630 + 2530, -1010418630 - -1881, stringKey) + clientId.value)

    val newBucket = colorBucket

    // Undoes every piece of state this registration added once the user's lifetime terminates.
    lifetime.onTermination {
      val unregisterKey = 116984479475585L.toInt()
      assertIsDispatchThread()

      assert(users.containsKey(clientId)) {
        decryptString(1839698520 + 29853, -1839698520 + -(-25372).toChar().code, unregisterKey) + clientId.value
      }
      if (LOG.isDebugEnabled) LOG.debug(decryptString(1839698520 + 29854, 1839698520 + 28312, unregisterKey) + userName +
                                        decryptString(1839698520 + 29855, -1839698520 + -(-23815).toChar().code, unregisterKey) +
                                        clientId.value)

      // The bucket is freed first so that a later registration can reuse it.
      occupiedColorBuckets.remove(newBucket)
      myUsers.remove(clientId)
      myUserProperties.remove(userId)
      myFollowers.remove(clientId)
      // Drops every follow that targets the removed client, so no follower is left pointing at it.
      // The loop walks a toList snapshot, so removals do not disturb the iteration.
      for ((follow, who) in followers.toList()) {
        if (who == clientId) {
          myFollowers.remove(follow)
        }
      }
    }
  }

  fun getUser(clientId: ClientId): RdUserModel {
    assertIsDispatchThread()
    // Unregistered clients cause an IllegalStateException rather than a null result.
    return users[clientId] ?: throw IllegalStateException(
      decryptString(-1179105720 - -(-15175).toChar().code, -1178974650 + -(-5825).toChar().code, 88340066396768L.toInt()) + clientId)
  }

  fun getUserProperties(rdUserId: RdUserId): RdUserProperties? {
    assertIsDispatchThread()
    // Returns null when no properties are stored for that id.
    return userProperties[rdUserId]
  }

  @Deprecated("Do not use. To be removed after ClientId -> RdUserId")
  fun getUserProperties(clientId: ClientId): RdUserProperties {
    assertIsDispatchThread()
    return userProperties[RdUserId(clientId.value)] ?: throw IllegalStateException(
      decryptString(1027719870 + (-18066).toChar().code, -1027719870 + -(-21027).toChar().code, 78373535456591L.toInt()) + clientId)
  }

  fun registerFollower(who: ClientId, whom: ClientId) {
    val stringKey = 101280105475549L.toInt()
    assertIsDispatchThread()

    assert(who != whom) { decryptString(-481682250 - -12291, -481682250 - -16775, stringKey) + who }
    // Both clients must be registered; otherwise getUser throws before the follow map changes.
    val followedUser = getUser(who)
    val followUser = getUser(whom)

    LOG.info(decryptString(-481682250 - -12292, 481682250 - 19425, stringKey) + followedUser.name +
             decryptString(-481682250 - -12293, 481682250 - 12444, stringKey) + who +
             decryptString(-481682250 - -12270, -481682250 - -19808, stringKey) + followUser.name +
             decryptString(-481682250 - -12271, 481682250 - 13255, stringKey) + whom)

    // Chained following is collapsed one level. If C follows B and A asks to follow C, A ends up
    // following B, and the subclass is told with C's model as whomUser. If C already follows A,
    // the pair is mutual and A keeps following C.
    val transitiveFollowId = followers[whom]
    // Written before the checks so that the no-chain and mutual cases keep the direct follow.
    myFollowers[who] = whom
    if (transitiveFollowId == null) return
    if (transitiveFollowId == who) return
    myFollowers[who] = transitiveFollowId
    onFollowingRetargeted(transitiveFollowId, who, followUser)
  }

  fun unregisterFollower(who: ClientId) {
    val stringKey = 109380012549508L.toInt()
    assertIsDispatchThread()

    val followedUser = getUser(who)

    LOG.info(decryptString(-80476980 - -(-16334).toChar().code, 80476980 - 31634, stringKey) + followedUser.name +
             decryptString(-80476980 - -(-16339).toChar().code, 80476980 - (-12133).toChar().code, stringKey) + who +
             decryptString(-80476980 - -(-16340).toChar().code, -80476980 - -32186, stringKey))
    // A client that follows no one leaves the map unchanged, but it must still be registered for
    // getUser above.
    myFollowers.remove(who)
  }

  fun isHostFollowingClient(whom: ClientId): Boolean {
    return isFollowing(ClientId.localId, whom)
  }

  fun isClientFollowingHost(who: ClientId): Boolean {
    return isFollowing(who, ClientId.localId)
  }

  /**
   * True only for a direct entry; the follow target reached through a chain is not checked.
   */
  fun isFollowing(who: ClientId, whom: ClientId): Boolean = followers[who] == whom

  fun isFullSyncBetween(user1: ClientId, user2: ClientId): Boolean {
    // Full sync means each user directly follows the other.
    return isFollowing(user1, user2) && isFollowing(user2, user1)
  }

  fun isFullSyncBetweenHostAndClient(client: ClientId): Boolean {
    return isFollowing(ClientId.localId, client) && isFollowing(client, ClientId.localId)
  }

  fun getFollowers(whom: ClientId): List<ClientId> {
    // Scans the whole follow map on each call.
    return followers.filter { it.value == whom }.map { it.key }
  }

  fun getFollowersWithoutHost(whom: ClientId): List<ClientId> {
    return getFollowers(whom).filter { it != ClientId.localId }
  }
}
