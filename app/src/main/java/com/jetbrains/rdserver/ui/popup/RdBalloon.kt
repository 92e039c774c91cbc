/*
 * Runs a balloon for a remote client session. It does not paint anything itself: it turns its
 * content into a BeBalloon model and publishes it in the session-wide beBalloons map under a
 * per-instance id, and the client side then shows it. show() filters out balloons it must not
 * show, notifies listeners, works out where the balloon sits from the tracker and subscribes to
 * hide requests and to map removals before it publishes the model. Every way of closing the
 * balloon goes through hideAndDispose, which checks the nested lifetime so that teardown runs
 * once.
 */
package com.jetbrains.rdserver.ui.popup

import com.intellij.ide.DataManager
import com.intellij.ide.ui.ShowingContainer
import com.intellij.notification.impl.NotificationsManagerImpl
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.trace
import com.intellij.openapi.editor.ex.EditorGutterComponentEx
import com.intellij.openapi.editor.impl.EditorComponentImpl
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.openapi.rd.defineNestedLifetime
import com.intellij.openapi.ui.popup.Balloon
import com.intellij.openapi.ui.popup.BalloonListener
import com.intellij.openapi.ui.popup.JBPopupListener
import com.intellij.openapi.ui.popup.LightweightWindowEvent
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.wm.impl.status.InfoAndProgressPanel
import com.intellij.ui.awt.RelativePoint
import com.intellij.ui.popup.PopupFactoryImpl
import com.intellij.util.ui.PositionTracker
import com.jetbrains.ide.model.uiautomation.BeBehaviorControl
import com.jetbrains.rd.ide.model.BeBalloon
import com.jetbrains.rd.ide.model.BeEditorAnchor
import com.jetbrains.rd.ide.model.BePopupPositionEditorAnchorContext
import com.jetbrains.rd.ide.model.BePopupPositionEditorContext
import com.jetbrains.rd.ide.model.BePopupPositionEditorGutterContext
import com.jetbrains.rd.platform.util.getProject
import com.jetbrains.rd.ui.bedsl.util.BeUtil
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rd.util.reactive.AddRemove
import com.jetbrains.rd.util.reactive.IMutableViewableMap
import com.jetbrains.rdserver.editors.BackendEditorHost
import com.jetbrains.rdserver.ui.BeBackendContextProvider
import com.jetbrains.rdserver.ui.converters.BeConversionContext
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel
import com.jetbrains.rdserver.ui.popup.settings.RdBalloonSettings

import java.awt.Dimension
import java.awt.Point
import java.awt.Rectangle
import java.awt.event.ActionListener
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicInteger

import javax.swing.JComponent
import javax.swing.JLayeredPane

