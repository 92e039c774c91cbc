/*
 * Keeps the frontend's view of collaboration users in step with a shared UserModel. Once
 * bindWithModel receives the model, reactive views and advisers copy users, followers, connection
 * state and the current follow target into the base UserManager's state, and react to follow and
 * stop-follow requests from other participants. Local follow actions write back into the same
 * model, so bindWithModel must run before any override that reads model. Log texts are kept masked
 * in the companion's table and unmasked lazily by decodeString, with one cached result per index.
 */
package com.intellij.cwm.frontend.users

import com.intellij.cwm.frontend.notifications.GuestNotifications
import com.intellij.cwm.plugin.common.users.UserManager
import com.intellij.cwm.plugin.common.users.UserNotifications
import com.intellij.cwm.plugin.common.users.UserRequestFollowingCookie
import com.intellij.cwm.plugin.common.users.isHost
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.Separator
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.platform.frontend.split.FrontendProcessInfo
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.RdUserFollowingRequest
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.RdUserProperties
import com.jetbrains.codeWithMe.model.UserModel
import com.jetbrains.rd.platform.RdConstants
import com.jetbrains.rd.util.addUnique
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.flowInto
import com.jetbrains.thinclient.unattendedHost.ThinClientUnattendedHostControlHost

internal class ThinClientUserManager(project: Project) : UserManager(project) {
  /**
   * Set only in bindWithModel; reading it earlier throws UninitializedPropertyAccessException.
   */
  private lateinit var model: UserModel

  /**
   * Per-user collaboration actions are allowed only when this frontend process is not the
   * controller.
   */
  override val cwmActionsAllowed: Boolean
    get() {
      return !FrontendProcessInfo.isController
    }

  /**
   * Every subscription below is bound to serviceLifetime, so they all end together with the
   * service.
   */
  internal fun bindWithModel(userModel: UserModel) {
    model = userModel

    // For each connectable user, the model's connected flag flows into that entry for as long as
    // it lives; a user with no properties entry at that moment is skipped.
    connectableUsers.view(serviceLifetime) { connectableUserLt, _, connectableUser ->
      val properties = model.userProperties[connectableUser.user.userId] ?: return@view
      properties.connected.flowInto(connectableUserLt, connectableUser.connected)
    }

    // Users are registered with a cleaned copy of their name, and the registration is tied to the
    // entry's lifetime lt.
    model.users.view(serviceLifetime) { lt, _, rdUserModel ->
      registerUser(lt, sanitizeUser(rdUserModel))
    }

    // A follower id must already be present in users, otherwise error throws
    // IllegalStateException; addUnique ties the follower entry to lt.
    model.followers.view(serviceLifetime) { lt, _, userId ->
      val userModel: RdUserModel = model.users[userId]
                                   ?: error(decodeString(-1873735820, 1873731326, 32845488623757L.toInt()) + userId +
                                            decodeString(-1873735829, -1873725262, 32845488623757L.toInt()))
      // The guard avoids unmasking and concatenating the message when debug logging is off.
      if (logger.isDebugEnabled) {
        logger.debug(decodeString(-1873735830, 1873720599, 32845488623757L.toInt()) + userModel.userId.clientIdValue +
                     decodeString(-1873735831, 1873731562, 32845488623757L.toInt()) + userModel.name)
      }
      followersList.addUnique(lt, userModel)
    }

    // A null follow value means nobody is followed; the lead becomes the matching user, or null
    // when the id is null or absent from users.
    model.follow.advise(serviceLifetime) { userId ->
      if (userId == null) {
        if (logger.isDebugEnabled) {
          logger.debug(decodeString(1704085848, 1704083254, 115550096053949L.toInt()))
        }
      }
      else {
        if (logger.isDebugEnabled) {
          logger.debug(decodeString(1704085855, 1704088036, 115550096053949L.toInt()) + userId)
        }
      }
      leadProperty.value = userId?.let { model.users[it] }
    }

    // Requests this client fired itself are marked by UserRequestFollowingCookie and ignored here,
    // so only remote requests prompt the user; accepting the prompt calls startFollowing.
    model.followingRequest.advise(serviceLifetime) { request ->
      if (UserRequestFollowingCookie.isLocalChange) return@advise

      val userModel: RdUserModel = model.users[request.userId]
                                   ?: error(decodeString(-1352434260, 1352465549, 69042951742028L.toInt()) + request.userId +
                                            decodeString(-1352434259, 1352450510, 69042951742028L.toInt()))
      if (logger.isDebugEnabled) {
        logger.debug(decodeString(-1352434270, -1352454715, 69042951742028L.toInt()) + userModel.userId.clientIdValue +
                     decodeString(-1352434269, -1352441276, 69042951742028L.toInt()) + userModel.name)
      }
      UserNotifications.askForFollowOtherUser(project, userModel, request.force) {
        startFollowing(userModel)
      }
    }

    model.stopFollowingRequest.advise(serviceLifetime) { userId ->
      if (UserRequestFollowingCookie.isLocalChange) return@advise

      // A stop request must name this client's own user, otherwise check throws
      // IllegalStateException.
      check(me.value?.userId == userId) { decodeString(241387191, 241383256, 4187351734618L.toInt()) }
      // Following is stopped and the notification shown only when a lead is currently set.
      if (lead.value != null) {
        if (logger.isDebugEnabled) {
          logger.debug(decodeString(241387184, -241378359, 4187351734618L.toInt()))
        }
        stopFollowing()
        GuestNotifications.showFollowingStoppedNotification(project)
      }
    }

    model.followingRetarget.advise(serviceLifetime) { r ->
      UserNotifications.showFollowingRetargetNotification(project, r.fromUser, r.toUser)
    }

    // sessionEnabledProperty is set later through invokeLater, after all subscriptions above are
    // in place.
    application.invokeLater {
      sessionEnabledProperty.set(true)
    }
  }

