/*
 * Decides which Swing components in a Lux-hosted window are turned into backend-converted
 * controls, and performs that binding. accept tests a component against a fixed order of checks
 * and either accepts it with ACCEPT_SKIP_SUBTREE or rejects it. bind then needs the adapter's
 * session: it converts the component to a model tied to the given lifetime and suppresses local
 * editor painting for that same lifetime. It returns the model together with the component that
 * hosts it. The companion object holds a string table that is unpacked at class load and decoded
 * on demand for the log messages.
 */
package com.jetbrains.rdserver.lux.local

import com.intellij.execution.console.LanguageConsoleImpl
import com.intellij.execution.impl.ConsoleViewImpl
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.editor.EditorKind
import com.intellij.openapi.editor.impl.EditorComponentImpl
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.ui.RemoteTransferUIManager
import com.intellij.ui.jcef.JBCefBrowser
import com.jetbrains.rd.ide.model.LxLocalBeControl
import com.jetbrains.rd.ide.model.LxLocalComponent
import com.jetbrains.rd.platform.util.TreeTraverse
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import com.jetbrains.rdserver.options.BackendRemoteSettingsHost
import com.jetbrains.rdserver.ui.converters.BeConversionContext
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel

import java.awt.Component
import java.awt.Dialog
import java.awt.Window

import javax.swing.JComponent
import javax.swing.JScrollPane
import javax.swing.RootPaneContainer

internal class LuxBackendLocalBeControlBinder : LuxBackendLocalBinder {
  /**
   * The checks run in this order, and the first failing one rejects the editor: a forbidden flag
   * on the editor, a diff editor, a settings-host window, a modal window or modal owner, and
   * finally an enclosing scroll pane.
   */
  private fun shouldAcceptEditor(component: EditorComponentImpl, adapter: LuxComponentAdapter): Boolean {
    val editor = component.editor

    if (RemoteTransferUIManager.isBeControlizationForbiddenInLux(editor)) {
      return false
    }

    if (editor.editorKind == EditorKind.DIFF) {
      return false
    }

    // The check is skipped when the window is not a RootPaneContainer. Only a client property
    // equal to Boolean true rejects the editor; null or any other value lets the check pass.
    if ((adapter.window as? RootPaneContainer)?.rootPane?.getClientProperty(BackendRemoteSettingsHost.SETTINGS_HOST_WINDOW_KEY) == true) return false

    if (isWindowOrItsAncestorModal(adapter.window)) {
      return false
    }

    if (isInsideScrollPane(component.editor.component)) return false

    return true
  }

  /**
   * Console views are filtered only by the forbidden flag, not by the window or scroll-pane checks
   * applied to editors.
   */
  private fun shouldAcceptComponent(component: JComponent): Boolean {
    return !RemoteTransferUIManager.isBeControlizationForbiddenInLux(component)
  }

  /**
   * The parent chain comes from TreeTraverse.pathToRoot following Component.parent. Any
   * JScrollPane found on that path counts.
   */
  private fun isInsideScrollPane(component: Component): Boolean {
    val parentComps = TreeTraverse.pathToRoot(component) { it.parent }
    return parentComps.any { it is JScrollPane }
  }

  /**
   * isWellBeControlizable is tested first, for any component type, so it overrides the
   * type-specific filters. Every accepted case returns the same ACCEPT_SKIP_SUBTREE value.
   */
  override fun accept(component: JComponent, adapter: LuxComponentAdapter): LuxBackendLocalBinder.AcceptBehavior {
    if (RemoteTransferUIManager.isWellBeControlizable(component)) {
      return LuxBackendLocalBinder.AcceptBehavior.ACCEPT_SKIP_SUBTREE
    }
    if (component is ConsoleViewImpl && shouldAcceptComponent(component)) {
      return LuxBackendLocalBinder.AcceptBehavior.ACCEPT_SKIP_SUBTREE
    }
    if (component is EditorComponentImpl && shouldAcceptEditor(component, adapter)) {
      return LuxBackendLocalBinder.AcceptBehavior.ACCEPT_SKIP_SUBTREE
    }
    // JCEF browser panels are accepted with no further conditions.
    if (component is JBCefBrowser.MyPanel) return LuxBackendLocalBinder.AcceptBehavior.ACCEPT_SKIP_SUBTREE
    return LuxBackendLocalBinder.AcceptBehavior.DO_NOT_ACCEPT
  }

