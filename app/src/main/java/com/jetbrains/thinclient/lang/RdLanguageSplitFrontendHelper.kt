/*
 * Merges module and extension-point data for a plugin's backend part, fetched over RPC, with its
 * frontend part, collected locally, into one ModulesInfo. collectAllModulesInfo takes the union of
 * module names from both sides and labels each module COMMON, BE or FE by where it appears. It
 * then rechecks each extension against that label and merges the two lists of missing mandatory
 * extensions. The text of the exception message comes from a string cache: the object's init block
 * builds the encoded table once, before any call, and decodeString fills the decoded slots on
 * first use.
 */
package com.jetbrains.thinclient.lang

import com.intellij.ide.plugins.IdeaPluginDescriptor
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper.Companion.ExtensionInfo
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper.Companion.ModuleInfo
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper.Companion.ModuleType
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper.Companion.ModulesInfo
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitRpc

object RdLanguageSplitFrontendHelper {
  suspend fun collectAllModulesInfo(
    frontendPluginDescriptor: IdeaPluginDescriptor,
    backendPluginId: String,
  ): ModulesInfo {
    // Passed as the index argument to decodeString, where it feeds both the slot index and the key
    // seed.
    val stringKey = 29878520341364L.toInt()
    val rpcIface = RdLanguageSplitRpc.getInstance()

    // Backend data is requested first for backendPluginId; frontend data comes from the local
    // descriptor, collected with type FE.
    val backendModulesInfo = rpcIface.getModulesInfo(backendPluginId)
    val frontendModulesInfo = RdLanguageSplitHelper(ModuleType.FE).collectModulesInfo(frontendPluginDescriptor)

    // associateBy keeps the last module for a repeated name, so each side contributes at most one
    // entry per name.
    val backendModulesMap = backendModulesInfo.modules.associateBy { it.moduleName }
    val frontendModulesMap = frontendModulesInfo.modules.associateBy { it.moduleName }

    // The union of keys is a set, so a name present on both sides yields one ModuleInfo. Example:
    // backend {a, b} and frontend {b, c} give a as BE, b as COMMON and c as FE.
    val backendAndFrontendModulesInfo = backendModulesMap.keys.plus(frontendModulesMap.keys)
      .map { moduleName ->
        val type = when {
          moduleName in backendModulesMap && moduleName in frontendModulesMap -> ModuleType.COMMON
          moduleName in backendModulesMap -> ModuleType.BE
          moduleName in frontendModulesMap -> ModuleType.FE
          else -> throw IllegalStateException(
            decodeString(1567160271, -1567138662, stringKey) + moduleName +
            decodeString(1567160270, -1567132900, stringKey)
          )
        }

        // For a COMMON module the backend entry wins, so its extensions are the ones re-evaluated;
        // the !! holds because every name came from one of the two maps.
        val moduleInfo = backendModulesMap[moduleName] ?: frontendModulesMap[moduleName]!!

        ModuleInfo(
          moduleInfo.moduleName,
          type,
          moduleInfo.extensions.map {
            // The third field is recomputed against the merged type. For example, an extension
            // whose allowed types include BE but not COMMON is marked as not allowed once its
            // module is found on both sides.
            ExtensionInfo(
              it.epName,
              it.whereItRuns,
              it.whereItRuns.allowedTypes.contains(type),
              it.severity,
              it.implementationList
            )
          }
        )
      }

    // Missing mandatory extensions are keyed by epName; as with modules, the backend entry wins
    // when both sides report the same name.
    val backendExtensionsMap = backendModulesInfo.missingMandatoryExtensions.associateBy { it.epName }
    val frontendExtensionsMap = frontendModulesInfo.missingMandatoryExtensions.associateBy { it.epName }

    // Example: a COMMON extension missing only on the frontend is dropped, but it is kept if both
    // sides miss it; a non-COMMON extension missing on either side is always kept.
    val missingExtensions = backendExtensionsMap.keys.plus(frontendExtensionsMap.keys)
      .map { extensionInfo ->
        val info = backendExtensionsMap[extensionInfo] ?: frontendExtensionsMap[extensionInfo]!!

        // a common extension missing on only one side is ok, no problem here
        if (info.whereItRuns == RdLanguageSplitHelper.Companion.WhereItRuns.COMMON &&
            !(extensionInfo in backendExtensionsMap && extensionInfo in frontendExtensionsMap)) return@map null

        info
      }.filterNotNull()

    return ModulesInfo(backendAndFrontendModulesInfo, missingExtensions)
  }