  /**
   * Returns a new model instead of changing the incoming one; id and colorBucket carry over, and
   * only characters matched by notAllowedNameCharactersRegex are removed from the name.
   */
  private fun sanitizeUser(user: RdUserModel) : RdUserModel {
    return RdUserModel(user.userId, user.name.replace(RdConstants.notAllowedNameCharactersRegex, ""), user.colorBucket)
  }

  override fun jumpTo(user: RdUserModel) {
    if (logger.isDebugEnabled) {
      logger.debug(decodeString(-751405715, -751411171, 15050316835486L.toInt()) + user.userId)
    }

    // Only the user id travels through the jumpTo signal.
    model.jumpTo.fire(user.userId)
  }

  override fun startFollowing(user: RdUserModel) {
    // The id is found by value equality over users; if no entry or more than one matches, follow
    // becomes null.
    model.follow.value = model.users.entries.singleOrNull { it.value == user }?.key
    // recentLead gets a new Property holding lead.value as it stands after the write above.
    recentLead = Property(lead.value)
  }

  override fun stopFollowing() {
    // The current lead is captured before follow is cleared, so recentLead keeps the user that was
    // being followed.
    val lead = Property(this.lead.value)
    model.follow.value = null
    recentLead = lead
  }

  /**
   * Firing inside UserRequestFollowingCookie.using marks the change as local, which makes this
   * instance's own followingRequest adviser skip it.
   */
  override fun requestFollowing(user: RdUserModel, force: Boolean) = UserRequestFollowingCookie.using {
    model.followingRequest.fire(RdUserFollowingRequest(user.userId, force))
  }

  override fun requestStopFollowing(user: RdUserModel) = UserRequestFollowingCookie.using {
    model.stopFollowingRequest.fire(user.userId)
  }

  /**
   * Returns null when the id is not in users.
   */
  override fun getUserById(id: RdUserId) : RdUserModel? {
    return model.users[id]
  }

  override fun getUserProperties(user: RdUserModel): RdUserProperties? {
    return model.userProperties[user.userId]
  }

  /**
   * A separator and a kick action are appended only when an unattended-host controller session
   * exists and the user is not the host; otherwise the base actions are returned unchanged.
   */
  override fun createUserActions(user: RdUserModel): List<AnAction> {
    val controllerModel = ThinClientUnattendedHostControlHost.getInstance().session.value?.model
    val session = if (controllerModel != null) {
      controllerModel.session?.value
    } else {
      null
    }
    if (session == null || user.isHost) return super.createUserActions(user)
    return super.createUserActions(user) + listOf(
      Separator(),
      createKickAction(
        session,
        user
      )
    )
  }

