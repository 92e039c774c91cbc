/*
 * Decides whether any license entry from LicenseSource is valid, by asking a LicensingFacade for a
 * string per entry and checking it. Every facade, prefix, signature and time lookup is a Method or
 * field resolved through ArgPacker with a per-call seed and run through callReflective.
 * verifyLicense sends the returned string to a token check, a signed-certificate check or an
 * expiry check, chosen by which prefix it starts with. isAnyEntryLicensed only needs a non-null
 * string. The companion holds the string tables, filled once in its init block and then decoded
 * lazily by substr.
 */
package com.intellij.cwm.licensing

import com.intellij.cwm.licensing.core.state.LicenseHolder
import com.intellij.openapi.application.impl.ApplicationInfoImpl
import com.intellij.openapi.util.registry.Registry
import com.intellij.ui.LicensingFacade
import com.jetbrains.codeWithMe.model.ArgPacker
import com.jetbrains.codeWithMe.certpath.CertificatePathValidator as CertificateChain
import com.jetbrains.codeWithMe.security.TokenVerifier
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.charset.StandardCharsets
import java.security.Signature
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import java.util.Base64
import java.util.Date

/**
 * The constructor is private, so only code inside this class can create an instance; the instance
 * members keep no state of their own between calls.
 */
class LicenseChecker private constructor() {

