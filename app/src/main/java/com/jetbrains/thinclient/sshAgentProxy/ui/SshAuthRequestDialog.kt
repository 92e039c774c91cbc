/*
 * Builds a dialog that asks how an SSH authentication request from another process should be
 * answered. It shows the requester's pid and executable, a choice between the local agent and a
 * key file, an access-type combo box, and a link that shows or hides the requester's command line
 * or process tree. The DSL controls are bound to AuthDialogState and write into it only when
 * applyChangesToState runs. The commandLineVisible flag is shared state: the link text and the
 * visibility of the command-line pane both follow it through afterChange listeners. Every
 * user-facing text is a bundle message whose key comes from decodeString, which reads a string
 * table built once in the companion object.
 */
package com.jetbrains.thinclient.sshAgentProxy.ui

import com.intellij.icons.AllIcons
import com.intellij.openapi.observable.properties.AtomicProperty
import com.intellij.openapi.ui.DialogBuilder
import com.intellij.openapi.ui.DialogPanel
import com.intellij.openapi.ui.ValidationInfo
import com.intellij.ui.ScrollPaneFactory
import com.intellij.ui.dsl.builder.AlignX
import com.intellij.ui.dsl.builder.RightGap
import com.intellij.ui.dsl.builder.TopGap
import com.intellij.ui.dsl.builder.bindItem
import com.intellij.ui.dsl.builder.bindText
import com.intellij.ui.dsl.builder.panel
import com.intellij.ui.dsl.builder.selected
import com.intellij.ui.dsl.builder.toMutableProperty
import com.intellij.ui.dsl.builder.toNullableProperty
import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.sshAgentProxy.ForwardingType
import com.jetbrains.thinclient.sshAgentProxy.ProvideAccessType
import com.jetbrains.thinclient.sshAgentProxy.state.AuthDialogState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.awt.BorderLayout
import java.awt.Dimension
import java.nio.file.Path
import javax.swing.JPanel
import javax.swing.JTextArea
import javax.swing.ScrollPaneConstants
import javax.swing.SwingUtilities
import kotlin.io.path.exists

/**
 * A caller shows it through the DialogBuilder API and then calls applyChangesToState to copy the
 * user's choices into authDialogState.
 */
internal class SshAuthRequestDialog(private val coroutineScope: CoroutineScope, private val authDialogState: AuthDialogState, requesterProcess: SshRequesterProcessInfo) : DialogBuilder() {
  /**
   * Starts false, so the command-line pane is hidden when the dialog first opens.
   */
  private val commandLineVisible = AtomicProperty(false)
  /**
   * Kept apart from the wrapper given to setCenterPanel, because apply() exists on the DSL panel
   * and not on the outer JPanel.
   */
  private val dialogPanel: DialogPanel

  init {
    // The pair's first element is the BorderLayout wrapper used as the center panel, and its
    // second is the DSL panel later used for apply.
    val (panel, dialogPanel) = createAuthRequestPanel(authDialogState, requesterProcess)
    this.dialogPanel = dialogPanel
    setCenterPanel(panel)
    // The Cancel action is added before the OK action, and each button's text is a bundle message
    // looked up by a decoded key.
    addCancelAction().setText(PlatformFrontendSplitBundle.message(decodeString(-1662588366, -1662606772, 55952201556043L.toInt())))
    addOkAction().setText(PlatformFrontendSplitBundle.message(decodeString(-1662588363, 1662588876, 55952201556043L.toInt())))
    setTitle(PlatformFrontendSplitBundle.message(decodeString(-1662588364, -1662609646, 55952201556043L.toInt())))
  }

  /**
   * The Kotlin UI DSL writes bound values only on apply(), so authDialogState keeps its old values
   * until this is called.
   */
  fun applyChangesToState() {
    dialogPanel.apply()
  }

