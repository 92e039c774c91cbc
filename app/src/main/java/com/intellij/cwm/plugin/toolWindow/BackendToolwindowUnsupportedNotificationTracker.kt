/*
 * Shows a warning banner in the header of tool windows whose backend mode is unsupported, but only
 * while the project has followers, and removes it when the last follower leaves. A tool-window
 * listener covers windows shown later. A subscription on the followers collection sweeps every
 * registered tool window when followers appear or disappear. The KEY client property on a window's
 * decorator records that the banner was closed there, so it is not shown again; the property is
 * cleared on all windows once the session is disabled.
 */
package com.intellij.cwm.plugin.toolWindow

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.plugin.CodeWithMeBackendBundle
import com.intellij.cwm.plugin.common.users.UserManager
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Key
import com.intellij.openapi.wm.ToolWindow
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.openapi.wm.ex.ToolWindowEx
import com.intellij.openapi.wm.ex.ToolWindowManagerListener
import com.intellij.toolWindow.InternalDecoratorImpl
import com.intellij.ui.ClientProperty
import com.intellij.ui.EditorNotificationPanel
import com.intellij.util.ui.JBUI
import com.jetbrains.rd.platform.util.lifetime
import com.jetbrains.rd.util.reactive.whenFalse
import com.jetbrains.rdserver.toolWindow.BackendToolWindowModeProvider

class BackendToolwindowUnsupportedNotificationTracker(val project: Project) {

  companion object {
    /**
     * Applied by position, cycling every 7 characters, together with a per-batch mask when
     * unpacking.
     */
    private val XOR_KEYS = intArrayOf(8, 67, 76, 67, 111, 66, 59)

    /**
     * Indexed by the low byte of an encoded string's first character; the value is subtracted from
     * both key bytes in decodeString, and the 256 entries cover every possible byte.
     */
    private val SUBSTITUTION = intArrayOf(
      138, 200, 57, 22, 165, 235, 227, 124, 21, 50, 171, 160, 209, 80, 205, 120,
      169, 70, 86, 45, 122, 136, 141, 161, 104, 238, 162, 121, 96, 128, 3, 9,
      8, 25, 53, 234, 243, 247, 72, 207, 78, 210, 106, 133, 109, 101, 17, 132,
      119, 68, 73, 118, 65, 244, 158, 192, 206, 67, 217, 187, 173, 186, 33, 103,
      131, 214, 41, 223, 111, 220, 116, 185, 60, 58, 59, 5, 245, 61, 177, 174,
      140, 219, 239, 193, 10, 92, 176, 211, 102, 125, 163, 98, 233, 13, 184, 230,
      143, 237, 250, 51, 19, 126, 212, 129, 216, 89, 75, 166, 40, 49, 198, 54,
      183, 189, 240, 151, 76, 222, 149, 114, 55, 42, 27, 74, 202, 66, 37, 85,
      137, 195, 29, 134, 84, 139, 130, 157, 248, 188, 179, 254, 38, 249, 224, 218,
      146, 39, 170, 31, 2, 94, 199, 6, 44, 12, 93, 46, 113, 232, 172, 225,
      215, 203, 0, 196, 251, 167, 26, 15, 43, 77, 79, 201, 36, 82, 7, 197,
      28, 71, 34, 64, 208, 35, 142, 83, 90, 190, 23, 154, 181, 91, 182, 241,
      100, 62, 87, 226, 191, 228, 156, 150, 99, 117, 175, 231, 69, 4, 88, 148,
      48, 155, 164, 107, 16, 97, 81, 108, 24, 178, 115, 47, 52, 152, 56, 221,
      246, 63, 144, 20, 105, 32, 147, 112, 14, 95, 11, 153, 135, 253, 213, 1,
      255, 180, 242, 159, 168, 123, 145, 252, 236, 229, 18, 127, 110, 194, 204, 30
    )

    private val encodedStrings: Array<String?> = unpackStrings()
    /**
     * One cache slot per unpacked string, filled on first request so that each string is decoded
     * at most once.
     */
    private val decodedStrings = arrayOfNulls<String>(8)

    /**
     * Declared after encodedStrings and decodedStrings because its name is resolved through
     * decodeString during companion initialization.
     */
    val KEY: Key<Boolean> = Key.create(decodeString(-595888494, 595910084, 34308794648106L.toInt()))

    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(8)
      // The second batch starts at the index returned by the first, so both batches fill one array
      // in sequence.
      val count = unpackInto(strings, 0, "", 7, 6)
      unpackInto(strings, count, "", 30, 20)
      return strings
    }

    // Each packed string holds length-prefixed segments; the first segment's length is given separately.
    private fun unpackInto(target: Array<String?>, start: Int, packed: String, firstLength: Int, mask: Int): Int {
      var index = start
      var pos = 0
      var length = firstLength
      // Each pass XORs one segment with mask XOR XOR_KEYS[j % 7] and interns it. The character
      // after the segment gives the next segment's length, and the loop returns the next free
      // index once the input is used up.
      while (true) {
        val chars = packed.substring(pos, pos + length).toCharArray()
        for (j in chars.indices) {
          chars[j] = (chars[j].code xor (mask xor XOR_KEYS[j % 7])).toChar()
        }
        target[index++] = String(chars).intern()
        pos += length
        if (pos >= packed.length) return index
        length = packed[pos].code
        pos++
      }
    }