    private companion object {

        /**
         * Filled once by the init block; substr reads it by index and never changes it.
         */
        private val encodedStrings: Array<String?>
        /**
         * Lazy cache with the same nine slots as encodedStrings; a slot stays null until substr
         * decodes that index.
         */
        private val decodedStrings: Array<String?>

        init {
            // Each source holds segments; every segment after the first is preceded by its length.
            val table = arrayOfNulls<String>(9)
            var count = 0
            // Each triple gives a source string, the length of its first segment and the key
            // passed to unpack for every segment of that source.
            for ((source, firstLength, key) in listOf(Triple("", 24, 124), Triple("", 11, 1))) {
                var length = firstLength
                var pos = -1
                while (true) {
                    // pos starts at -1, so this increment lands on 0 for the first segment, and on
                    // later passes it steps over the length character.
                    pos++
                    table[count++] = unpack(source.substring(pos, pos + length), key)
                    // For example, with a first length of 3, the segment is chars 0..2, pos
                    // becomes 3 and reads the next length, and the next segment starts at 4.
                    pos += length
                    if (pos >= source.length) break
                    length = source[pos].code
                }
            }
            encodedStrings = table
            decodedStrings = arrayOfNulls(9)
        }

        /**
         * Each character is XORed with key xor mask, so running the same routine on its own output
         * gives back the input.
         */
        private fun unpack(part: String, key: Int): String {
            val chars = part.toCharArray()
            var idx = 0
            // The do-while reads chars[0] before it tests the size, so a part must hold at least
            // one character.
            do {
                // The mask repeats every 7 characters, so character 7 uses the same mask as
                // character 0.
                val mask = when (idx % 7) {
                    0 -> 13
                    1 -> 57
                    2 -> 71
                    3 -> 80
                    4 -> 29
                    5 -> 61
                    else -> 113
                }
                chars[idx] = (chars[idx].code xor (key xor mask)).toChar()
                idx++
            } while (idx < chars.size)
            // intern returns the canonical instance of the decoded text.
            return String(chars).intern()
        }

        // Invokes the method and rethrows what the method itself threw.
        private fun callReflective(target: Any?, args: Array<out Any?>, method: Method): Any? =
            try {
                method.invoke(target, *args)
            } catch (e: InvocationTargetException) {
                // Only errors thrown by the invoked method are unwrapped; other reflection errors
                // such as IllegalAccessException pass up unchanged.
                throw e.targetException
            }

        // Decodes the table entry selected by the first and third argument and caches it.
        private fun substr(the: Int, that: Int, magic: Int): String {
            // Only the first and third arguments pick the slot; the result must be in 0..8 or the
            // array access throws.
            val i = (the xor magic xor 0xffff891a.toInt()) and 0xffff
            if (decodedStrings[i] == null) {
                val chars = encodedStrings[i]!!.toCharArray()
                // The seed comes from a fixed lookup keyed by the low byte of the first encoded
                // character.
                val seed = when (chars[0].code and 0xff) {
                    0 -> 113
                    1 -> 172
                    2 -> 127
                    3 -> 2
                    4 -> 9
                    5 -> 164
                    6 -> 215
                    7 -> 140
                    8 -> 141
                    9 -> 146
                    10 -> 75
                    11 -> 39
                    12 -> 12
                    13 -> 101
                    14 -> 97
                    15 -> 89
                    16 -> 32
                    17 -> 55
                    18 -> 76
                    19 -> 40
                    20 -> 74
                    21 -> 161
                    22 -> 187
                    23 -> 230
                    24 -> 242
                    25 -> 10
                    26 -> 170
                    27 -> 159
                    28 -> 114
                    29 -> 94
                    30 -> 226
                    31 -> 145
                    32 -> 199
                    33 -> 160
                    34 -> 228
                    35 -> 90
                    36 -> 209
                    37 -> 186
                    38 -> 142
                    39 -> 210
                    40 -> 132
                    41 -> 203
                    42 -> 118
                    43 -> 152
                    44 -> 79
                    45 -> 67
                    46 -> 201
                    47 -> 181
                    48 -> 174
                    49 -> 178
                    50 -> 71
                    51 -> 224
                    52 -> 31
                    53 -> 179
                    54 -> 130
                    55 -> 156
                    56 -> 17
                    57 -> 240
                    58 -> 27
                    59 -> 235
                    60 -> 192
                    61 -> 167
                    62 -> 137
                    63 -> 93
                    64 -> 68
                    65 -> 180
                    66 -> 98
                    67 -> 42
                    68 -> 124
                    69 -> 104
                    70 -> 171
                    71 -> 58
                    72 -> 131
                    73 -> 8
                    74 -> 22
                    75 -> 233
                    76 -> 126
                    77 -> 175
                    78 -> 5
                    79 -> 165
                    80 -> 128
                    81 -> 250
                    82 -> 26
                    83 -> 50
                    84 -> 33
                    85 -> 246
                    86 -> 48
                    87 -> 149
                    88 -> 177
                    89 -> 116
                    90 -> 197
                    91 -> 57
                    92 -> 169
                    93 -> 3
                    94 -> 200
                    95 -> 188
                    96 -> 73
                    97 -> 16
                    98 -> 34
                    99 -> 190
                    100 -> 72
                    101 -> 225
                    102 -> 255
                    103 -> 115
                    104 -> 11
                    105 -> 133
                    106 -> 20
                    107 -> 56
                    108 -> 221
                    109 -> 151
                    110 -> 92
                    111 -> 36
                    112 -> 53
                    113 -> 82
                    114 -> 222
                    115 -> 238
                    116 -> 253
                    117 -> 91
                    118 -> 129
                    119 -> 193
                    120 -> 191
                    121 -> 195
                    122 -> 234
                    123 -> 88
                    124 -> 103
                    125 -> 59
                    126 -> 35
                    127 -> 41
                    128 -> 46
                    129 -> 121
                    130 -> 81
                    131 -> 158
                    132 -> 66
                    133 -> 239
                    134 -> 44
                    135 -> 229
                    136 -> 144
                    137 -> 108
                    138 -> 182
                    139 -> 21
                    140 -> 204
                    141 -> 52
                    142 -> 198
                    143 -> 231
                    144 -> 84
                    145 -> 254
                    146 -> 87
                    147 -> 251
                    148 -> 216
                    149 -> 232
                    150 -> 155
                    151 -> 80
                    152 -> 70
                    153 -> 0
                    154 -> 243
                    155 -> 249
                    156 -> 100
                    157 -> 51
                    158 -> 78
                    159 -> 61
                    160 -> 205
                    161 -> 47
                    162 -> 247
                    163 -> 196
                    164 -> 49
                    165 -> 15
                    166 -> 236
                    167 -> 99
                    168 -> 184
                    169 -> 162
                    170 -> 173
                    171 -> 212
                    172 -> 65
                    173 -> 202
                    174 -> 183
                    175 -> 134
                    176 -> 69
                    177 -> 125
                    178 -> 211
                    179 -> 111
                    180 -> 112
                    181 -> 213
                    182 -> 77
                    183 -> 148
                    184 -> 166
                    185 -> 86
                    186 -> 85
                    187 -> 223
                    188 -> 23
                    189 -> 24
                    190 -> 218
                    191 -> 176
                    192 -> 14
                    193 -> 241
                    194 -> 25
                    195 -> 217
                    196 -> 37
                    197 -> 227
                    198 -> 1
                    199 -> 139
                    200 -> 208
                    201 -> 18
                    202 -> 6
                    203 -> 60
                    204 -> 248
                    205 -> 28
                    206 -> 138
                    207 -> 107
                    208 -> 163
                    209 -> 38
                    210 -> 43
                    211 -> 122
                    212 -> 194
                    213 -> 147
                    214 -> 150
                    215 -> 63
                    216 -> 29
                    217 -> 119
                    218 -> 214
                    219 -> 206
                    220 -> 237
                    221 -> 120
                    222 -> 117
                    223 -> 135
                    224 -> 96
                    225 -> 252
                    226 -> 30
                    227 -> 154
                    228 -> 185
                    229 -> 157
                    230 -> 64
                    231 -> 7
                    232 -> 245
                    233 -> 143
                    234 -> 62
                    235 -> 110
                    236 -> 13
                    237 -> 45
                    238 -> 95
                    239 -> 83
                    240 -> 244
                    241 -> 220
                    242 -> 54
                    243 -> 168
                    244 -> 123
                    245 -> 153
                    246 -> 106
                    247 -> 19
                    248 -> 4
                    249 -> 109
                    250 -> 105
                    251 -> 219
                    252 -> 136
                    253 -> 207
                    254 -> 102
                    else -> 189
                }
                // keyA is the low byte of that xor magic minus the seed, wrapped into 0..255; for
                // example, a low byte of 10 with seed 20 gives -10 + 256 = 246.
                var keyA = ((that xor magic) and 0xff) - seed
                if (keyA < 0) keyA += 256
                // keyB does the same with the second byte of that xor magic.
                var keyB = (((that xor magic) and 0xffff) ushr 8) - seed
                if (keyB < 0) keyB += 256
                for (idx in chars.indices) {
                    val ch = chars[idx]
                    // Even and odd positions use two separate key streams, so each key only
                    // changes after its own characters.
                    if (idx % 2 == 0) {
                        chars[idx] = (ch.code xor keyA).toChar()
                        // Kotlin gives these infix operators equal precedence, left to right, so
                        // the key is rotated right by 3 within 8 bits, XORed with the character
                        // just decoded, and masked to a byte.
                        keyA = keyA ushr 3 or (keyA shl 5) and 0xFF xor chars[idx].code and 0xFF
                    } else {
                        chars[idx] = (ch.code xor keyB).toChar()
                        keyB = keyB ushr 3 or (keyB shl 5) and 0xFF xor chars[idx].code and 0xFF
                    }
                }
                // Stored interned, so later calls for the same index return the cached instance
                // without decoding again.
                decodedStrings[i] = chars.concatToString().intern()
            }
            return decodedStrings[i]!!
        }
    }