  /**
   * Returns the wrapper and the DSL panel. The wrapper holds the DSL panel plus a scroll pane with
   * the command line, and both react to commandLineVisible.
   */
  private fun createAuthRequestPanel(authDialogState: AuthDialogState, requesterProcess: SshRequesterProcessInfo): Pair<JPanel, DialogPanel> {
    val authPanel = panel {
      row {
        label(PlatformFrontendSplitBundle.message(decodeString(-2021408781, -2021418885, 17177595639174L.toInt())))
      }

      panel {
        // A nested panel with its own spacing configuration groups the pid and executable rows
        // apart from the controls below them.
        customizeSpacingConfiguration(SshAuthRequestDialogCreateAuthRequestPanelPanelSpacingConfigurationClosure1x2x1()) {
          row {
            comment(PlatformFrontendSplitBundle.message(decodeString(1526804099, -1526824694, 76204077933802L.toInt())))
              .gap(RightGap.SMALL)
            label("${requesterProcess.pid}")
          }
          row {
            comment(PlatformFrontendSplitBundle.message(decodeString(1314132875, 1314152678, 75040354458085L.toInt())))
              .gap(RightGap.SMALL)
            label("${requesterProcess.executable}")
          }
        }
      }
      // The radio buttons carry ForwardingType values. The binding on the group, set up below,
      // stores the selected value.
      val group = buttonsGroup("") {
        row {
          radioButton(PlatformFrontendSplitBundle.message(decodeString(299284675, -299294021, 20319191003823L.toInt())), ForwardingType.LocalAgent)
            .gap(RightGap.SMALL)

          icon(AllIcons.General.ContextHelp).applyToComponent {
            setToolTipText(PlatformFrontendSplitBundle.message(decodeString(127272944, 127293824, 114997622066579L.toInt())))
          }
        }
        row {
          val keyPathRadioButton = radioButton(
            PlatformFrontendSplitBundle.message(decodeString(1837433253, 1837463215, 132124241480645L.toInt())),
            ForwardingType.SpecifiedKey
          ).gap(RightGap.SMALL)

          // Editing the path selects the SpecifiedKey radio button through onChanged, so typing a
          // path also picks that option.
          val keyPathField = textFieldWithBrowseButton(PlatformFrontendSplitBundle.message(decodeString(1837433252, 1837440774, 132124241480645L.toInt())))
            .align(AlignX.FILL)
            .onChanged { keyPathRadioButton.selected(true) }
            .validationOnApply { textField ->
              if (authDialogState.connectionParams.forwardingType != ForwardingType.SpecifiedKey) return@validationOnApply null

              val path = textField.text
              // A null result accepts the input, and a ValidationInfo result reports it as an
              // error on apply.
              validateKeyPathInput(path, authDialogState.connectionParams.autodetectedKeyPath)
            }
            .bindText(SshAuthRequestDialogCreateAuthRequestPanelPanelKeyTextFieldClosure1x3x2x3(authDialogState.connectionParams))
          // Starts a coroutine on Dispatchers.IO in the dialog's scope and passes it the state and
          // the key-path field.
          coroutineScope.launch(Dispatchers.IO, block = SshAuthRequestDialogCreateAuthRequestPanelPanelClosure1x3x2x1(authDialogState, keyPathField))
        }
      }
      // Binds the whole radio group to one ForwardingType property, so exactly one selection maps
      // to one enum value.
      group.bind(SshAuthRequestDialogCreateAuthRequestPanelPanelClosure1x4(authDialogState.connectionParams).toMutableProperty(), ForwardingType::class.java)

      row(PlatformFrontendSplitBundle.message(decodeString(165995, -193149, 101524436763164L.toInt()))) {
        // Offers every ProvideAccessType entry in declaration order. The selection is bound as a
        // nullable property.
        comboBox(ProvideAccessType.entries)
          .align(AlignX.FILL)
          .bindItem(SshAuthRequestDialogCreateAuthRequestPanelPanelClosure1x5x1(authDialogState).toNullableProperty())
      }.topGap(TopGap.SMALL)

      // Reads commandLineVisible on each call, so the link shows one of two messages that matches
      // the current flag.
      fun getLinkText(): String {
        return if (commandLineVisible.get()) {
          PlatformFrontendSplitBundle.message(decodeString(-2145531338, 2145532520, 133983650316396L.toInt()))
        }
        else {
          PlatformFrontendSplitBundle.message(decodeString(-2145531337, -2145546002, 133983650316396L.toInt()))
        }
      }

      row {
        link(getLinkText()) {
          // Clicking the link only flips the flag. The afterChange listeners then update the link
          // text and the scroll pane.
          commandLineVisible.set(!commandLineVisible.get())
        }.applyToComponent {
          commandLineVisible.afterChange {
            text = getLinkText()
          }
        }
      }
    }

    val component = JPanel(BorderLayout())
    // The DSL panel and the command-line scroll pane go into two BorderLayout regions, whose
    // constraint strings come from decodeString.
    component.add(authPanel, decodeString(705429829, -705445646, 17801933998905L.toInt()))

    // Plain command-line text is wrapped by word. Process-tree text keeps its own lines and gets a
    // horizontal scroll bar instead.
    val wrapLines = requesterProcess.processTree == null
    val actualProcessData = requesterProcess.processTree ?: requesterProcess.fullCommandLine

    // The text area is read-only and five rows tall, and it sits inside the scroll pane below.
    val commandLineInfo = JTextArea(actualProcessData).apply {
      lineWrap = wrapLines
      wrapStyleWord = wrapLines
      rows = 5
      isEditable = false
    }

    val scrollPane = ScrollPaneFactory.createScrollPane(commandLineInfo, true)
    // The pane's first visibility comes from the flag, which is false at construction.
    scrollPane.isVisible = commandLineVisible.get()
    commandLineVisible.afterChange { newValue ->
      val window = SwingUtilities.windowForComponent(scrollPane) ?: return@afterChange
      if (!window.isShowing) return@afterChange

      scrollPane.isVisible = newValue
      scrollPane.revalidate()
      window.revalidate()

      // The window keeps its width and takes its new preferred height, so it grows or shrinks as
      // the pane appears or disappears.
      val preferredSize = window.preferredSize
      window.setSize(window.width, preferredSize.height)
    }
    scrollPane.horizontalScrollBarPolicy = if (wrapLines) ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER else ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED
    scrollPane.verticalScrollBarPolicy = ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED
    component.add(scrollPane, decodeString(705429835, 705442513, 17801933998905L.toInt()))
    // The minimum width is 450, and -1 leaves the height unconstrained by this value.
    component.minimumSize = Dimension(450, -1)
    return component to authPanel
  }