  companion object {
    /**
     * Filled once when the companion initialises; decodeString reads entries from it by index.
     */
    private val encodedStrings: Array<String> = unpackStrings()
    /**
     * Cache of unmasked strings with 31 slots, so every index decodeString computes must be below
     * 31.
     */
    private val decodedStrings = arrayOfNulls<String>(31)
    private val logger = Logger.getInstance(ThinClientUserManager::class.java)

    // Builds the table of masked strings from the two packed segments
    private fun unpackStrings(): Array<String> {
      val strings = ArrayList<String>()
      // Segment order fixes the indices: entries from the first segment come before those from the
      // second.
      unpackSegment("", 7, 73, strings)
      unpackSegment("", 8, 90, strings)
      return strings.toTypedArray()
    }

    // Each chunk after the first is prefixed by a char holding its length
    private fun unpackSegment(packed: String, firstLength: Int, seed: Int, strings: MutableList<String>) {
      var start = 0
      var length = firstLength
      while (true) {
        // The first chunk uses firstLength; later chunks use the length char read at the end of
        // the previous loop.
        val chars = packed.substring(start, start + length).toCharArray()
        for (position in chars.indices) {
          // Each char is XORed with seed and a mask chosen by position modulo 7, so the mask
          // sequence repeats every 7 characters within a chunk.
          chars[position] = (chars[position].code xor (seed xor chunkMask(position % 7))).toChar()
        }
        strings.add(String(chars).intern())
        start += length
        if (start >= packed.length) break
        // This char is a length, not data, and the increment below skips it; with firstLength 7,
        // chars 0 to 6 form the first chunk, char 7 holds the next length L, and the next chunk
        // covers chars 8 to 7 + L.
        length = packed[start].code
        start++
      }
    }

    /**
     * Callers pass position % 7, so inputs 0 to 5 get their own value and 6 maps to 14.
     */
    private fun chunkMask(position: Int): Int = when (position) {
      0 -> 67
      1 -> 103
      2 -> 11
      3 -> 63
      4 -> 113
      5 -> 92
      else -> 14
    }

    // Unmasks a string of the table once and caches it
    private fun decodeString(selector: Int, keySeed: Int, salt: Int): String {
      // The index is the low 16 bits of selector XOR salt XOR a fixed constant; a cached result
      // for that index is returned at once.
      val index = (selector xor salt xor 0xffff9ff6.toInt()) and 0xffff
      decodedStrings[index]?.let { return it }
      val chars = encodedStrings[index].toCharArray()
      // The low byte of the first char picks an offset from charOffset, which both running keys
      // subtract.
      val offset = charOffset(chars[0].code and 0xff)
      val key = keySeed xor salt
      // evenKey is the low byte of key minus offset, wrapped into 0 to 255; for example, a byte of
      // 10 with an offset of 30 gives 10 - 30 + 256 = 236.
      var evenKey = (key and 0xff) - offset
      if (evenKey < 0) {
        evenKey += 256
      }
      // oddKey is the second byte of key, taken from the low 16 bits, minus offset and wrapped the
      // same way.
      var oddKey = ((key and 0xffff) ushr 8) - offset
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions use separate running keys.
      for (position in chars.indices) {
        if (position % 2 == 0) {
          chars[position] = (chars[position].code xor evenKey).toChar()
          // After unmasking, the key is rotated right by 3 within a byte and XORed with the
          // unmasked char, so each output char depends on every earlier char of the same parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
        }
        else {
          chars[position] = (chars[position].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
        }
      }
      // Interned and cached so later calls with the same index return this instance without
      // recomputing it.
      val decoded = String(chars).intern()
      decodedStrings[index] = decoded
      return decoded
    }

    /**
     * Maps a byte value from 0 to 254 to its own offset; any other value, which here can only be
     * 255, yields 44.
     */
    private fun charOffset(value: Int): Int = when (value) {
      0 -> 117
      1 -> 138
      2 -> 232
      3 -> 189
      4 -> 227
      5 -> 225
      6 -> 222
      7 -> 45
      8 -> 233
      9 -> 1
      10 -> 156
      11 -> 249
      12 -> 167
      13 -> 23
      14 -> 161
      15 -> 2
      16 -> 0
      17 -> 66
      18 -> 179
      19 -> 104
      20 -> 98
      21 -> 12
      22 -> 32
      23 -> 61
      24 -> 49
      25 -> 158
      26 -> 108
      27 -> 126
      28 -> 36
      29 -> 5
      30 -> 81
      31 -> 40
      32 -> 143
      33 -> 140
      34 -> 134
      35 -> 171
      36 -> 135
      37 -> 105
      38 -> 122
      39 -> 77
      40 -> 148
      41 -> 136
      42 -> 82
      43 -> 210
      44 -> 100
      45 -> 183
      46 -> 50
      47 -> 62
      48 -> 172
      49 -> 48
      50 -> 56
      51 -> 28
      52 -> 133
      53 -> 175
      54 -> 217
      55 -> 72
      56 -> 78
      57 -> 39
      58 -> 139
      59 -> 116
      60 -> 103
      61 -> 21
      62 -> 246
      63 -> 188
      64 -> 240
      65 -> 84
      66 -> 181
      67 -> 90
      68 -> 70
      69 -> 191
      70 -> 128
      71 -> 67
      72 -> 253
      73 -> 205
      74 -> 92
      75 -> 113
      76 -> 224
      77 -> 17
      78 -> 213
      79 -> 174
      80 -> 22
      81 -> 200
      82 -> 234
      83 -> 239
      84 -> 149
      85 -> 248
      86 -> 120
      87 -> 201
      88 -> 215
      89 -> 154
      90 -> 250
      91 -> 230
      92 -> 73
      93 -> 192
      94 -> 102
      95 -> 4
      96 -> 29
      97 -> 37
      98 -> 42
      99 -> 71
      100 -> 157
      101 -> 251
      102 -> 177
      103 -> 87
      104 -> 137
      105 -> 242
      106 -> 237
      107 -> 130
      108 -> 53
      109 -> 186
      110 -> 241
      111 -> 151
      112 -> 228
      113 -> 57
      114 -> 33
      115 -> 194
      116 -> 166
      117 -> 153
      118 -> 34
      119 -> 80
      120 -> 247
      121 -> 178
      122 -> 209
      123 -> 19
      124 -> 52
      125 -> 131
      126 -> 83
      127 -> 206
      128 -> 252
      129 -> 110
      130 -> 59
      131 -> 185
      132 -> 111
      133 -> 35
      134 -> 124
      135 -> 182
      136 -> 74
      137 -> 85
      138 -> 162
      139 -> 169
      140 -> 216
      141 -> 159
      142 -> 68
      143 -> 51
      144 -> 218
      145 -> 236
      146 -> 141
      147 -> 31
      148 -> 14
      149 -> 107
      150 -> 202
      151 -> 121
      152 -> 63
      153 -> 195
      154 -> 43
      155 -> 238
      156 -> 76
      157 -> 170
      158 -> 27
      159 -> 30
      160 -> 101
      161 -> 196
      162 -> 147
      163 -> 60
      164 -> 125
      165 -> 211
      166 -> 109
      167 -> 132
      168 -> 47
      169 -> 10
      170 -> 99
      171 -> 8
      172 -> 15
      173 -> 86
      174 -> 94
      175 -> 231
      176 -> 173
      177 -> 127
      178 -> 64
      179 -> 115
      180 -> 95
      181 -> 11
      182 -> 112
      183 -> 155
      184 -> 168
      185 -> 254
      186 -> 65
      187 -> 163
      188 -> 119
      189 -> 208
      190 -> 235
      191 -> 165
      192 -> 16
      193 -> 38
      194 -> 114
      195 -> 226
      196 -> 55
      197 -> 54
      198 -> 25
      199 -> 190
      200 -> 150
      201 -> 89
      202 -> 91
      203 -> 46
      204 -> 106
      205 -> 152
      206 -> 193
      207 -> 197
      208 -> 13
      209 -> 229
      210 -> 244
      211 -> 18
      212 -> 199
      213 -> 88
      214 -> 142
      215 -> 41
      216 -> 118
      217 -> 26
      218 -> 245
      219 -> 3
      220 -> 24
      221 -> 198
      222 -> 129
      223 -> 164
      224 -> 79
      225 -> 184
      226 -> 204
      227 -> 220
      228 -> 180
      229 -> 93
      230 -> 214
      231 -> 243
      232 -> 203
      233 -> 146
      234 -> 160
      235 -> 219
      236 -> 223
      237 -> 97
      238 -> 96
      239 -> 123
      240 -> 145
      241 -> 255
      242 -> 58
      243 -> 75
      244 -> 69
      245 -> 176
      246 -> 221
      247 -> 6
      248 -> 187
      249 -> 144
      250 -> 212
      251 -> 20
      252 -> 9
      253 -> 207
      254 -> 7
      else -> 44
    }
  }
}