    // Strings are kept encoded and decoded lazily on first use.
    private fun decodeString(id: Int, seed: Int, salt: Int): String {
      // The low 16 bits of id XOR salt XOR a fixed constant select the slot, so the same id and
      // salt always map to the same cached string.
      val index = (id xor salt xor 0xfffff0be.toInt()) and 0xffff
      decodedStrings[index]?.let { return it }
      val chars = encodedStrings[index]!!.toCharArray()
      val shift = SUBSTITUTION[chars[0].code and 0xff]
      val mixed = seed xor salt
      // Two key bytes come from the low and second bytes of seed XOR salt, each reduced by the
      // shift and wrapped back into 0..255.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256
      // Even and odd positions use separate keys. After each character, its key byte is rotated
      // right by 3 within 8 bits and XORed with the decoded character, so each output depends on
      // the earlier characters of the same parity.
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
      val result = String(chars).intern()
      decodedStrings[index] = result
      return result
    }
  }

  init {
    val connection = project.messageBus.connect()
    // Throws if the project has no local client session when the tracker is built.
    val session = ClientSessionsManager.getProjectSession(project, ClientId.localId)!!

    connection.subscribe(ToolWindowManagerListener.TOPIC, object : ToolWindowManagerListener {
      override fun toolWindowShown(toolWindow: ToolWindow) {
        // Tool windows opened while nobody follows get no banner; the follower sweep adds banners
        // later.
        if (!hasFollowers()) return

        val mode = BackendToolWindowModeProvider.getBackendToolWindowMode(toolWindow.id, session)
        if (mode.isUnsupported()) {
          addNotification(toolWindow)
        }
      }
    })

    // Remembers whether banners were added, so repeated follower events while followers remain
    // trigger no new sweep, and removal runs only after an add.
    var isShown = false
    UserManager.getInstance(project).followers.advise(project.lifetime) { _ ->
      when {
        hasFollowers() -> {
          if (!isShown) {
            isShown = true
            val mgr = ToolWindowManager.getInstance(project)
            mgr.toolWindowIds.forEach { id ->
              val toolWindow = mgr.getToolWindow(id) ?: return@forEach
              val mode = BackendToolWindowModeProvider.getBackendToolWindowMode(id, session)
              if (mode.isUnsupported()) {
                addNotification(toolWindow)
              }
            }
          }
        }
        // Reached only when followers became empty after banners were shown.
        isShown -> {
          isShown = false
          val mgr = ToolWindowManager.getInstance(project)
          mgr.toolWindowIds.forEach { id ->
            val toolWindow = mgr.getToolWindow(id) ?: return@forEach
            removeNotification(toolWindow)
          }
        }
      }
    }

    // Runs each time sessionEnabled turns false, clearing the closed flag so banners can appear
    // again in a later session.
    UserManager.getInstance(project).sessionEnabled.whenFalse(project.lifetime) {
      val mgr = ToolWindowManager.getInstance(project)
      mgr.toolWindowIds.forEach { id ->
        val toolWindow = mgr.getToolWindow(id) ?: return@forEach
        // Windows whose content was never created have no decorator state to clear.
        if (toolWindow.contentManagerIfCreated == null) return@forEach
        val internalDecorator = (toolWindow as? ToolWindowEx)?.decorator as? InternalDecoratorImpl ?: return@forEach
        ClientProperty.remove(internalDecorator, KEY)
      }
    }
  }

  private fun hasFollowers(): Boolean {
    return UserManager.getInstance(project).followers.isNotEmpty()
  }

  private fun addNotification(toolWindow: ToolWindow) {
    if (toolWindow.contentManagerIfCreated == null) return

    val internalDecorator = (toolWindow as? ToolWindowEx)?.decorator as? InternalDecoratorImpl ?: return
    // Skips windows where the banner was closed before, and never replaces an existing header
    // component.
    if (ClientProperty.get(internalDecorator, KEY) == true) return
    if (internalDecorator.headerComponent != null) return

    val notification = MyNotification()
    notification.text = CodeWithMeBackendBundle.message(decodeString(788671914, 788663090, 95137031904534L.toInt()))
    notification.toolTipText = CodeWithMeBackendBundle.message(decodeString(788671915, -788683453, 95137031904534L.toInt()))
    notification.setCloseAction {
      // Acts only if the header still holds this banner type, so a header set by other code
      // afterwards is left alone.
      if (internalDecorator.headerComponent !is MyNotification) return@setCloseAction
      ClientProperty.put(internalDecorator, KEY, true)
      internalDecorator.headerComponent = null
    }

    internalDecorator.headerComponent = notification
  }

  private fun removeNotification(toolWindow: ToolWindow) {
    if (toolWindow.contentManagerIfCreated == null) return

    val internalDecorator = (toolWindow as? ToolWindowEx)?.decorator as? InternalDecoratorImpl ?: return
    // Clears only this banner type, leaving any other header in place.
    if (internalDecorator.headerComponent !is MyNotification) return

    internalDecorator.headerComponent = null
  }

  /**
   * The subclass serves as a type marker that lets the is-checks tell this banner apart from other
   * header components.
   */
  private class MyNotification: EditorNotificationPanel(JBUI.CurrentTheme.Validator.warningBackgroundColor())
}