  /**
   * Encoded strings, filled once by init; slots are addressed by the index that decodeString
   * derives.
   */
  private val encodedStrings: Array<String?>
  /**
   * Decoded cache, parallel to encodedStrings; a null slot means that string has not been decoded
   * yet.
   */
  private val decodedStrings: Array<String?>

  init {
    // The source text is split into segments. The first segment is 8 characters long, and each
    // later segment's length is the code of the character just after the previous segment.
    val strings = arrayOfNulls<String>(3)
    var count = 0
    val source = ""
    val sourceLength = source.length
    var segmentLength = 8
    var pos = -1
    while (true) {
      pos++
      val bs = source.substring(pos, pos + segmentLength).toCharArray()
      var j = 0
      do {
        // Each character is XORed with 116 combined with a value chosen by its position modulo 7,
        // so the pattern repeats every seven characters.
        bs[j] = (bs[j].code xor (116 xor when (j % 7) {
          0 -> 100
          1 -> 15
          2 -> 69
          3 -> 28
          4 -> 69
          5 -> 6
          else -> 48
        })).toChar()
        j++
      } while (j < bs.size)
      // Segments are stored in order, so the n-th segment lands in slot n.
      strings[count++] = String(bs).intern()

      pos += segmentLength
      if (pos >= sourceLength) break
      segmentLength = source[pos].code
    }
    encodedStrings = strings
    decodedStrings = arrayOfNulls(3)
  }