  /**
   * Without a session, nothing is converted: an error is logged and null is returned. Otherwise
   * the conversion and the painting suppression share one lifetime, so both end together.
   */
  override fun bind(lifetime: Lifetime, component: JComponent, adapter: LuxComponentAdapter): LuxBackendLocalBinder.BindingInfo? {
    val session = adapter.session ?: run {
      logger.error(lookupString(1003660369, -1003659400, 24712238142392L.toInt()) + adapter)
      return null
    }
    val beControl = component.toBeModel(
      TrackOptions(
        session = session,
        beConversionContext = BeConversionContext.LUX
      ), lifetime)
    suppressPainting(component, lifetime)
    val hostComponent = getHostComponent(component)
    return LuxBackendLocalBinder.BindingInfo((LxLocalBeControl(beControl) as LxLocalComponent), hostComponent)
  }

  /**
   * In a when, the first matching branch wins. LanguageConsoleImpl is therefore tested before
   * ConsoleViewImpl, so a LanguageConsoleImpl gets the branch that also silences its input editor.
   */
  private fun suppressPainting(component: JComponent, lifetime: Lifetime) {
    when (component) {
      is EditorComponentImpl -> {
        suppressEditorPainting(component.editor, lifetime)
        return
      }
      is LanguageConsoleImpl -> {
        // Both editors are assumed to be EditorImpl; any other implementation makes the cast throw
        // ClassCastException.
        suppressEditorPainting(component.editor as EditorImpl, lifetime)
        suppressEditorPainting(component.consoleEditor as EditorImpl, lifetime)
        return
      }
      is ConsoleViewImpl -> {
        suppressEditorPainting(component.editor as EditorImpl, lifetime)
        return
      }
      is JBCefBrowser.MyPanel -> return
    }

    // default branch
    if (!RemoteTransferUIManager.isPaintedQuickly(component)) {
      // The default branch suppresses nothing and only warns when the component is not reported as
      // painted quickly.
      logger.warn(lookupString(2124827833, 2124815842, 106629028248412L.toInt()) + component)
    }
  }

  /**
   * Painting is switched off while the lifetime is alive and switched back on when it ends. This
   * lets the local editor resume drawing once the binding is gone.
   */
  private fun suppressEditorPainting(editor: EditorImpl, lifetime: Lifetime) {
    lifetime.bracketIfAlive(
      { editor.suppressPainting(true) },
      { editor.suppressPainting(false) },
    )
  }

  /**
   * For an editor, the binding's host is its scroll pane rather than the editor component itself.
   * Every other component hosts itself.
   */
  private fun getHostComponent(component: JComponent): JComponent {
    return when (component) {
      is EditorComponentImpl -> component.editor.scrollPane
      else -> component
    }
  }

  /**
   * The check walks the owner chain recursively. A non-modal dialog owned by a modal dialog
   * returns true, while a window with no owner and no modality returns false.
   */
  private fun isWindowOrItsAncestorModal(window: Window): Boolean {
    if (window is Dialog && window.isModal) {
      return true
    }
    return window.owner?.let { isWindowOrItsAncestorModal(it) } ?: false
  }

