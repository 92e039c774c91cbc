/*
 * Opens an IDE dialog named by an external command-line request, matching the request against
 * strings decoded at run time. invoke compares requestedDialog with decoded names. A match either
 * passes another decoded string to the ShowDialogStarter, opens the plugin manager configurable,
 * or opens the full settings dialog, and then returns CliResult.OK. Any other value, null
 * included, returns exit code 1 and also shows an error dialog. The companion unpacks the stored
 * strings once, when the class initializes, and decodeString turns an index and a stamp into a
 * plain string, caching each result.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.CommonBundle
import com.intellij.ide.CliResult
import com.intellij.ide.actions.ShowSettingsUtilImpl
import com.intellij.ide.plugins.PluginManagerConfigurable
import com.intellij.openapi.components.serviceAsync
import com.intellij.openapi.options.ShowSettingsUtil
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.ui.Messages
import com.intellij.util.application

/**
 * requestedDialog may be null, and null never matches a branch, so it always reaches the error
 * result; starter receives the string handed over by the first three branches.
 */
internal class ProcessExternalCommandLineCoroutine(private val requestedDialog: String?, private val starter: ShowDialogStarter) {
  suspend operator fun invoke(): CliResult {
    // Every decodeString call passes stringKey.toInt(), which keeps only the low 32 bits of this
    // Long, so all decoding in invoke shares one stamp.
    val stringKey: Long = 68544213153254L

    // Dispatches the requested dialog name; anything unknown (or null) ends in an error dialog
    when (requestedDialog) {
      // Each branch key is decoded before the equals test; after the first call it comes from the
      // cache, so repeated invocations cost only an array lookup.
      `decodeString`(830066310 - 15391, 830066310 - 17320, stringKey.toInt()) -> {
        // The string passed here is decoded with a different index and mask from the branch key,
        // so the key that matched and the string forwarded to starter are separate entries.
        starter.invokeAction(`decodeString`(830066310 - 15390, 830066310 - 3665, stringKey.toInt()))
        return CliResult.OK
      }
      `decodeString`(830066310 - 15398, 830066310 - 3064, stringKey.toInt()) -> {
        starter.invokeAction(`decodeString`(830066310 - 15389, 830066310 + 1161, stringKey.toInt()))
        return CliResult.OK
      }
      `decodeString`(830066310 - 15397, 830066310 - 14370, stringKey.toInt()) -> {
        starter.invokeAction(`decodeString`(830066310 - 15388, -830066310 - -18774, stringKey.toInt()))
        return CliResult.OK
      }
      `decodeString`(830066310 - 15396, 830066310 + 9294, stringKey.toInt()) -> {
        // serviceAsync suspends until the ProjectManager service is available, which is why invoke
        // is a suspend function; the default project serves as context because the request carries
        // no project.
        val applicationService = application.serviceAsync<ProjectManager>()
        val contextProject = applicationService.defaultProject
        // A fresh configurable is created for each request and is owned by this branch, which must
        // release its UI.
        val pluginManagerConfigurable = PluginManagerConfigurable()
        try {
          ShowSettingsUtil.getInstance().editConfigurable(contextProject, pluginManagerConfigurable)
        }
        finally {
          // Running the disposal in finally frees the configurable's Swing resources even when
          // editConfigurable throws, so a failed dialog leaves no live components behind.
          pluginManagerConfigurable.disposeUIResources()
        }
        return CliResult.OK
      }
      `decodeString`(830066310 - 15395, -830066310 - -14891, stringKey.toInt()) -> {
        val applicationService = application.serviceAsync<ProjectManager>()
        val contextProject = applicationService.defaultProject
        // getConfigurableGroups returns an array, and the spread operator passes it as the vararg
        // of showSettingsDialog; the true argument is forwarded unchanged.
        ShowSettingsUtil.getInstance().showSettingsDialog(contextProject, *ShowSettingsUtilImpl.getConfigurableGroups(contextProject, true))
        return CliResult.OK
      }
    }
    // Exit code 1 marks failure to the caller; the message is formatted from a decoded bundle key
    // with requestedDialog as its argument, or a decoded fallback string when the request was
    // null.
    return CliResult(1, CodeWithMeUnattendedHostBundle.message(`decodeString`(830066310 - 15383, -830066310 - 12522, stringKey.toInt()), requestedDialog
                                                                                                                                   ?: `decodeString`(830066310 - 15384, 830066310 - 9654, stringKey.toInt()))
      .also {
        Messages.showErrorDialog(it,
                                 CommonBundle.message(`decodeString`(830066310 - 15385, 830066310 - 3389, stringKey.toInt())))
      })
  }