    /**
     * Reads a registry flag whose key text comes from substr.
     */
    val isRegistryEnabled: Boolean
        get() = Registry.`is`(substr(-1695652590 - -31664, -1695652590 - -26961, 15051261045208L.toInt()))

    /**
     * No cache here; each call, including each of the checks below, asks LicenseSource again.
     */
    fun getEntries(): List<String> =
        LicenseSource.loadEntries()

    /**
     * Returns true as soon as one entry gets a non-null string from the facade; unlike
     * verifyLicense, no prefix, signature or time is checked.
     */
    fun isAnyEntryLicensed(): Boolean {
        val seed = 124754025096316L
        return getEntries().firstOrNull { licenseId ->
            ArgPacker.resolveField(-6434813650951537878L, seed).get(null) as LicenseHolder
            // The facade may be null, and then the entry does not count.
            val facade = callReflective(
                null, ArgPacker.noArgs(), ArgPacker.resolveMethod(-6435080056912206899L, seed)
            ) as LicensingFacade?
            facade?.let {
                callReflective(
                    it, ArgPacker.packArgs(licenseId), ArgPacker.resolveMethod(-6434927852059169969L, seed)
                ) as String?
            } != null
        } != null
    }

    /**
     * Returns true for the first entry that passes; firstOrNull stops there, so later entries are
     * not checked.
     */
    fun verifyLicense(): Boolean {
        val seed = 130389337898077L
        // Each prefix key is the seed XORed with a fixed value and is passed to a reflective call
        // that returns the prefix string.
        val tokenPrefixKey = seed xor 0x733e8cbe65b9L
        val signedPrefixKey = seed xor 0x3980927fecccL
        // The 64-bit key is split into bits 63..48, 47..32 and 31..0; for example,
        // 0x0001000200000003 gives 1, 2 and 3.
        val signedPrefixHigh = (signedPrefixKey ushr 48).toInt()
        val signedPrefixMiddle = (signedPrefixKey shl 16 ushr 48).toInt()
        val signedPrefixLow = (signedPrefixKey shl 32 ushr 32).toInt()
        val expiryPrefixKey = seed xor 0x7ce7441f4b7L
        return getEntries().firstOrNull { licenseId ->
            ArgPacker.resolveField(-102469037853662453L, seed).get(null) as LicenseHolder
            // Any exception inside turns into false for this entry only, so the next entry is
            // still tried.
            runCatching {
                val facade = callReflective(
                    null, ArgPacker.noArgs(), ArgPacker.resolveMethod(-102730496777159700L, seed)
                ) as LicensingFacade? ?: return@runCatching false
                val status = callReflective(
                    facade, ArgPacker.packArgs(licenseId), ArgPacker.resolveMethod(-102583513671421074L, seed)
                ) as String? ?: return@runCatching false

                val tokenPrefix = callReflective(
                    null, ArgPacker.packArgs(tokenPrefixKey), ArgPacker.resolveMethod(-102904367202653184L, seed)
                ) as String
                // Prefixes are tested in a fixed order: token, then signed, then expiry; a string
                // that matches an earlier prefix never reaches a later check.
                if (status.startsWith(tokenPrefix)) {
                    ArgPacker.resolveField(-102469037853662453L, seed).get(null) as LicenseHolder
                    // Only the text after the prefix is checked, together with the entry id and
                    // the same seed.
                    return@runCatching verifyAuth(status.substring(tokenPrefix.length), licenseId, seed)
                }

                // The three parts of the key are passed as Short, Char and Int, in that order.
                val signedPrefix = callReflective(
                    null,
                    ArgPacker.packArgs(signedPrefixHigh.toShort(), signedPrefixMiddle.toChar(), signedPrefixLow),
                    ArgPacker.resolveMethod(-102802461796900353L, seed)
                ) as String
                if (status.startsWith(signedPrefix)) {
                    ArgPacker.resolveField(-102469037853662453L, seed).get(null) as LicenseHolder
                    return@runCatching verifySignedLicense(status.substring(signedPrefix.length), seed)
                }

                val expiryPrefix = callReflective(
                    null, ArgPacker.packArgs(expiryPrefixKey), ArgPacker.resolveMethod(-103803798848868614L, seed)
                ) as String
                // The expiry form is accepted only on EAP builds; on other builds it falls through
                // to false.
                if (status.startsWith(expiryPrefix) && ApplicationInfoImpl.getShadowInstance().isEAP) {
                    ArgPacker.resolveField(-102469037853662453L, seed).get(null) as LicenseHolder
                    val expiry = status.substring(expiryPrefix.length)
                    return@runCatching runCatching {
                        // Date(Long) reads the text as epoch milliseconds; text that is not a
                        // number throws, and the inner runCatching turns that into false.
                        Date().before(Date(expiry.toLong()))
                    }.getOrDefault(false)
                }
                // Reached when no prefix matched, or when the expiry prefix matched on a build
                // that is not EAP.
                false
            }.getOrDefault(false)
        } != null
    }