  companion object {
    // Per-position masks applied while unpacking the packed string table
    private val STRING_MASKS = intArrayOf(69, 51, 104, 42, 52, 23, 120)

    // Key shift chosen by the low byte of an entry's first character
    private val CHAR_SHIFTS = intArrayOf(
      21, 137, 185, 160, 54, 120, 206, 246, 53, 237, 63, 213, 196, 230, 82, 167,
      44, 90, 143, 212, 146, 16, 105, 209, 77, 10, 223, 172, 74, 207, 108, 241,
      94, 69, 117, 35, 34, 132, 7, 208, 162, 8, 152, 165, 41, 97, 180, 240,
      27, 80, 140, 168, 188, 88, 125, 227, 68, 78, 127, 95, 107, 203, 244, 65,
      239, 37, 122, 104, 24, 184, 233, 109, 33, 116, 114, 81, 193, 225, 163, 56,
      22, 47, 11, 154, 189, 158, 19, 186, 255, 148, 15, 178, 75, 20, 57, 201,
      60, 169, 226, 190, 131, 58, 157, 6, 242, 219, 187, 38, 18, 123, 1, 121,
      59, 67, 13, 9, 199, 166, 26, 252, 111, 12, 66, 89, 253, 192, 159, 40,
      221, 248, 247, 49, 236, 25, 174, 45, 84, 91, 216, 72, 70, 126, 3, 147,
      170, 100, 92, 118, 220, 46, 101, 141, 218, 198, 61, 144, 129, 64, 191, 149,
      224, 30, 161, 31, 250, 79, 4, 55, 85, 139, 200, 134, 76, 151, 197, 112,
      2, 211, 150, 215, 106, 231, 51, 245, 210, 222, 39, 182, 5, 175, 228, 204,
      138, 142, 73, 83, 87, 14, 183, 119, 135, 43, 214, 195, 98, 48, 232, 23,
      251, 202, 173, 102, 124, 217, 0, 86, 156, 28, 113, 52, 155, 254, 133, 229,
      50, 130, 145, 243, 128, 177, 103, 234, 96, 194, 205, 110, 136, 71, 99, 238,
      164, 171, 62, 249, 176, 17, 235, 42, 29, 36, 181, 32, 153,
    )

    /**
     * Both unpack calls fill the same 15-slot table. The second call starts at the slot count
     * returned by the first, so its entries follow on directly.
     */
    private val encodedStrings: Array<String?> = arrayOfNulls<String>(15).also { table ->
      val count = unpackStrings("", 14, 63, table, 0)
      unpackStrings("", 2, 115, table, count)
    }

    // Lazily filled cache of decoded entries
    private val decodedStrings: Array<String?> = arrayOfNulls<String>(15)

    private val logger: Logger = logger<LuxBackendLocalBeControlBinder>()

    // Unpacks length-prefixed, masked entries of a packed string into the table starting at the given slot
    private fun unpackStrings(packed: String, firstLength: Int, key: Int, table: Array<String?>, start: Int): Int {
      // The first entry's length is given by the caller; each later entry's length is the
      // character just before it. Starting offset at -1 makes the first increment land on 0, since
      // the first entry has no prefix character.
      var count = start
      var length = firstLength
      var offset = -1
      while (true) {
        offset++
        val chars = packed.substring(offset, offset + length).toCharArray()
        for (j in chars.indices) {
          // Each character is XORed with the key combined with a position mask cycling every 7
          // characters; for example, position 8 uses STRING_MASKS[1].
          chars[j] = (chars[j].code xor (key xor STRING_MASKS[j % 7])).toChar()
        }
        table[count++] = String(chars).intern()
        offset += length
        if (offset >= packed.length) return count
        // When characters remain, the one at the current offset is read as the next entry's
        // length.
        length = packed[offset].code
      }
    }

    // Decodes and caches a table entry selected and keyed by the given numbers
    private fun lookupString(id: Int, seed: Int, salt: Int): String {
      // The slot is the low 16 bits of id, salt and a constant XORed together. It must fall below
      // 15 to index the tables.
      val slot = (id xor salt xor 0xffffb7ee.toInt()) and 0xffff
      decodedStrings[slot]?.let { return it }
      // A slot that was never filled makes the !! assertion throw.
      val chars = encodedStrings[slot]!!.toCharArray()
      val shift = CHAR_SHIFTS[chars[0].code and 0xff]
      val mixed = seed xor salt
      // The key is wrapped into 0..255. For example, a low byte of 10 with a shift of 21 gives
      // -11, which becomes 245.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions use separate keys. After each character, its key is rotated right
      // by 3 within 8 bits and XORed with the decoded character; for example, a key of 1 rotates
      // to 32 before that XOR.
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      // The decoded string is interned and cached, so later lookups of the same slot skip
      // decoding.
      val decoded = String(chars).intern()
      decodedStrings[slot] = decoded
      return decoded
    }
  }
}
