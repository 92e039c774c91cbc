/*
 * Holds the settings for one remote connection (host plus optional user, password, key path, proxy
 * and session) and renders them as text. toString joins the field values with six label strings,
 * each produced by the companion's decode from an id and key combined with one shared seed. decode
 * picks a stored encoded string by index, reverses a byte-wise XOR with two rolling keys, and
 * caches the result. Decoded text comes only from the init block's strings and the lookup table,
 * which must both be filled before the first decode.
 */
package com.jetbrains.codeWithMe.distribution

import kotlinx.serialization.Serializable

/**
 * With kotlinx.serialization, only host must be present when reading; every other field falls back
 * to null.
 */
@Serializable
data class ConnectionInfo (val host: String,
                           val user: String? = null,
                           val password: String? = null,
                           val keyPath: String? = null,
                           val proxy: String? = null,
                           val session : String? = null) {

    /**
     * Each decode call yields the label placed before the following field, so labels and values
     * alternate; a null field is appended as the text "null".
     */
    override fun toString(): String {
        // Only the low 32 bits survive toInt, and all six calls share that same value.
        val seed = 2557976392072L
        return decode(
            -1824101190 - 8828,
            -1824101190 - 8421,
            seed.toInt()
        ) + host +
        decode(
            -1824101190 - 8827,
            1824101190 + 23569,
            seed.toInt()
        ) + user +
        decode(
            -1824101190 - 8834,
            -1824101190 - 4221,
            seed.toInt()
        ) + password +
        decode(
            -1824101190 - 8833,
            1824101190 - 2658,
            seed.toInt()
        ) + keyPath +
        decode(
            -1824101190 - 8832,
            -1824101190 - 6958,
            seed.toInt()
        ) + proxy +
        decode(
            -1824101190 - 8831,
            1824101190 - 2492,
            seed.toInt()
        ) + session + ""
    }

    companion object {
        /**
         * Both arrays are indexed by the value decode derives, so their size caps valid indices at
         * 0..10; anything else throws.
         */
        private val encodedStrings = arrayOfNulls<String?>(11)
        /**
         * Slots start null and are filled on first use, so each string is decoded at most once per
         * slot unless two threads race on it.
         */
        private val decodedStrings = arrayOfNulls<String?>(11)

        // Decodes the encoded string selected by id and seed, caching the result
        private fun decode(id: Int, key: Int, seed: Int): String {
            // Infix xor and and bind left to right: ((id xor seed) xor 0x7bb4) and 0xffff.
            val index = id xor seed xor 0x7bb4 and 0xffff
            if (decodedStrings[index] == null) {
                val chars = encodedStrings[index]!!.toCharArray()
                // The first character's low byte selects a table offset; values past the table's
                // end use 151 instead.
                val tableValue = if (chars[0].code and 0xff < table.size) table[chars[0].code and 0xff] else 151
                val offset = tableValue
                val mixedKey = key xor seed
                // Subtracting the offset wraps modulo 256, e.g. a low byte 52 with offset 60 gives
                // -8, then 248.
                var evenKey = (mixedKey and 0xff) - offset
                if (evenKey < 0) {
                    evenKey += 256
                }
                // This parses as ((mixedKey and 0xffff) and 0xffff) shr 8, so the odd-position key
                // comes from bits 8–15.
                var oddKey = (mixedKey and 0xffff and 0xffff shr 8) - offset
                if (oddKey < 0) {
                    oddKey += 256
                }
                // Even and odd positions use separate keys, and each key is updated from the
                // character just decoded, so every character depends on all earlier ones of the
                // same parity.
                for (pos in chars.indices) {
                    val parity = pos % 2
                    val ch = chars[pos]
                    if (parity == 0) {
                        chars[pos] = (ch.code xor evenKey).toChar()
                        // Shift left 5 OR shift right 3, XOR the decoded code, then keep one byte.
                        evenKey = (evenKey shl 5 or (evenKey ushr 3) xor chars[pos].code) and 0xffff
                        evenKey = evenKey and 0xffff and 0xff
                    } else {
                        chars[pos] = (ch.code xor oddKey).toChar()
                        oddKey = (oddKey shl 5 or (oddKey ushr 3) xor chars[pos].code) and 0xffff
                        oddKey = oddKey and 0xffff and 0xff
                    }
                }
                // Interning lets repeated labels share one String instance.
                decodedStrings[index] = String(chars).intern()
            }
            return decodedStrings[index]!!
        }

        /**
         * Runs after the arrays above are created but before table is assigned. This is harmless
         * only because decode is never called during companion initialisation.
         */
        init {
            encodedStrings[0] = "4>T`C0I^C\"JX\u00003G[&R_Y?H> E\u0001=FZ+K^\u001c#N[8\u000fE^,v\u0019"
            encodedStrings[1] = "\u0003*d\u000e\\J/*d\u000e@_>\"}I.\u000bw^/\u0011oWg:b]x\u001bgKg\u0010c]>\u001bq\n^"
            encodedStrings[2] = "04,)l]%\u001c*\">CY?)-[fs\t\"\u001a(I\u000bt<\u0001\u001d:KA5<4>1\u001c6<..=SA=2 \$Xm"
            encodedStrings[3] = "\u001e/\u007f \\\u001d/4,IN`%&~(\u0011`%g~/Ic\n$:\u007f)S2i"
            encodedStrings[4] = "(I\u000bt<\u0001\u001d:KA5\u001c"
            encodedStrings[5] = "*\u001b&\u00027z\u0015z 9`\u0011x\u001e-\u001d \u0017~\u0016-\u0003(/~\r{/"
            encodedStrings[6] = "IN`<>`B<2- J]q\"&~S)\u00063; I'.\u000b '\\y[6)Y@=1\"(Y\u0004`8Ip\u001d8i"
            encodedStrings[7] = "\u00003G[&R_Y\\)Gd3E\u001aX6X+4:C$<\u001dE}~\u0006mT79"
            encodedStrings[8] = "\u0014 \t\u0004\u0013>6^oM+)Z\u0018\u0013'v)G8\r-{ \u0006s\u0007!<"
            encodedStrings[9] = "(I\u000bt<\u0001\u001d:KA5\u0000\u001f(1\u001a\n<;wSh<"
            encodedStrings[10] = "IN`<>`B<2- J]q\"&~S)\u00063; I'.\u000b '\\y[65\u0013(5\u0002pW.mX/\u0006\u001e \u0010}D6, \u0011JX4'.\u001dM\\;):c\u0010y~r)\u0016w\u00179.OW@7.YfcJ , )_H{7g\u001f.r\u001e8ZD\u0011) \u001b5<IN&$~\u0015\u0010\u0016v\u0002&0Vl"
        }
        /**
         * The table has 255 entries, so a lead byte of 255 takes the 151 fallback.
         */
        private val table = intArrayOf(
            72, 9, 109, 26, 217, 93, 253, 200, 224, 230, 35, 67, 71, 39, 250, 246,
            163, 148, 153, 195, 37, 219, 13, 114, 49, 161, 79, 89, 99, 50, 58, 82,
            235, 208, 86, 81, 168, 60, 248, 166, 97, 249, 56, 15, 189, 188, 103, 84,
            3, 173, 18, 226, 146, 194, 156, 88, 23, 102, 225, 65, 73, 16, 181, 5,
            96, 132, 118, 177, 19, 59, 90, 164, 32, 197, 179, 117, 221, 120, 107, 85,
            98, 34, 80, 74, 252, 53, 0, 169, 171, 52, 193, 110, 234, 143, 157, 8,
            27, 211, 101, 201, 165, 76, 145, 91, 40, 202, 105, 140, 154, 61, 104, 113,
            239, 213, 251, 147, 203, 43, 223, 11, 204, 129, 162, 159, 20, 123, 119, 124,
            216, 31, 191, 185, 94, 70, 133, 106, 17, 244, 48, 116, 128, 122, 130, 69,
            126, 44, 187, 112, 64, 75, 139, 255, 30, 100, 150, 206, 125, 238, 54, 87,
            182, 51, 142, 222, 92, 127, 45, 135, 4, 6, 196, 46, 233, 141, 111, 160,
            172, 228, 78, 198, 2, 247, 137, 167, 158, 144, 24, 33, 192, 232, 174, 28,
            121, 236, 241, 190, 209, 227, 42, 243, 95, 55, 218, 47, 66, 155, 83, 152,
            176, 231, 240, 183, 242, 10, 199, 207, 38, 180, 215, 36, 134, 214, 170, 131,
            63, 212, 68, 175, 12, 205, 245, 138, 108, 22, 62, 7, 29, 254, 229, 57,
            186, 25, 178, 14, 77, 237, 115, 220, 210, 184, 1, 21, 41, 149, 136
        )
    }
}