    // Accepted when the verifier answers false for the entry.
    private fun verifyAuth(token: String, licenseId: String, seed: Long): Boolean =
        runCatching {
            // A token the TokenVerifier constructor rejects throws and gives false.
            val verifier = TokenVerifier(token)
            // A null or non-Boolean result makes the cast throw, which also gives false.
            !(callReflective(
                verifier, ArgPacker.packArgs(licenseId), ArgPacker.resolveMethod(-102989847631125646L, seed)
            ) as Boolean)
        }.getOrDefault(false)

    /**
     * Checks the string's own signature against a certificate validated by CertificateChain, then
     * checks the identity and how far the time is from now.
     */
    private fun verifySignedLicense(token: String, seed: Long): Boolean =
        runCatching {
            val parts = token.split("")
            val decoder = callReflective(
                null, ArgPacker.noArgs(), ArgPacker.resolveMethod(-102809575817949868L, seed)
            ) as Base64.Decoder
            // Fields are read by position: expected identity, issue time, identity, algorithm,
            // signature, leaf certificate, then chain certificates; fewer than six parts throws
            // and gives false.
            val expectedIdentity = parts[0]
            val issuedAt = parts[1].toLong()
            val identity = parts[2]
            val algorithm = parts[3]
            // Bad Base64 throws IllegalArgumentException, which ends up as false.
            val signatureBytes = decoder.decode(parts[4].toByteArray(StandardCharsets.UTF_8))
            val leafCertificate = decoder.decode(parts[5].toByteArray(StandardCharsets.UTF_8))
            val certificateChain = ArrayList<ByteArray>()
            // With exactly six parts the chain list stays empty.
            for (index in 6 until parts.size) {
                certificateChain.add(decoder.decode(parts[index].toByteArray(StandardCharsets.UTF_8)))
            }
            // The Signature object is created from the algorithm name carried in the string
            // itself.
            val sig = callReflective(
                null, ArgPacker.packArgs(algorithm), ArgPacker.resolveMethod(-104289317637207621L, seed)
            ) as Signature
            ArgPacker.resolveField(-102469037853662453L, seed).get(null) as LicenseHolder
            val firstAuthorityKey = seed xor 0x51e11e570cfeL
            val secondAuthorityKey = seed xor 0x9cf149ea45cL
            // The two authority entries are strings returned by reflective calls, turned into
            // UTF-8 bytes before they reach the validator.
            val authorityChain = CertificateChain(listOf(
                (callReflective(
                    null,
                    ArgPacker.packArgs(firstAuthorityKey),
                    ArgPacker.resolveMethod(-104421317469276801L, seed)
                ) as String).toByteArray(StandardCharsets.UTF_8),
                (callReflective(
                    null,
                    ArgPacker.packArgs(
                        (secondAuthorityKey ushr 48).toInt().toShort(),
                        (secondAuthorityKey shl 16 ushr 48).toInt().toChar(),
                        (secondAuthorityKey shl 32 ushr 32).toInt()
                    ),
                    ArgPacker.resolveMethod(-104208239801902071L, seed)
                ) as String).toByteArray(StandardCharsets.UTF_8)
            ))
            // Called with the leaf, the extra chain and true; its result gives the certificate
            // that the signature check uses.
            val resultChain = callReflective(
                authorityChain,
                ArgPacker.pack(leafCertificate, certificateChain, true),
                ArgPacker.resolveMethod(-104285716874096363L, seed)
            )
            val verifiedCert = callReflective(
                resultChain, ArgPacker.noArgs(), ArgPacker.resolveMethod(-104613862154118320L, seed)
            ) as X509Certificate
            // The calls on sig run in order: certificate, then signed data, then signature bytes.
            callReflective(
                sig, ArgPacker.packArgs(verifiedCert as Certificate), ArgPacker.resolveMethod(-104700918450130449L, seed)
            )
            // The issue time and identity are joined with no separator; for example, 1700 and
            // "abc" give "1700abc".
            val signedData = "$issuedAt$identity"
            callReflective(
                sig,
                ArgPacker.packArgs(signedData.toByteArray(StandardCharsets.UTF_8)),
                ArgPacker.resolveMethod(-104482101527462896L, seed)
            )
            val isVerified = callReflective(
                sig, ArgPacker.packArgs(signatureBytes), ArgPacker.resolveMethod(-104537628791793281L, seed)
            ) as Boolean
            // Both must hold: a valid signature alone is not enough if the two identity fields
            // differ.
            if (!isVerified || expectedIdentity != identity) return@runCatching false
            val currentTime = callReflective(
                null, ArgPacker.noArgs(), ArgPacker.resolveMethod(-157272483344578411L, seed)
            ) as Long
            // The absolute value counts issue times in the future as well; for example, a current
            // time of 1000 and an issue time of 1300 give 300.
            val skew = Math.abs(currentTime - issuedAt)
            val allowed = callReflective(
                null, ArgPacker.packArgs(seed xor 0x5a0ed2cabd40L), ArgPacker.resolveMethod(-103765888092256956L, seed)
            ) as Long
            // The comparison is strict, so a skew equal to the allowed value fails.
            skew < allowed
        }.getOrDefault(false)
}
