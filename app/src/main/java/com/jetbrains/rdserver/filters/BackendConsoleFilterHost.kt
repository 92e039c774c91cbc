/*
 * Serves console-filter requests from a client session by running the IDE's stack-trace and
 * console filters over text sent through the protocol model and returning highlights. The
 * applyFilter path builds protocol models for each match, giving each a new id. The navigate path
 * runs the same filters again over the sent text, picks the item whose rebuilt model equals the
 * requested hyperlink, and follows its link on the UI thread. Both paths run as non-blocking read
 * actions on the application executor and expire when the service lifetime ends. calculateItems
 * produces the raw result items, and createModel turns each one into a highlighter or hyperlink
 * model.
 */
package com.jetbrains.rdserver.filters

import com.intellij.execution.filters.CompositeFilter
import com.intellij.execution.filters.ConsoleFilterProvider
import com.intellij.execution.filters.Filter
import com.intellij.execution.impl.EditorHyperlinkSupport
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.ReadAction
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.diagnostic.getOrLogException
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.editor.colors.CodeInsightColors
import com.intellij.openapi.editor.colors.EditorColorsManager
import com.intellij.openapi.editor.impl.DocumentImpl
import com.intellij.openapi.rd.util.launchOnUi
import com.intellij.unscramble.AnalyzeStacktraceUtil
import com.intellij.util.concurrency.AppExecutorUtil
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.ide.model.FilterHighlighterModel
import com.jetbrains.rd.ide.model.FilterHighlighterModelBase
import com.jetbrains.rd.ide.model.FilterHyperlinkModel
import com.jetbrains.rd.ide.model.FilterKind
import com.jetbrains.rd.ide.model.filterProviderModel
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rdserver.core.protocolModel
import com.jetbrains.rdserver.daemon.BackendHighlighterRegistrationsHost.Companion.createDefaultProperties
import com.jetbrains.rdserver.daemon.toModel