  // Decodes one of the stored strings on first use and caches the result
  private fun decodeString(mask: Int, len: Int, index: Int): String {
    // Only the low 16 bits of mask xor index xor the constant are kept, and the result is used
    // directly as a slot index into the three-entry arrays.
    val idx = (mask xor index xor 0xffff94bb.toInt()) and 0xffff

    // Decoding happens once per slot; later calls return the cached string.
    if (decodedStrings[idx] == null) {
      val s = encodedStrings[idx]!!.toCharArray()
      // The key offset is looked up from the low byte of the first still-encoded character, before
      // the loop overwrites that character.
      val tableKey = when (s[0].code and 0xff) {
        0 -> 32
        1 -> 163
        2 -> 248
        3 -> 131
        4 -> 57
        5 -> 30
        6 -> 23
        7 -> 10
        8 -> 102
        9 -> 119
        10 -> 250
        11 -> 224
        12 -> 172
        13 -> 160
        14 -> 88
        15 -> 152
        16 -> 158
        17 -> 12
        18 -> 13
        19 -> 245
        20 -> 187
        21 -> 11
        22 -> 128
        23 -> 74
        24 -> 130
        25 -> 135
        26 -> 137
        27 -> 194
        28 -> 64
        29 -> 9
        30 -> 25
        31 -> 171
        32 -> 104
        33 -> 101
        34 -> 79
        35 -> 89
        36 -> 84
        37 -> 87
        38 -> 188
        39 -> 85
        40 -> 97
        41 -> 82
        42 -> 70
        43 -> 91
        44 -> 168
        45 -> 140
        46 -> 41
        47 -> 217
        48 -> 8
        49 -> 19
        50 -> 147
        51 -> 59
        52 -> 228
        53 -> 73
        54 -> 196
        55 -> 220
        56 -> 165
        57 -> 190
        58 -> 129
        59 -> 21
        60 -> 231
        61 -> 154
        62 -> 233
        63 -> 83
        64 -> 186
        65 -> 169
        66 -> 113
        67 -> 69
        68 -> 28
        69 -> 164
        70 -> 76
        71 -> 1
        72 -> 3
        73 -> 56
        74 -> 86
        75 -> 17
        76 -> 185
        77 -> 192
        78 -> 116
        79 -> 34
        80 -> 236
        81 -> 203
        82 -> 146
        83 -> 16
        84 -> 92
        85 -> 81
        86 -> 153
        87 -> 67
        88 -> 215
        89 -> 176
        90 -> 210
        91 -> 75
        92 -> 237
        93 -> 157
        94 -> 52
        95 -> 179
        96 -> 55
        97 -> 58
        98 -> 216
        99 -> 227
        100 -> 149
        101 -> 214
        102 -> 40
        103 -> 26
        104 -> 134
        105 -> 167
        106 -> 54
        107 -> 4
        108 -> 199
        109 -> 126
        110 -> 173
        111 -> 222
        112 -> 234
        113 -> 195
        114 -> 7
        115 -> 198
        116 -> 159
        117 -> 107
        118 -> 211
        119 -> 27
        120 -> 115
        121 -> 254
        122 -> 122
        123 -> 166
        124 -> 37
        125 -> 36
        126 -> 93
        127 -> 49
        128 -> 142
        129 -> 212
        130 -> 48
        131 -> 242
        132 -> 106
        133 -> 35
        134 -> 0
        135 -> 161
        136 -> 65
        137 -> 241
        138 -> 201
        139 -> 225
        140 -> 123
        141 -> 38
        142 -> 42
        143 -> 252
        144 -> 193
        145 -> 47
        146 -> 5
        147 -> 229
        148 -> 121
        149 -> 120
        150 -> 117
        151 -> 90
        152 -> 151
        153 -> 66
        154 -> 124
        155 -> 18
        156 -> 68
        157 -> 202
        158 -> 145
        159 -> 60
        160 -> 2
        161 -> 219
        162 -> 178
        163 -> 96
        164 -> 72
        165 -> 63
        166 -> 78
        167 -> 238
        168 -> 110
        169 -> 39
        170 -> 218
        171 -> 31
        172 -> 15
        173 -> 105
        174 -> 150
        175 -> 44
        176 -> 156
        177 -> 213
        178 -> 239
        179 -> 221
        180 -> 138
        181 -> 155
        182 -> 226
        183 -> 77
        184 -> 249
        185 -> 103
        186 -> 197
        187 -> 46
        188 -> 204
        189 -> 71
        190 -> 118
        191 -> 148
        192 -> 144
        193 -> 247
        194 -> 24
        195 -> 175
        196 -> 51
        197 -> 61
        198 -> 6
        199 -> 100
        200 -> 80
        201 -> 230
        202 -> 162
        203 -> 208
        204 -> 136
        205 -> 33
        206 -> 181
        207 -> 184
        208 -> 182
        209 -> 95
        210 -> 235
        211 -> 98
        212 -> 191
        213 -> 207
        214 -> 174
        215 -> 127
        216 -> 125
        217 -> 53
        218 -> 205
        219 -> 20
        220 -> 114
        221 -> 206
        222 -> 183
        223 -> 246
        224 -> 180
        225 -> 22
        226 -> 240
        227 -> 141
        228 -> 170
        229 -> 133
        230 -> 94
        231 -> 253
        232 -> 200
        233 -> 209
        234 -> 143
        235 -> 189
        236 -> 177
        237 -> 243
        238 -> 43
        239 -> 29
        240 -> 111
        241 -> 112
        242 -> 45
        243 -> 99
        244 -> 14
        245 -> 132
        246 -> 223
        247 -> 244
        248 -> 62
        249 -> 232
        250 -> 139
        251 -> 251
        252 -> 109
        253 -> 255
        254 -> 108
        else -> 50
      }
      // The low byte of len xor index seeds even positions and the second byte seeds odd
      // positions. Subtracting tableKey wraps into 0..255: for example, a low byte of 16 with
      // tableKey 32 gives -16, which becomes 240.
      val seedKey = len xor index
      var evenKey = (seedKey and 0xff) - tableKey
      if (evenKey < 0) evenKey += 256
      var oddKey = ((seedKey and 0xffff) ushr 8) - tableKey
      if (oddKey < 0) oddKey += 256
      for (j in s.indices) {
        if (j % 2 == 0) {
          s[j] = (s[j].code xor evenKey).toChar()
          // The key is rotated right by 3 within a byte and mixed with the just-decoded character,
          // so each output depends on all earlier characters of the same parity. For example, key
          // 1 rotates to 32 before the XOR.
          evenKey = ((evenKey ushr 3) or (evenKey shl 5)).xor(s[j].code).and(0xff)
        }
        else {
          s[j] = (s[j].code xor oddKey).toChar()
          oddKey = ((oddKey ushr 3) or (oddKey shl 5)).xor(s[j].code).and(0xff)
        }
      }

      decodedStrings[idx] = String(s).intern()
    }

    return decodedStrings[idx]!!
  }
}