  /**
   * Returns null for a usable path. An empty field is accepted if the autodetected path exists,
   * and otherwise the typed path itself must exist. For example, a non-empty path that does not
   * exist fails both checks and returns the error, even when the autodetected file exists.
   */
  private fun validateKeyPathInput(text: String, autoDetectedKeyPath: String?): ValidationInfo? {
    if (text.isEmpty() && autoDetectedKeyPath != null && Path.of(autoDetectedKeyPath).exists()) {
      return null
    }

    if (Path.of(text).exists()) {
      return null
    }

    return ValidationInfo(PlatformFrontendSplitBundle.message(decodeString(-54457214, -54455786, 94888766916339L.toInt())))
  }

  /**
   * Holds two parallel 35-slot arrays: encoded entries filled once in init, and decoded results
   * filled one by one as they are first requested.
   */
  private companion object {
    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    init {
      val table = arrayOfNulls<String>(35)
      // The first call fills slots from 0 and returns the next free slot, and the second call
      // appends its entries starting there.
      val count = unpackStrings("", 14, 8, table, 0)
      unpackStrings("", 57, 62, table, count)
      encodedStrings = table
      decodedStrings = arrayOfNulls(35)
    }

    // Splits length-prefixed segments out of the packed data and stores them in the table.
    private fun unpackStrings(data: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      var count = start
      var length = firstLength
      var offset = 0
      while (true) {
        // Each segment is XORed char by char with key xor a mask chosen by position modulo 7. For
        // example, position 8 uses the mask for case 1.
        val chars = data.substring(offset, offset + length).toCharArray()
        for (j in chars.indices) {
          val mask = when (j % 7) {
            0 -> 34
            1 -> 53
            2 -> 88
            3 -> 105
            4 -> 3
            5 -> 61
            else -> 37
          }
          chars[j] = (chars[j].code xor (key xor mask)).toChar()
        }
        // Stores the segment in the next slot and moves the slot counter on, so entries stay in
        // the order they were read.
        target[count++] = String(chars).intern()
        offset += length
        // Stops once the offset reaches the end of the data. The return value is the count of
        // slots used so far.
        if (offset >= data.length) {
          return count
        }
        // The char after each segment holds the length of the next segment, and the offset then
        // moves past it.
        length = data[offset].code
        offset++
      }
    }

    // Resolves an entry of the string table and caches the result.
    private fun decodeString(slot: Int, seed: Int, key: Int): String {
      // Only the low 16 bits of slot xor key xor the constant are kept, so the index is never
      // negative. It must still fall within the 35 slots.
      val index = (slot xor key xor 0xffffca7a.toInt()) and 0xffff
      // A cached result is returned as is, so repeated calls for the same index give the same
      // interned instance.
      val cached = decodedStrings[index]
      if (cached != null) {
        return cached
      }
      // The slot must have been filled in init, or the !! operator throws.
      val chars = encodedStrings[index]!!.toCharArray()
      // The low byte of the first encoded char selects a shift from a 256-case table, with else
      // covering 255.
      val shift = when (chars[0].code and 0xff) {
        0 -> 5
        1 -> 146
        2 -> 152
        3 -> 168
        4 -> 13
        5 -> 162
        6 -> 119
        7 -> 190
        8 -> 173
        9 -> 12
        10 -> 103
        11 -> 39
        12 -> 29
        13 -> 151
        14 -> 99
        15 -> 47
        16 -> 186
        17 -> 24
        18 -> 85
        19 -> 88
        20 -> 105
        21 -> 9
        22 -> 15
        23 -> 114
        24 -> 96
        25 -> 90
        26 -> 14
        27 -> 136
        28 -> 188
        29 -> 27
        30 -> 76
        31 -> 71
        32 -> 210
        33 -> 109
        34 -> 8
        35 -> 194
        36 -> 35
        37 -> 199
        38 -> 154
        39 -> 175
        40 -> 252
        41 -> 66
        42 -> 22
        43 -> 56
        44 -> 140
        45 -> 130
        46 -> 104
        47 -> 251
        48 -> 59
        49 -> 54
        50 -> 37
        51 -> 179
        52 -> 52
        53 -> 213
        54 -> 214
        55 -> 163
        56 -> 254
        57 -> 19
        58 -> 25
        59 -> 164
        60 -> 138
        61 -> 241
        62 -> 193
        63 -> 18
        64 -> 50
        65 -> 228
        66 -> 61
        67 -> 243
        68 -> 133
        69 -> 209
        70 -> 191
        71 -> 224
        72 -> 91
        73 -> 167
        74 -> 127
        75 -> 156
        76 -> 236
        77 -> 215
        78 -> 238
        79 -> 125
        80 -> 107
        81 -> 181
        82 -> 235
        83 -> 98
        84 -> 32
        85 -> 123
        86 -> 145
        87 -> 185
        88 -> 16
        89 -> 78
        90 -> 68
        91 -> 102
        92 -> 53
        93 -> 172
        94 -> 220
        95 -> 128
        96 -> 137
        97 -> 240
        98 -> 65
        99 -> 57
        100 -> 36
        101 -> 174
        102 -> 233
        103 -> 79
        104 -> 248
        105 -> 249
        106 -> 211
        107 -> 115
        108 -> 247
        109 -> 237
        110 -> 23
        111 -> 166
        112 -> 217
        113 -> 101
        114 -> 83
        115 -> 203
        116 -> 75
        117 -> 242
        118 -> 198
        119 -> 45
        120 -> 143
        121 -> 117
        122 -> 95
        123 -> 150
        124 -> 239
        125 -> 232
        126 -> 94
        127 -> 55
        128 -> 44
        129 -> 64
        130 -> 73
        131 -> 116
        132 -> 51
        133 -> 131
        134 -> 165
        135 -> 30
        136 -> 70
        137 -> 208
        138 -> 69
        139 -> 205
        140 -> 93
        141 -> 234
        142 -> 147
        143 -> 177
        144 -> 7
        145 -> 144
        146 -> 226
        147 -> 108
        148 -> 21
        149 -> 255
        150 -> 135
        151 -> 182
        152 -> 227
        153 -> 230
        154 -> 122
        155 -> 218
        156 -> 17
        157 -> 100
        158 -> 159
        159 -> 192
        160 -> 74
        161 -> 97
        162 -> 197
        163 -> 189
        164 -> 67
        165 -> 158
        166 -> 11
        167 -> 41
        168 -> 129
        169 -> 212
        170 -> 58
        171 -> 126
        172 -> 28
        173 -> 201
        174 -> 72
        175 -> 120
        176 -> 80
        177 -> 1
        178 -> 180
        179 -> 187
        180 -> 183
        181 -> 153
        182 -> 118
        183 -> 223
        184 -> 42
        185 -> 202
        186 -> 34
        187 -> 178
        188 -> 149
        189 -> 196
        190 -> 253
        191 -> 10
        192 -> 207
        193 -> 48
        194 -> 176
        195 -> 110
        196 -> 141
        197 -> 245
        198 -> 246
        199 -> 229
        200 -> 87
        201 -> 43
        202 -> 113
        203 -> 112
        204 -> 26
        205 -> 225
        206 -> 20
        207 -> 46
        208 -> 77
        209 -> 169
        210 -> 124
        211 -> 106
        212 -> 0
        213 -> 92
        214 -> 170
        215 -> 49
        216 -> 139
        217 -> 132
        218 -> 60
        219 -> 134
        220 -> 171
        221 -> 38
        222 -> 33
        223 -> 81
        224 -> 6
        225 -> 200
        226 -> 82
        227 -> 63
        228 -> 219
        229 -> 216
        230 -> 155
        231 -> 111
        232 -> 250
        233 -> 84
        234 -> 148
        235 -> 4
        236 -> 62
        237 -> 160
        238 -> 221
        239 -> 206
        240 -> 142
        241 -> 86
        242 -> 40
        243 -> 195
        244 -> 161
        245 -> 157
        246 -> 2
        247 -> 121
        248 -> 31
        249 -> 222
        250 -> 231
        251 -> 89
        252 -> 184
        253 -> 3
        254 -> 204
        else -> 244
      }
      // The low byte of seed xor key gives the even-position key, and the next byte gives the
      // odd-position key. The shift is subtracted from each.
      val mixed = seed xor key
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        // A negative result is moved back into 0..255, for example 10 - 20 = -10 becomes 246.
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions use separate running keys. Each key changes after every char it
      // decodes, so the chars must be processed in order from index 0.
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          // The key is rotated right by 3 bits within a byte and then XORed with the char just
          // decoded. The final mask keeps it in 0..255.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      // The decoded string is interned and cached at its index before it is returned.
      val result = String(chars).intern()
      decodedStrings[index] = result
      return result
    }
  }
}