class BackendConsoleFilterHost(private val session: ClientProjectSession) : LifetimedService() {
  companion object {
    // Encoded string table, decoded lazily by decryptString
    private val encodedStrings: Array<String?> = decodeStringTable()
    /**
     * Cache parallel to encodedStrings: a slot stays null until decryptString first decodes that
     * index, and later calls reuse the interned result.
     */
    private val decryptedStrings = arrayOfNulls<String>(11)
    private val LOG = logger<BackendConsoleFilterHost>()

    private fun decodeStringTable(): Array<String?> {
      val strings = arrayOfNulls<String>(11)
      var count = 0
      // Decodes consecutive entries from one blob into strings, starting at the shared count; the
      // first entry's length is given and each later one reads its length from a prefix char.
      fun decodeBlob(blob: String, firstLength: Int, mask: Int) {
        var start = 0
        var length = firstLength
        while (true) {
          val chars = blob.substring(start, start + length).toCharArray()
          for (j in chars.indices) {
            val salt = when (j % 7) {
              0 -> 13
              1 -> 12
              2 -> 29
              3 -> 11
              4 -> 109
              5 -> 7
              else -> 3
            }
            // Each char is XORed with mask combined with a salt that cycles every seven positions,
            // so chars 0 and 7 of an entry use the same salt.
            chars[j] = (chars[j].code xor (mask xor salt)).toChar()
          }
          strings[count++] = String(chars).intern()
          start += length
          if (start >= blob.length) {
            return
          }
          // each following entry is prefixed by its length
          length = blob[start].code
          start++
        }
      }
      decodeBlob("", 7, 80)
      decodeBlob("", 19, 51)
      return strings
    }

    /**
     * Turns selector and mask into a table index, decodes that entry once and caches it, so
     * repeated calls with the same arguments return the same interned string.
     */
    private fun decryptString(selector: Int, seed: Int, mask: Int): String {
      val index = (selector xor mask xor 0xfaf) and 0xffff
      if (decryptedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        // The first char's low byte picks an offset from a fixed 256-entry permutation; the offset
        // is then subtracted from both starting keys.
        val offset = when (chars[0].code and 0xff) {
          0 -> 229
          1 -> 185
          2 -> 240
          3 -> 159
          4 -> 223
          5 -> 178
          6 -> 161
          7 -> 19
          8 -> 203
          9 -> 17
          10 -> 81
          11 -> 208
          12 -> 201
          13 -> 186
          14 -> 55
          15 -> 234
          16 -> 62
          17 -> 214
          18 -> 136
          19 -> 44
          20 -> 202
          21 -> 28
          22 -> 200
          23 -> 103
          24 -> 238
          25 -> 213
          26 -> 10
          27 -> 80
          28 -> 47
          29 -> 205
          30 -> 148
          31 -> 143
          32 -> 227
          33 -> 118
          34 -> 216
          35 -> 119
          36 -> 187
          37 -> 139
          38 -> 105
          39 -> 18
          40 -> 48
          41 -> 123
          42 -> 101
          43 -> 190
          44 -> 248
          45 -> 177
          46 -> 137
          47 -> 189
          48 -> 111
          49 -> 168
          50 -> 225
          51 -> 224
          52 -> 5
          53 -> 61
          54 -> 144
          55 -> 250
          56 -> 14
          57 -> 91
          58 -> 181
          59 -> 169
          60 -> 194
          61 -> 220
          62 -> 64
          63 -> 42
          64 -> 127
          65 -> 102
          66 -> 252
          67 -> 73
          68 -> 84
          69 -> 43
          70 -> 85
          71 -> 38
          72 -> 35
          73 -> 20
          74 -> 243
          75 -> 15
          76 -> 25
          77 -> 51
          78 -> 134
          79 -> 131
          80 -> 182
          81 -> 58
          82 -> 95
          83 -> 56
          84 -> 237
          85 -> 9
          86 -> 199
          87 -> 162
          88 -> 126
          89 -> 4
          90 -> 31
          91 -> 125
          92 -> 52
          93 -> 110
          94 -> 222
          95 -> 195
          96 -> 212
          97 -> 149
          98 -> 76
          99 -> 204
          100 -> 108
          101 -> 79
          102 -> 179
          103 -> 69
          104 -> 7
          105 -> 152
          106 -> 8
          107 -> 242
          108 -> 117
          109 -> 133
          110 -> 128
          111 -> 192
          112 -> 94
          113 -> 97
          114 -> 153
          115 -> 98
          116 -> 249
          117 -> 219
          118 -> 92
          119 -> 57
          120 -> 63
          121 -> 165
          122 -> 66
          123 -> 90
          124 -> 12
          125 -> 163
          126 -> 93
          127 -> 241
          128 -> 235
          129 -> 196
          130 -> 33
          131 -> 60
          132 -> 239
          133 -> 157
          134 -> 141
          135 -> 27
          136 -> 231
          137 -> 184
          138 -> 154
          139 -> 120
          140 -> 99
          141 -> 138
          142 -> 226
          143 -> 36
          144 -> 193
          145 -> 244
          146 -> 70
          147 -> 104
          148 -> 59
          149 -> 233
          150 -> 96
          151 -> 254
          152 -> 30
          153 -> 174
          154 -> 172
          155 -> 106
          156 -> 29
          157 -> 173
          158 -> 150
          159 -> 100
          160 -> 217
          161 -> 221
          162 -> 40
          163 -> 176
          164 -> 112
          165 -> 16
          166 -> 228
          167 -> 45
          168 -> 24
          169 -> 3
          170 -> 197
          171 -> 124
          172 -> 191
          173 -> 251
          174 -> 77
          175 -> 115
          176 -> 140
          177 -> 68
          178 -> 142
          179 -> 170
          180 -> 86
          181 -> 65
          182 -> 53
          183 -> 230
          184 -> 23
          185 -> 1
          186 -> 210
          187 -> 109
          188 -> 135
          189 -> 188
          190 -> 6
          191 -> 183
          192 -> 75
          193 -> 37
          194 -> 215
          195 -> 147
          196 -> 39
          197 -> 166
          198 -> 175
          199 -> 245
          200 -> 146
          201 -> 130
          202 -> 171
          203 -> 13
          204 -> 255
          205 -> 116
          206 -> 207
          207 -> 198
          208 -> 74
          209 -> 253
          210 -> 32
          211 -> 236
          212 -> 107
          213 -> 34
          214 -> 167
          215 -> 46
          216 -> 82
          217 -> 26
          218 -> 132
          219 -> 211
          220 -> 78
          221 -> 247
          222 -> 0
          223 -> 83
          224 -> 158
          225 -> 22
          226 -> 11
          227 -> 71
          228 -> 49
          229 -> 232
          230 -> 72
          231 -> 155
          232 -> 209
          233 -> 87
          234 -> 218
          235 -> 122
          236 -> 160
          237 -> 2
          238 -> 89
          239 -> 54
          240 -> 180
          241 -> 114
          242 -> 246
          243 -> 50
          244 -> 145
          245 -> 151
          246 -> 41
          247 -> 21
          248 -> 206
          249 -> 67
          250 -> 121
          251 -> 164
          252 -> 129
          253 -> 113
          254 -> 88
          else -> 156
        }
        val combined = seed xor mask
        // Even positions are keyed from the low byte of seed xor mask, wrapped into 0..255; for
        // example a low byte of 10 with offset 20 gives -10, which becomes 246.
        var evenKey = (combined and 0xff) - offset
        if (evenKey < 0) {
          evenKey += 256
        }
        // Odd positions use the second byte of seed xor mask, with the same subtraction and wrap,
        // so the two halves of the string have independent keys.
        var oddKey = ((combined and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            // The key rolls after each char: it is rotated right by three bits within a byte and
            // XORed with the decoded char, so every char depends on all earlier chars of the same
            // parity. Key 1 rotates to 32 before that XOR.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
          } else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
          }
        }
        decryptedStrings[index] = String(chars).intern()
      }
      return decryptedStrings[index]!!
    }
  }
  /**
   * Ids for applyFilter results; one is used per filter item, including items that createModel
   * drops.
   */
  private var idCounter = 0L

  init {
    // The protocol bindings are set up on the UI thread and scoped to serviceLifetime, so they
    // stop when the service is disposed.
    serviceLifetime.launchOnUi {
      bindWithModel()
    }
  }

  internal fun bindWithModel() {
    val filterProviderModel = session.protocolModel.filterProviderModel
    // Navigation does not keep results between calls; it reruns the filters on the text the client
    // sends and finds the item again by comparing models.
    filterProviderModel.navigate.advise(serviceLifetime) { context ->
      ReadAction
        .nonBlocking<Filter.ResultItem?> {
          calculateItems(context.text, context.filterKind).firstOrNull {
            // Passing the requested hyperlink's own id makes the id part of the comparison match,
            // so the kind, attributes, properties and offsets decide which item is picked.
            createModel(it, context.hyperlink.id) == context.hyperlink
          }
        }
        .expireWhen { serviceLifetime.isNotAlive }
        .withDocumentsCommitted(session.project)
        .finishOnUiThread(ModalityState.any()) {
          // When no item matches, for example because the text or the filters changed since
          // applyFilter, navigation is quietly skipped.
          if (it != null) {
            it.hyperlinkInfo?.navigate(session.project)
          }
        }
        .submit(AppExecutorUtil.getAppExecutorService())
    }

    // Answers with an RdTask right away; the task is filled later from the background read action,
    // so the protocol handler does not block.
    filterProviderModel.applyFilter.set { _, context ->
      val task = RdTask<List<FilterHighlighterModelBase>>()
      ReadAction
        .nonBlocking {
          val result = runCatching {
            calculateItems(context.text, context.filterKind).mapNotNull {
              // Three items with the counter at 5 get ids 5, 6 and 7; if the second yields null,
              // the client receives ids 5 and 7.
              createModel(it, idCounter++)
            }
          }.getOrLogException(LOG) ?: emptyList()
          task.set(result)
        }
        .expireWhen { serviceLifetime.isNotAlive }
        .withDocumentsCommitted(session.project)
        .submit(AppExecutorUtil.getAppExecutorService())
      task
    }
  }

  /**
   * Result offsets are relative to the whole text, because each line is passed to the filter
   * together with the offset of its own end in the document.
   */
  private fun calculateItems(text: String, filterKind: FilterKind): List<Filter.ResultItem> {
    val document = DocumentImpl(text, true)
    // The document only wraps the sent text for the filters and is made read-only.
    document.setReadOnly(true)
    val filter = createFilter(filterKind)
    val result = mutableListOf<Filter.ResultItem>()
    for (i in 0 until document.lineCount) {
      val lineStartOffset = document.getLineStartOffset(i)
      val lineText = EditorHyperlinkSupport.getLineText(document, i, true)
      filter.applyFilter(lineText, lineStartOffset + lineText.length)?.let {
        result.addAll(it.resultItems)
      }
    }
    if (filter.shouldRunHeavy()) {
      filter.applyHeavyFilter(document, 0, 0) { h ->
        result.addAll(h.resultItems)
      }
    }
    return result
  }

  private fun createFilter(filterKind: FilterKind): CompositeFilter {
    val project = session.project
    val filters = buildList {
      // All adds both groups, StackTrace only the stack-trace extensions and Console only the
      // providers' default filters; any other kind leaves the list empty.
      if (filterKind == FilterKind.StackTrace || filterKind == FilterKind.All) {
        addAll(AnalyzeStacktraceUtil.EP_NAME.getExtensions(project))
      }
      if (filterKind == FilterKind.Console || filterKind == FilterKind.All) {
        ConsoleFilterProvider.FILTER_PROVIDERS.extensionList.flatMapTo(this) { p ->
          p.getDefaultFilters(project).toList()
        }
      }
    }
    return CompositeFilter(project, filters)
  }

  private fun createModel(item: Filter.ResultItem, id: Long): FilterHighlighterModelBase? {
    val scheme = EditorColorsManager.getInstance().globalScheme
    // The followed-hyperlink key is used whenever the item has followed attributes; otherwise the
    // key is recovered from its plain highlight attributes and may be null.
    val attrKey = if (item.followedHyperlinkAttributes != null) {
      CodeInsightColors.FOLLOWED_HYPERLINK_ATTRIBUTES
    } else {
      tryRecoverKey(scheme, item.highlightAttributes)
    }
    when (val hyperlink = item.hyperlinkInfo) {
      null -> {
        // A plain highlight needs a key to send to the client, so an item with neither a hyperlink
        // nor a recoverable key is logged and dropped.
        if (attrKey == null) {
          LOG.warn(decryptString(-1210562520 - 18118, -1210562520 - 1176, 128070419222216L.toInt()) + item.highlightAttributes)
          return null
        }

        return FilterHighlighterModel(
          attrKey.toModel(),
          id,
          createDefaultProperties(attrKey),
          item.highlightStartOffset,
          item.highlightEndOffset
        )
      }
      else -> return FilterHyperlinkModel(
        hyperlink.includeInOccurenceNavigation(),
        (attrKey ?: CodeInsightColors.HYPERLINK_ATTRIBUTES).toModel(),
        id,
        createDefaultProperties(attrKey ?: CodeInsightColors.HYPERLINK_ATTRIBUTES),
        item.highlightStartOffset,
        item.highlightEndOffset
      )
    }
  }
}