  companion object {
    /**
     * Declaration order matters: this property is filled by unpackStrings during companion
     * initialization, before decodeString can read it.
     */
    private val encryptedStrings: Array<String?> = unpackStrings()
    /**
     * Decoded results are cached per slot; the size matches the 17 entries unpackStrings produces,
     * so realIdx must fall in 0 to 16.
     */
    private val decodedStrings = arrayOfNulls<String>(17)

    // Splits the packed literals into length-prefixed chunks and unmasks each chunk
    private fun unpackStrings(): Array<String?> {
      // Results are written in order of extraction, so the n-th chunk read becomes slot n, which
      // is the index decodeString later derives.
      val unpacked = arrayOfNulls<String>(17)
      var count = 0
      var packed = ""
      var packedLength = packed.length
      // The first chunk's length is fixed here; every later length is read from the character that
      // follows the previous chunk.
      var chunkLength = 8
      var key = 36
      var position = -1
      var secondSegment = false
      while (true) {
        position++
        val chars = packed.substring(position, position + chunkLength).toCharArray()
        for (charIdx in chars.indices) {
          // The mask cycles with the character's position modulo 7, so characters 0 and 7 of a
          // chunk share a mask; it is combined with key, so one mask gives different results in
          // the two segments.
          val mask = when (charIdx % 7) {
            0 -> 122
            1 -> 42
            2 -> 53
            3 -> 82
            4 -> 118
            5 -> 110
            else -> 21
          }
          // XOR is its own inverse, so applying key xor mask to a stored character recovers the
          // value that was masked with the same pair.
          chars[charIdx] = (chars[charIdx].code xor (key xor mask)).toChar()
        }
        // Interning makes equal strings share one instance; count advances once per chunk, filling
        // the array from slot 0.
        unpacked[count++] = String(chars).intern()
        position += chunkLength
        // When data remains, the character at position holds the next chunk length; the increment
        // at the top of the loop then steps past it to the chunk's first character.
        if (position < packedLength) {
          chunkLength = packed[position].code
          continue
        }
        // Reaching the end of the second segment ends unpacking and returns every slot filled so
        // far.
        if (secondSegment) {
          return unpacked
        }
        // Switching segments resets position to -1 so the increment lands on index 0, and changes
        // both the starting chunk length and the key.
        packed = ""
        packedLength = packed.length
        chunkLength = 2
        key = 65
        position = -1
        secondSegment = true
      }
    }

    // Decodes the packed string selected by index and stamp, caching the result
    private fun `decodeString`(index: Int, mask: Int, timedCipherStamp: Int): String {
      // xor and and share one precedence level and group left to right, so this computes ((index
      // xor stamp) xor 26501) and 65535, giving a 16-bit slot number.
      val realIdx = index xor timedCipherStamp xor 26501 and 65535
      val cached = decodedStrings[realIdx]
      // A cached hit returns the interned instance directly and skips the character work below.
      if (cached != null) return cached
      val chars = encryptedStrings[realIdx]!!.toCharArray()
      // The low 8 bits of the first stored character pick a value from a 256-entry table; the else
      // branch covers only 255, since the mask leaves no other value.
      val cipherTable = when (chars[0].code and 255) {
                          0 -> 33
                          1 -> 187
                          2 -> 57
                          3 -> 149
                          4 -> 62
                          5 -> 60
                          6 -> 123
                          7 -> 206
                          8 -> 2
                          9 -> 254
                          10 -> 0
                          11 -> 51
                          12 -> 234
                          13 -> 165
                          14 -> 18
                          15 -> 129
                          16 -> 210
                          17 -> 46
                          18 -> 198
                          19 -> 31
                          20 -> 169
                          21 -> 11
                          22 -> 107
                          23 -> 86
                          24 -> 43
                          25 -> 231
                          26 -> 67
                          27 -> 68
                          28 -> 178
                          29 -> 148
                          30 -> 135
                          31 -> 108
                          32 -> 226
                          33 -> 78
                          34 -> 72
                          35 -> 191
                          36 -> 28
                          37 -> 16
                          38 -> 177
                          39 -> 9
                          40 -> 202
                          41 -> 53
                          42 -> 121
                          43 -> 247
                          44 -> 82
                          45 -> 50
                          46 -> 36
                          47 -> 49
                          48 -> 253
                          49 -> 170
                          50 -> 146
                          51 -> 156
                          52 -> 10
                          53 -> 201
                          54 -> 228
                          55 -> 105
                          56 -> 26
                          57 -> 69
                          58 -> 56
                          59 -> 42
                          60 -> 39
                          61 -> 77
                          62 -> 40
                          63 -> 227
                          64 -> 93
                          65 -> 246
                          66 -> 224
                          67 -> 195
                          68 -> 81
                          69 -> 64
                          70 -> 15
                          71 -> 110
                          72 -> 255
                          73 -> 207
                          74 -> 232
                          75 -> 23
                          76 -> 106
                          77 -> 245
                          78 -> 5
                          79 -> 172
                          80 -> 189
                          81 -> 219
                          82 -> 209
                          83 -> 163
                          84 -> 143
                          85 -> 27
                          86 -> 96
                          87 -> 251
                          88 -> 196
                          89 -> 162
                          90 -> 208
                          91 -> 222
                          92 -> 52
                          93 -> 34
                          94 -> 87
                          95 -> 102
                          96 -> 244
                          97 -> 38
                          98 -> 242
                          99 -> 164
                          100 -> 112
                          101 -> 138
                          102 -> 116
                          103 -> 168
                          104 -> 140
                          105 -> 194
                          106 -> 176
                          107 -> 118
                          108 -> 113
                          109 -> 124
                          110 -> 150
                          111 -> 250
                          112 -> 220
                          113 -> 186
                          114 -> 59
                          115 -> 203
                          116 -> 221
                          117 -> 85
                          118 -> 24
                          119 -> 61
                          120 -> 238
                          121 -> 14
                          122 -> 84
                          123 -> 214
                          124 -> 152
                          125 -> 171
                          126 -> 45
                          127 -> 7
                          128 -> 174
                          129 -> 119
                          130 -> 128
                          131 -> 35
                          132 -> 111
                          133 -> 48
                          134 -> 97
                          135 -> 117
                          136 -> 142
                          137 -> 95
                          138 -> 144
                          139 -> 89
                          140 -> 92
                          141 -> 233
                          142 -> 137
                          143 -> 216
                          144 -> 212
                          145 -> 54
                          146 -> 204
                          147 -> 223
                          148 -> 218
                          149 -> 8
                          150 -> 173
                          151 -> 182
                          152 -> 73
                          153 -> 47
                          154 -> 175
                          155 -> 181
                          156 -> 44
                          157 -> 184
                          158 -> 127
                          159 -> 225
                          160 -> 66
                          161 -> 215
                          162 -> 243
                          163 -> 25
                          164 -> 136
                          165 -> 94
                          166 -> 126
                          167 -> 205
                          168 -> 63
                          169 -> 99
                          170 -> 114
                          171 -> 139
                          172 -> 153
                          173 -> 104
                          174 -> 32
                          175 -> 213
                          176 -> 88
                          177 -> 130
                          178 -> 133
                          179 -> 161
                          180 -> 236
                          181 -> 167
                          182 -> 230
                          183 -> 83
                          184 -> 200
                          185 -> 241
                          186 -> 131
                          187 -> 157
                          188 -> 65
                          189 -> 55
                          190 -> 4
                          191 -> 120
                          192 -> 159
                          193 -> 13
                          194 -> 71
                          195 -> 180
                          196 -> 183
                          197 -> 91
                          198 -> 22
                          199 -> 75
                          200 -> 21
                          201 -> 185
                          202 -> 192
                          203 -> 237
                          204 -> 160
                          205 -> 58
                          206 -> 12
                          207 -> 147
                          208 -> 217
                          209 -> 193
                          210 -> 235
                          211 -> 70
                          212 -> 80
                          213 -> 141
                          214 -> 155
                          215 -> 98
                          216 -> 239
                          217 -> 249
                          218 -> 154
                          219 -> 199
                          220 -> 101
                          221 -> 252
                          222 -> 151
                          223 -> 3
                          224 -> 132
                          225 -> 74
                          226 -> 229
                          227 -> 158
                          228 -> 6
                          229 -> 197
                          230 -> 125
                          231 -> 100
                          232 -> 79
                          233 -> 179
                          234 -> 134
                          235 -> 37
                          236 -> 90
                          237 -> 211
                          238 -> 41
                          239 -> 76
                          240 -> 20
                          241 -> 145
                          242 -> 109
                          243 -> 30
                          244 -> 240
                          245 -> 19
                          246 -> 17
                          247 -> 190
                          248 -> 29
                          249 -> 188
                          250 -> 103
                          251 -> 115
                          252 -> 122
                          253 -> 166
                          254 -> 1
                          else -> 248
                        }
      // Two running keys come from the seed: its low byte and its second byte, each reduced by the
      // table value and wrapped into 0 to 255.
      val seed = mask xor timedCipherStamp
      var positionModulus = (seed and 255) - cipherTable
      // For example, a low byte of 10 and a table value of 33 give 10 - 33 = -23, and adding 256
      // yields 233.
      if (positionModulus < 0) {
        positionModulus += 256
      }
      var cipherModulus = ((seed and 65535) ushr 8) - cipherTable
      if (cipherModulus < 0) {
        cipherModulus += 256
      }
      // Even positions use one key and odd positions the other, so each key changes only every
      // second character.
      for (charIdx in chars.indices) {
        if (charIdx % 2 == 0) {
          chars[charIdx] = (chars[charIdx].code xor positionModulus).toChar()
          // Each update rotates the 8-bit key right by 3 (for example 1 becomes 32) and XORs in
          // the character just decoded, so decoding must run left to right and each output depends
          // on every earlier one.
          positionModulus = ((positionModulus ushr 3) or (positionModulus shl 5)) xor chars[charIdx].code and 255
        }
        else {
          chars[charIdx] = (chars[charIdx].code xor cipherModulus).toChar()
          cipherModulus = ((cipherModulus ushr 3) or (cipherModulus shl 5)) xor chars[charIdx].code and 255
        }
      }
      // The interned result is stored in the slot, so any later request for the same slot returns
      // this instance.
      val result = String(chars).intern()
      decodedStrings[realIdx] = result
      return result
    }

  }
}
