/*
 * Keeps the port forwarding tab's UI model in step with per-client port events. Each listener
 * callback skips non-user TCP ports, looks up the matching UI entry, and then adds, removes or
 * updates one of that entry's properties. Every lookup goes through one private search. That
 * search picks the reverse, exposed or direct list from the port's configuration and matches on
 * the target port number. The shared state object is changed directly, and the lifetime passed in
 * is given to each UI entry created here. A companion object builds a table of masked strings once
 * and decodes entries on demand for the log messages.
 */
package com.jetbrains.rdserver.unattendedHost.portForwarding.ui

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PerClientPortListener
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.ServerSocketPortState
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.portForwarding.utils.ForwardedPortUtil
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardPortUiDataFactory
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedPortUiData
import javax.swing.Icon

/**
 * Holds no state of its own beyond the constructor arguments, so the order in which events arrive
 * decides what the tab shows.
 */
class PortForwardingTabStateUpdater(
  private val lifetime: Lifetime,
  private val state: PortForwardingTabState
) : PerClientPortListener {
  override fun portAdded(session: ClientAppSession, port: ForwardedPort) {
    // Non-user TCP ports never reach the tab, and every callback starts with this same filter so
    // adds and removes stay symmetric.
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return

    // Ports added while the tab is saving are dropped, not queued.
    if (state.isSaving) {
      return
    }
    // A port whose target number already matches an entry in its list is not added a second time.
    val portInfo = findForwardedPortUiDataForPort(port)
    if (portInfo != null) {
      return
    }
    // The new UI entry is tied to this updater's lifetime, not to the session that reported the
    // port.
    val uiPortInfo = ForwardPortUiDataFactory.createUiDataFromForwardedPort(lifetime, port)
    state.addForwardedPort(uiPortInfo)
  }

  override fun portRemoved(session: ClientAppSession, port: ForwardedPort) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return

    // Removing a port with no matching entry only logs, and the lists stay unchanged.
    val portInfo = findForwardedPortUiDataForPort(port)
    if (portInfo == null) {
      logger.info(decryptString(606198750 - 63859, -606198750 + 60643, 59584687438795L.toInt()))
      return
    }
    state.removeForwardedPort(portInfo)
  }

  override fun nameChanged(session: ClientAppSession, port: ForwardedPort, oldName: String?, newName: String?) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return

    val portInfo = findForwardedPortUiDataForPort(port) ?: return
    val namePropertyOfPortInfo = portInfo.nameProperty ?: return

    // A null new name clears the field to an empty string instead of keeping the old name.
    namePropertyOfPortInfo.set(newName ?: "")
  }

  override fun descriptionChanged(session: ClientAppSession, port: ForwardedPort, oldDescription: String?, newDescription: String?) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return

    val portInfo = findForwardedPortUiDataForPort(port) ?: return
    val descriptionPropertyOfPortInfo = portInfo.descriptionProperty ?: return

    // Follows the same null-to-empty rule as names.
    descriptionPropertyOfPortInfo.set(newDescription ?: "")
  }

  override fun iconChanged(session: ClientAppSession, port: ForwardedPort, oldIcon: Icon?, newIcon: Icon?) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return

    // A null new icon is ignored, so the previous icon stays; icons are never cleared here.
    if (newIcon != null) {
      val portInfo = findForwardedPortUiDataForPort(port) ?: return
      val statusPropertyOfPortInfo = portInfo.statusProperty ?: return
      val iconPropertyOfStatus = statusPropertyOfPortInfo.icon ?: return
      iconPropertyOfStatus.set(newIcon)
    }
  }

  override fun tooltipChanged(session: ClientAppSession, port: ForwardedPort, oldTooltip: String?, newTooltip: String?) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return

    val portInfo = findForwardedPortUiDataForPort(port) ?: return
    val tooltipPropertyOfPortInfo = portInfo.tooltipProperty ?: return
    // The tooltip is set exactly as given, so a null new tooltip clears it.
    tooltipPropertyOfPortInfo.set(newTooltip)
  }

  override fun becameReadOnly(session: ClientAppSession, port: ForwardedPort, reason: String?) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return

    val portInfo = findForwardedPortUiDataForPort(port)
    if (portInfo == null) {
      logger.info(decryptString(1441770 + 29454, -1441770 - 17429, 24885041982297L.toInt()))
      return
    }
    portInfo.isReadOnlyProperty.set(true)
    // The reason replaces any existing tooltip, and a null reason clears it.
    portInfo.tooltipProperty.set(reason)
  }

  override fun exposedUrlChanged(session: ClientAppSession, port: ForwardedPort, newUrl: String) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return

    val portInfo = findForwardedPortUiDataForPort(port) ?: return
    val localPortValuePropertyOfPortInfo = portInfo.localPortValueProperty ?: return

    // The exposed URL is written into the local port value, replacing what was shown there.
    localPortValuePropertyOfPortInfo.set(newUrl)
  }

  override fun stateChanged(
    session: ClientAppSession,
    port: ForwardedPort,
    newState: ServerSocketPortState
  ) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) return

    val portInfo = findForwardedPortUiDataForPort(port) ?: return
    // The UI entry recomputes its state-dependent fields itself from the new socket state.
    portInfo.updateStateDependentData(newState)
  }

  private fun findForwardedPortUiDataForPort(port: ForwardedPort): ForwardedPortUiData? {
    // Reverse forwarding is checked before exposure, so a configuration that satisfies both tests
    // searches the reverse list.
    val portInfos = if (isPerClientReversedForwardedPort(port.configuration))
      state.reverseForwardPorts
    else if (isExposedPort(port.configuration))
      state.exposedPorts
    else
      state.directForwardPorts

    // The first match wins. An entry matches when its forwarded port has the same target number,
    // or when its remote port text parses to that number; for example, text "8080" matches target
    // 8080, while non-numeric text parses to null and never matches.
    val portInfo = portInfos.firstOrNull {
      it.forwardedPortProperty.value?.targetPortNumber == port.targetPortNumber || it.remotePortValueProperty.value.toIntOrNull() == port.targetPortNumber
    }
    // Every lookup is logged, including misses, where both the name and the forwarded port print
    // as null.
    logger.info(decryptString(-905169420 + 61084, -905038350 - 59794, 105230088617276L.toInt()) + portInfo?.name +
                decryptString(-905169420 + 61085, 905169420 - 63001, 105230088617276L.toInt()) + portInfo?.forwardedPortProperty?.value)
    return portInfo
  }

  companion object {
    /**
     * Filled once in init; decryptedStrings is a cache of the same size that is filled on demand.
     */
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>
    private val logger: Logger

    init {
      // The packed table holds length-prefixed chunks in two parts, each XOR-masked with its own key
      val strings = arrayOfNulls<String>(13)
      var count = 0
      var data = ""
      var dataLength = data.length
      var chunkLength = 8
      var position = -1
      var xorKey = 3
      var secondPart = false
      while (true) {
        // position starts at -1 so that this increment lands on the first chunk; after that, it
        // steps past the length character that follows each chunk.
        position++
        val chunk = data.substring(position, position + chunkLength).toCharArray()
        for (index in chunk.indices) {
          // Each character is XORed with the part's key combined with a mask that repeats every
          // seven characters.
          val mask = when (index % 7) {
            0 -> 66
            1 -> 110
            2 -> 6
            3 -> 99
            4 -> 3
            5 -> 30
            else -> 25
          }
          chunk[index] = (chunk[index].code xor (xorKey xor mask)).toChar()
        }
        strings[count++] = String(chunk).intern()
        position += chunkLength
        if (position < dataLength) {
          // The character right after a chunk gives the length of the next chunk.
          chunkLength = data[position].code
          continue
        }
        // The loop stops once the second part ends; otherwise data, length, key and position are
        // reset for the second part.
        if (secondPart) break
        data = ""
        dataLength = data.length
        chunkLength = 13
        position = -1
        xorKey = 109
        secondPart = true
      }
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(13)
      logger = Logger.getInstance(Companion::class.java)
    }

    // Decodes an entry of the packed table once and caches the result
    private fun decryptString(id: Int, key: Int, seed: Int): String {
      // Two of the three arguments, together with a constant, select the slot, kept to 16 bits;
      // the same index is used for both arrays.
      val index = (id xor seed xor 0x19a6) and 0xffff
      // A cached string is returned at once without being decoded again.
      decryptedStrings[index]?.let { return it }
      val chars = encryptedStrings[index]!!.toCharArray()
      // The low byte of the first stored character selects a shift from this table, and 255 takes
      // the else branch.
      val shift = when (chars[0].code and 0xff) {
        0 -> 230; 1 -> 125; 2 -> 116; 3 -> 245; 4 -> 50; 5 -> 89; 6 -> 241; 7 -> 142
        8 -> 163; 9 -> 156; 10 -> 159; 11 -> 98; 12 -> 217; 13 -> 114; 14 -> 202; 15 -> 203
        16 -> 79; 17 -> 43; 18 -> 37; 19 -> 117; 20 -> 118; 21 -> 120; 22 -> 208; 23 -> 15
        24 -> 58; 25 -> 52; 26 -> 235; 27 -> 121; 28 -> 13; 29 -> 84; 30 -> 201; 31 -> 73
        32 -> 54; 33 -> 80; 34 -> 161; 35 -> 18; 36 -> 130; 37 -> 191; 38 -> 63; 39 -> 40
        40 -> 65; 41 -> 220; 42 -> 106; 43 -> 39; 44 -> 144; 45 -> 214; 46 -> 239; 47 -> 237
        48 -> 195; 49 -> 27; 50 -> 209; 51 -> 53; 52 -> 21; 53 -> 233; 54 -> 180; 55 -> 24
        56 -> 33; 57 -> 136; 58 -> 210; 59 -> 115; 60 -> 192; 61 -> 113; 62 -> 127; 63 -> 162
        64 -> 32; 65 -> 123; 66 -> 48; 67 -> 46; 68 -> 47; 69 -> 97; 70 -> 119; 71 -> 207
        72 -> 85; 73 -> 1; 74 -> 44; 75 -> 223; 76 -> 36; 77 -> 107; 78 -> 194; 79 -> 105
        80 -> 181; 81 -> 28; 82 -> 77; 83 -> 155; 84 -> 61; 85 -> 143; 86 -> 160; 87 -> 172
        88 -> 182; 89 -> 243; 90 -> 250; 91 -> 148; 92 -> 167; 93 -> 175; 94 -> 41; 95 -> 187
        96 -> 76; 97 -> 186; 98 -> 190; 99 -> 227; 100 -> 99; 101 -> 242; 102 -> 94; 103 -> 197
        104 -> 69; 105 -> 234; 106 -> 96; 107 -> 200; 108 -> 49; 109 -> 166; 110 -> 109; 111 -> 226
        112 -> 215; 113 -> 205; 114 -> 14; 115 -> 229; 116 -> 42; 117 -> 70; 118 -> 178; 119 -> 238
        120 -> 255; 121 -> 67; 122 -> 93; 123 -> 55; 124 -> 179; 125 -> 222; 126 -> 193; 127 -> 219
        128 -> 183; 129 -> 83; 130 -> 25; 131 -> 206; 132 -> 19; 133 -> 154; 134 -> 66; 135 -> 176
        136 -> 249; 137 -> 135; 138 -> 231; 139 -> 169; 140 -> 147; 141 -> 8; 142 -> 199; 143 -> 35
        144 -> 139; 145 -> 164; 146 -> 252; 147 -> 141; 148 -> 22; 149 -> 212; 150 -> 173; 151 -> 100
        152 -> 134; 153 -> 6; 154 -> 112; 155 -> 171; 156 -> 196; 157 -> 12; 158 -> 2; 159 -> 75
        160 -> 103; 161 -> 92; 162 -> 146; 163 -> 189; 164 -> 38; 165 -> 188; 166 -> 211; 167 -> 26
        168 -> 153; 169 -> 218; 170 -> 150; 171 -> 110; 172 -> 29; 173 -> 56; 174 -> 216; 175 -> 254
        176 -> 59; 177 -> 45; 178 -> 152; 179 -> 228; 180 -> 60; 181 -> 68; 182 -> 133; 183 -> 157
        184 -> 145; 185 -> 185; 186 -> 5; 187 -> 170; 188 -> 90; 189 -> 151; 190 -> 82; 191 -> 3
        192 -> 87; 193 -> 102; 194 -> 9; 195 -> 4; 196 -> 78; 197 -> 177; 198 -> 221; 199 -> 72
        200 -> 165; 201 -> 240; 202 -> 184; 203 -> 91; 204 -> 140; 205 -> 224; 206 -> 30; 207 -> 236
        208 -> 64; 209 -> 10; 210 -> 104; 211 -> 247; 212 -> 11; 213 -> 253; 214 -> 246; 215 -> 137
        216 -> 0; 217 -> 131; 218 -> 198; 219 -> 71; 220 -> 128; 221 -> 108; 222 -> 122; 223 -> 138
        224 -> 213; 225 -> 88; 226 -> 23; 227 -> 74; 228 -> 34; 229 -> 248; 230 -> 174; 231 -> 31
        232 -> 111; 233 -> 124; 234 -> 81; 235 -> 232; 236 -> 244; 237 -> 225; 238 -> 51; 239 -> 20
        240 -> 129; 241 -> 132; 242 -> 7; 243 -> 17; 244 -> 62; 245 -> 95; 246 -> 149; 247 -> 126
        248 -> 168; 249 -> 57; 250 -> 16; 251 -> 86; 252 -> 101; 253 -> 251; 254 -> 204
        else -> 158
      }
      // Key and seed together give two starting keys: the low byte for even positions and the next
      // byte for odd ones. Each has the shift subtracted and is wrapped into 0..255; for example,
      // a byte of 10 with a shift of 30 gives -20, which becomes 236.
      val keyBits = key xor seed
      var evenKey = (keyBits and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((keyBits and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions use separate rolling keys. After each character, its key is rotated
      // right by three bits within a byte and XORed with the decoded character, so each result
      // depends on all earlier characters of the same parity. For example, a key of 0x10 rotates
      // to 0x02 before the XOR.
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      // The result is interned and stored so that later calls for the same slot return this
      // instance.
      val decrypted = String(chars).intern()
      decryptedStrings[index] = decrypted
      return decrypted
    }
  }
}