@Suppress("JavaDefaultMethodsNotOverriddenByDelegation")
class RdBalloon(private val session: ClientAppSession, private val settings: RdBalloonSettings) : Balloon {
  /**
   * Holds the state shared by all balloons: the log string tables, the logger and the id counter.
   */
  companion object {
    // Encrypted log messages, unpacked once at class initialization
    private val encodedStrings: Array<String?>
    /**
     * Cache for the decoded strings, filled one index at a time by decodeString. It has the same
     * size as encodedStrings, so any valid index fits both.
     */
    private val decodedStrings: Array<String?>

    init {
      val strings = arrayOfNulls<String>(31)
      val chunkMask = intArrayOf(72, 76, 30, 70, 94, 36, 89)
      var count = 0
      var data = ""
      // The first segment reads its first chunk as 7 characters with key 13. The second segment
      // switches to 28 and 80.
      var chunkLength = 7
      var chunkKey = 13
      var secondPart = false
      var pos = -1
      while (true) {
        pos++
        val chars = data.substring(pos, pos + chunkLength).toCharArray()
        var j = 0
        do {
          // The mask has seven entries and repeats every seven characters, so character j is XORed
          // with chunkKey combined with mask entry j % 7.
          chars[j] = (chars[j].code xor (chunkKey xor chunkMask[j % 7])).toChar()
          j++
        } while (j < chars.size)
        strings[count++] = String(chars).intern()
        pos += chunkLength
        // After a chunk, pos points at the character just past it. That character's code gives the
        // next chunk's length, and the pos++ at the top of the loop skips over it.
        if (pos < data.length) {
          chunkLength = data[pos].code
          continue
        }
        // secondPart flips only once, so the loop handles two segments and then stops.
        if (secondPart) {
          break
        }
        secondPart = true
        data = ""
        chunkLength = 28
        chunkKey = 80
        pos = -1
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(31)
    }

    private val logger: Logger = Logger.getInstance(
      RdBalloon::class.java
    )
    /**
     * Shared by every instance, so each balloon gets its own map key. incrementAndGet makes the
     * first id 1.
     */
    private val idCounter =
      AtomicInteger()

    /**
     * Holds 256 entries, so indexing it with the low byte of a character always stays in range.
     */
    private val keyTable: IntArray =
      intArrayOf(
        103, 115, 167, 243, 190, 108, 214, 158, 12, 64,
        36, 68, 178, 27, 30, 70, 198, 121, 239, 177,
        201, 241, 78, 168, 199, 234, 161, 164, 113, 150,
        185, 206, 212, 99, 106, 62, 25, 166, 31, 253,
        144, 41, 170, 95, 242, 71, 79, 133, 10, 195,
        67, 66, 44, 145, 217, 131, 88, 63, 172, 97,
        26, 101, 50, 247, 141, 32, 109, 138, 1, 91,
        228, 254, 157, 229, 139, 143, 181, 72, 154, 230,
        46, 94, 82, 224, 110, 9, 183, 80, 116, 182,
        23, 29, 122, 196, 102, 100, 240, 227, 43, 14,
        163, 211, 151, 73, 142, 18, 187, 112, 16, 207,
        159, 35, 47, 129, 188, 83, 77, 20, 19, 81,
        149, 204, 136, 69, 219, 250, 171, 209, 244, 237,
        4, 38, 104, 125, 184, 92, 245, 176, 155, 179,
        246, 238, 51, 249, 231, 186, 85, 180, 42, 107,
        205, 37, 197, 255, 96, 233, 132, 215, 22, 87,
        153, 55, 76, 11, 202, 93, 232, 8, 52, 56,
        248, 218, 221, 5, 17, 7, 65, 165, 252, 48,
        226, 2, 210, 15, 49, 213, 140, 84, 59, 146,
        124, 123, 193, 222, 194, 126, 127, 208, 57, 220,
        119, 192, 105, 156, 169, 118, 24, 21, 39, 152,
        147, 60, 3, 58, 98, 148, 6, 28, 134, 162,
        191, 200, 86, 216, 189, 114, 0, 225, 174, 89,
        130, 40, 61, 203, 135, 34, 45, 33, 128, 90,
        54, 117, 223, 74, 251, 75, 236, 175, 160, 173,
        53, 235, 120, 13, 111, 137
      )

    /**
     * Maps a key triple to a table index and decodes that entry on first use. The decoding XORs
     * each character with one of two running byte keys, one for even positions and one for odd
     * positions.
     */
    private fun decodeString(indexKey: Int, cipherKey: Int, methodKey: Int): String {
      // The result is masked to 16 bits. Callers must supply keys that land inside the 31-entry
      // table.
      val index = (indexKey xor methodKey xor 0xffffc29f.toInt()) and 0xFFFF
      if (decodedStrings[index] == null) {
        val chars: CharArray = encodedStrings[index]!!.toCharArray()
        val shift = keyTable[chars[0].code and 0xFF]
        val mixed = cipherKey xor methodKey
        // The shift comes from the first character and is subtracted from the low byte. If the
        // result is negative it wraps by 256. For example, low byte 10 with shift 30 gives -20,
        // which becomes 236.
        var evenKey = (mixed and 0xFF) - shift
        if (evenKey < 0) {
          evenKey = evenKey + 256
        }
        var oddKey = ((mixed and 0xFFFF) ushr 8) - shift
        if (oddKey < 0) {
          oddKey = oddKey + 256
        }
        var position = 0
        while (position < chars.size) {
          if (position % 2 == 0) {
            chars[position] = (chars[position].code xor evenKey).toChar()
            // Rotates the key right by 3 within one byte and then mixes in the decoded character,
            // so each output depends on every earlier character of the same parity. For example,
            // 0x0B rotates to 0x61 before the XOR.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xFF
          } else {
            chars[position] = (chars[position].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xFF
          }
          position++
        }
        // Once cached, later calls with the same index return straight away.
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }

  /**
   * Shared with the client. An entry keyed by balloonRdMapId is what makes the balloon appear
   * there, and removing that entry closes it.
   */
  private val beBalloons: IMutableViewableMap<Int, BeBalloon> =
    BackendPopupModelHost.getInstance(session).uiModel.beBalloons
  /**
   * Nested under the popup model host. Terminating it ends every subscription made in show and the
   * tracking of the converted content.
   */
  private val lifetimeDefinition: LifetimeDefinition =
    BackendPopupModelHost.getInstance(session).defineNestedLifetime()
  private val lifetime: Lifetime = lifetimeDefinition.lifetime
  private val balloonRdMapId: Int = idCounter.incrementAndGet()
  /**
   * Stays null until show builds the model, so revalidate does nothing before that.
   */
  private var balloonBeModel: BeBalloon? = null
  /**
   * A copy-on-write set lets a listener be added while the listeners are being notified, and it
   * ignores duplicate listeners.
   */
  private val myPopupListeners: MutableCollection<JBPopupListener> = CopyOnWriteArraySet<JBPopupListener>()
  private var myOnClickListener: ActionListener? = null

  /**
   * Set in show and cleared in hideAndDispose. It blocks a second show and is what wasFadedIn
   * reports.
   */
  private var isShown: Boolean = false

  private var showingContainer: ShowingContainer? = null

  /**
   * A static tracker always reports this fixed point.
   */
  override fun show(target: RelativePoint?, preferredPosition: Balloon.Position?) {
    show(PositionTracker.Static<Balloon>(target), preferredPosition)
  }

  override fun show(pane: JLayeredPane?) {
    // Anchors the balloon at the pane's top-left corner. A null pane throws here.
    show(RelativePoint(pane!!, Point(0, 0)), Balloon.Position.above)
  }

  override fun showInCenterOf(component: JComponent?) {
    val size = component!!.size
    // Centers on the component. A 200x100 component gives the point (100, 50).
    show(RelativePoint(component, Point(size.width / 2, size.height / 2)), Balloon.Position.above)
  }

  override fun show(tracker: PositionTracker<Balloon>?, preferredPosition: Balloon.Position?) {
    val stringKey = 25788755649268L.toInt()
    logger.trace(decodeString(-1772003223, -1772008919, stringKey))

    // balloons marked as fake or as notification balloons are not shown
    if (settings.content.getClientProperty(InfoAndProgressPanel.FAKE_BALLOON) != null) {
      logger.trace(decodeString(-1772003224, -1772020817, stringKey))
      return
    }
    if (settings.content.getClientProperty(NotificationsManagerImpl.NOTIFICATION_BALLOON_FLAG) != null) {
      logger.trace(decodeString(-1772003217, 1772021612, stringKey))
      return
    }
    if (isShown) {
      logger.trace(decodeString(-1772003218, 1772007785, stringKey))
      return
    }
    // This is false only when a tracker with a component exists and that component is hidden. A
    // null tracker or a null component gets past this check.
    if (tracker?.component?.isVisible == false) {
      logger.trace(decodeString(-1772003219, -1772021435, stringKey))
      return
    }

    // Listeners see beforeShown before the state changes and before any model exists.
    fireBeforeShown()
    isShown = true

    // Without a tracker component, project is null and that null is passed to
    // ShowingContainer.getInstance.
    val project = tracker?.component?.let { component ->
      val dataContext = DataManager.getInstance().getDataContext(component)
      dataContext.getProject()
    }
    showingContainer = ShowingContainer.getInstance(project)
    // hideAndDispose removes this content from the container again.
    showingContainer?.add(settings.content)

    val trackOptions = TrackOptions(
      session,
      conversionContext = BeConversionContext.POPUP,
    )
    // The content model is bound to lifetime, so it stops tracking changes when the balloon
    // closes.
    val control = BeBehaviorControl(settings.content.toBeModel(trackOptions, lifetime))
    val beBalloon = BeBalloon(control, settings.toBeModel())

    // The position context is set before the model is published, so the client receives it
    // together with the balloon.
    enrichContext(beBalloon, tracker, preferredPosition)
    balloonBeModel = beBalloon

    // A hide request from the client carries the ok flag and goes to the common teardown.
    beBalloon.hideWithResult.advise(lifetime) {
      logger.trace { decodeString(-1177116489, 1177093238, 83241938281023L.toInt()) + it }
      hideAndDispose(it)
    }

    // If anyone removes this balloon's key, teardown runs. The Add caused by the put below, and
    // changes to other keys, are only logged.
    beBalloons.adviseAddRemove(lifetime) { addOrRemove, key, _ ->
      val lambdaKey = 57955485687226L.toInt()
      logger.trace {
        decodeString(803004223, 803009038, lambdaKey) + addOrRemove +
        decodeString(803004222, -802993917, lambdaKey) + key
      }
      if (key == balloonRdMapId && addOrRemove == AddRemove.Remove) {
        logger.trace { decodeString(803004217, 802994061, lambdaKey) + key }
        hideAndDispose(false)
      }
      else {
        logger.trace(decodeString(803004216, -802987441, lambdaKey))
      }
    }

    logger.trace {
      decodeString(-1772003229, -1772006799, stringKey) + balloonRdMapId +
      decodeString(-1772003230, 1772013470, stringKey)
    }
    // The put comes after the subscriptions, so a removal that happens right after publishing is
    // still seen.
    beBalloons.put(balloonRdMapId, beBalloon)
    beBalloon.updateLayout.fire(Unit)

    balloonListener.balloonShown(this)
  }

  /**
   * The publisher is looked up from the application message bus on each access.
   */
  private val balloonListener: BalloonListener get() = ApplicationManager.getApplication().messageBus.syncPublisher(BalloonListener.TOPIC)

  /**
   * Picks the kind of position context from the component under the balloon. It leaves the context
   * unset if the location, the editor id or a generic context cannot be found.
   */
  private fun enrichContext(beBalloon: BeBalloon, tracker: PositionTracker<Balloon>?, preferredPosition: Balloon.Position?) {
    if (tracker == null) return
    val relative = tracker.recalculateLocation(this) ?: return
    val bePosition = BeUtil.toBePosition(preferredPosition)
    // For a static tracker, tracker.component is not used. The component comes from the stored
    // point instead.
    val client = if (tracker is PositionTracker.Static) relative.originalComponent else tracker.component
    when (client) {
      is EditorComponentImpl -> {
        // An editor context that the generic provider already gives is used as it is.
        val pointContext = BeBackendContextProvider.getPointContext(session, relative, null)
        if (pointContext is BePopupPositionEditorContext) {
          beBalloon.context.set(pointContext)
          return
        }

        val editor = client.editor
        val editorId = BackendEditorHost.textControlIdForSession(editor, session) ?: return
        // If the editor has an anchor position stored for popups, that visual position is turned
        // into a logical line and column, and the balloon is anchored there instead of to the
        // editor as a whole.
        val anchorPosition = editor.getUserData(PopupFactoryImpl.ANCHOR_POPUP_POSITION)
        val context: BePopupPositionEditorContext = if (anchorPosition == null) {
          BePopupPositionEditorContext(editorId, bePosition)
        }
        else {
          val logical = editor.visualToLogicalPosition(anchorPosition)
          val anchor = BeEditorAnchor(logical.line, logical.column, logical.leansForward)
          BePopupPositionEditorAnchorContext(anchor, editorId, bePosition)
        }
        beBalloon.context.set(context)
      }
      is EditorGutterComponentEx -> {
        // Only EditorImpl gutters are handled. For other gutters no context is set.
        val editor = client.editor as? EditorImpl ?: return

        val editorId = BackendEditorHost.textControlIdForSession(editor, session) ?: return
        // The gutter context records the logical line under the balloon's point.
        val lineNumber = editor.xyToLogicalPosition(relative.originalPoint).line
        val context = BePopupPositionEditorGutterContext(lineNumber, textControlId = editorId, position = bePosition)
        beBalloon.context.set(context)
      }
      else -> {
        val context = BeBackendContextProvider.getPointContext(session, relative, position = bePosition)
        // If no context is found, the balloon is published without a position context.
        if (context != null) {
          beBalloon.context.set(context)
        }
      }
    }
  }

  override fun getPreferredSize(): Dimension {
    // The size is decided on the client, so this always reports 0x0.
    return Dimension(0, 0)
  }

  /**
   * Bounds and animation are controlled by the client, so these calls are ignored.
   */
  override fun setBounds(bounds: Rectangle?) {}

  override fun setAnimationEnabled(enabled: Boolean) {}

  override fun addListener(listener: JBPopupListener) {
    myPopupListeners.add(listener)
  }

  private fun fireBeforeShown() {
    for (listener in myPopupListeners) {
      listener.beforeShown(LightweightWindowEvent(this))
    }
  }

  private fun fireOnClosed(isOk: Boolean) {
    for (listener in myPopupListeners) {
      listener.onClosed(LightweightWindowEvent(this, isOk))
    }
  }

  /**
   * A plain hide counts as not ok for the onClosed listeners.
   */
  override fun hide() {
    logger.trace(decodeString(2012946212, 2012969733, 98777939893686L.toInt()))

    hideAndDispose(false)
  }

  override fun hide(ok: Boolean) {
    val stringKey = 1354772738156L.toInt()
    logger.trace(decodeString(-1858030851, 1858012103, stringKey) + ok + decodeString(-1858030852, 1858016037, stringKey))

    hideAndDispose(ok)
  }

  /**
   * Hides the balloon, terminates its lifetime and removes it from the model.
   * It is safe to invoke this method multiple times.
   */
  private fun hideAndDispose(isOk: Boolean) {
    val stringKey = 31337068811794L.toInt()
    logger.trace(decodeString(-987425635, -987419687, stringKey) + isOk)

    // prevent repeated calls
    if (lifetimeDefinition.isNotAlive) {
      logger.trace(decodeString(-987425636, 987430910, stringKey))
      return
    }
    logger.trace(decodeString(-987425633, -987425888, stringKey))
    isShown = false

    showingContainer?.remove(settings.content)

    logger.trace(decodeString(-987425634, 987403737, stringKey))
    // Terminating the lifetime here ends the map subscription, so the remove below cannot call
    // teardown again through that handler.
    lifetimeDefinition.terminate()

    // Listeners are told the balloon closed after its lifetime has ended but before the client
    // sees the map entry removed.
    fireOnClosed(isOk)

    logger.trace(decodeString(-987425639, -987419782, stringKey) + balloonRdMapId + decodeString(-987425640, 987398608, stringKey))
    beBalloons.remove(balloonRdMapId)

    // Disposer calls dispose, which calls hideAndDispose again. That call stops at the lifetime
    // check above.
    Disposer.dispose(this)
  }

  /**
   * This is true from show until teardown, then false again.
   */
  override fun wasFadedIn(): Boolean {
    return isShown
  }

  override fun wasFadedOut(): Boolean {
    // Both of these become true as soon as hideAndDispose has terminated the lifetime.
    return !lifetime.isAlive
  }

  override fun isDisposed(): Boolean {
    return !lifetime.isAlive
  }

  override fun setTitle(title: String?) {
    // Passes the title to the settings, which are converted into the model in show.
    settings.setTitle(title)
  }

  override fun dispose() {
    hideAndDispose(false)
  }

  override fun revalidate() {
    // Asks the client to lay the balloon out again. Before show this does nothing, and the tracker
    // argument of the overload below is ignored.
    balloonBeModel?.updateLayout?.fire(Unit)
  }

  override fun revalidate(tracker: PositionTracker<Balloon>) {
    balloonBeModel?.updateLayout?.fire(Unit)
  }

  fun setOnClickListener(onClickListener: ActionListener?) {
    // Replaces any listener stored earlier. Null clears it.
    myOnClickListener = onClickListener
  }
}
