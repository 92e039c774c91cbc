/*
 * Mirrors an AWT Window onto a remote LxPanel model in both directions. Subscriptions set up in
 * init apply the model's position, size, visibility, events, graphics configuration and repaint
 * requests to the window; setVisible and the send*ToClientIfNeeded methods write window state back
 * into the model. Painting goes through a graphics adapter that exists only between bindTo and the
 * end of its binding lifetime; while unbound, graphics calls fall back to a 1x1 image and the
 * style setters do nothing. The reenterLock flag keeps a change coming from one side from being
 * echoed back to it. Layout notifications hold back repaints and queued actions until layout ends.
 */
package com.jetbrains.rdserver.lux.adapter

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.IdeEventQueue
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.wm.IdeFocusManager
import com.intellij.platform.impl.toolkit.IdeGraphicsEnvironment
import com.intellij.platform.impl.toolkit.IdeKeyboardFocusManagerPeer
import com.intellij.platform.impl.toolkit.IdeMouseInfoPeer
import com.intellij.util.ui.ImageUtil
import com.jetbrains.rd.ide.model.LxEvent
import com.jetbrains.rd.ide.model.LxKeyEvent
import com.jetbrains.rd.ide.model.LxLocalComponent
import com.jetbrains.rd.ide.model.LxLocalComponentId
import com.jetbrains.rd.ide.model.LxMouseEvent
import com.jetbrains.rd.ide.model.LxMouseEventType
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.platform.codeWithMe.lux.fromLxInt
import com.jetbrains.rd.platform.codeWithMe.lux.toLx
import com.jetbrains.rd.ui.bindable.views.listControl.utils.pathToRoot
import com.jetbrains.rd.util.addUnique
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.lifetime.intersect
import com.jetbrains.rd.util.reactive.valueOrDefault
import com.jetbrains.rdserver.lux.awt.graphics.LuxGraphicsConfiguration
import com.jetbrains.rdserver.lux.local.LuxBackendLocalBindingManager
import com.jetbrains.rdserver.lux.services.LuxHostConnection
import com.jetbrains.rdserver.lux.services.LuxHostService
import com.jetbrains.rdserver.lux.util.UnattendedHostEventHelper
import com.jetbrains.rdserver.lux.util.fromModel
import java.awt.Color
import java.awt.Component
import java.awt.Container
import java.awt.Cursor
import java.awt.Dimension
import java.awt.Font
import java.awt.FontMetrics
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.GraphicsConfiguration
import java.awt.Image
import java.awt.KeyboardFocusManager
import java.awt.Point
import java.awt.Window
import java.awt.event.ComponentEvent
import java.awt.event.FocusEvent
import java.awt.event.MouseEvent
import java.awt.image.BufferedImage
import java.awt.image.ColorModel
import java.util.function.Consumer
import javax.swing.RootPaneContainer
import kotlin.reflect.KMutableProperty0
import sun.awt.AWTAccessor

/**
 * Subclasses may override runWithKeyEventCatching, receiveSize and sendSizeToClientIfNeeded. The
 * constructor hands this to LuxHostService.register and to model listeners before any subclass
 * constructor has run. An overridden member reached from those callbacks at that point can
 * therefore see subclass state that is not yet initialized.
 */
@Suppress("LeakingThis")
internal abstract class LuxComponentAdapter(
  outerLifetime: Lifetime,
  protected val model: LxPanel,
  val window: Window,
) {
  protected val logger = Logger.getInstance(LuxComponentAdapter::class.java)
  /**
   * Kept apart from logger so that its trace level can be enabled on its own. When it is enabled,
   * state changes record a Throwable, which captures the stack of whoever caused them.
   */
  protected val paranoidLogger = Logger.getInstance(
    decodeString(-514318680 - 42163, 514318680 + 43879, 73645289840828L.toInt()) + LuxComponentAdapter::class.java.name)

  /**
   * A window that is not a RootPaneContainer serves as its own content pane, so size checks and
   * preferred sizes then apply to the window itself.
   */
  protected val contentPane: Container
    get() = (window as? RootPaneContainer)?.contentPane ?: window

  /**
   * Set and cleared by notifyLayoutStarts and notifyLayoutFinish. While it is true, repaint
   * returns at once and runOrQueueAfterLayout queues into afterLayoutActions instead of running.
   */
  private var isInLayout = false
  private val afterLayoutActions = mutableListOf<() -> Unit>()

  /**
   * Set while a size/position/visibility change is being applied,
   * so that re-entrant updates of the same kind are skipped.
   */
  internal var reenterLock = false

  /**
   * Every subscription, the binding and the disposable below hang off this lifetime. Terminating
   * it, or the outer lifetime, ends all of them.
   */
  val lifetime = outerLifetime.createNested()
  /**
   * Non-null only while a binding made in bindTo is alive. The binding's termination block clears
   * it, so unbind must not clear it itself.
   */
  private var bindingLifetime: LifetimeDefinition? = null

  val disposable = lifetime.createNestedDisposable()

  /**
   * Unique handle in LuxHostService.
   */
  val luxId: Int

  /**
   * graphicsAdapter is assigned only inside the bracket in bindTo and reset when that bracket
   * terminates, so this flag tracks the binding exactly.
   */
  val isBound: Boolean
    get() = graphicsAdapter != null

  private var graphicsAdapter: LuxGraphicsAdapter? = null

  /**
   * Session may change only via bind/unbind
   */
  val session
    get() = graphicsAdapter?.connection?.session

  init {
    // Registration comes first so that luxId is already set when toString runs in the trace below
    // and in later log lines.
    luxId = LuxHostService.getInstance().register(lifetime, this)

    if (logger.isTraceEnabled) {
      logger.trace(decodeString(-514318680 - 42161, -514318680 - 61345, 73645289840828L.toInt()) + this)
    }

    if (paranoidLogger.isTraceEnabled) {
      paranoidLogger.trace(Throwable())
    }

    // Runs dispose when the lifetime ends for any reason, so focus is moved out of the window even
    // when dispose itself was never called.
    lifetime.onTermination {
      dispose()
    }

    // The model's integer point is converted to an AWT Point. receivePosition skips the change
    // when another guarded update is already in progress.
    model.position.advise(lifetime) { pos ->
      if (logger.isTraceEnabled) logger.trace(
        decodeString(-181663020 + 45709, 181663020 - 43604, 108121325102080L.toInt()) + pos +
        decodeString(-181663020 + 45705, 181663020 - 61585, 108121325102080L.toInt()) + model.location)
      receivePosition(pos.fromLxInt())
    }

    model.size.advise(lifetime) { size ->
      if (logger.isTraceEnabled) logger.trace(
        decodeString(-1045414320 + 44413, 1045414320 - 23530, 47827710423726L.toInt()) + size +
        decodeString(-1045414320 + 44451, 1045414320 - 28539, 47827710423726L.toInt()) + model.location)
      receiveSize(size.width, size.height)
    }

    // Every input event from the remote side goes through receiveEvent, which needs a bound
    // session.
    model.events.advise(lifetime) { event ->
      if (logger.isTraceEnabled) logger.trace(
        decodeString(-1204533300 - 43207, -1204533300 - 33647, 54416031073895L.toInt()) + event +
        decodeString(-1204533300 - 43154, 1204533300 + 28360, 54416031073895L.toInt()) + model.location)
      receiveEvent(event)
    }

    model.visible.advise(lifetime) { visible ->
      if (logger.isTraceEnabled) logger.trace(
        decodeString(-539353050 + 13031, 539353050 - 22313, 46582675933808L.toInt()) + visible +
        decodeString(-539353050 + 13063, 539353050 + 2833, 46582675933808L.toInt()) + model.location)
      receiveVisibilityChange(visible)
    }

    // setGraphicsConfiguration ignores the value while unbound, so configurations that arrive
    // before bindTo are dropped.
    model.graphicsConfiguration.advise(lifetime) { cfg ->
      setGraphicsConfiguration(cfg.fromModel())
    }

    // Remote repaint requests reuse the local repaint, which is a no-op during layout or while
    // unbound.
    model.requestRepaint.set {
      if (logger.isTraceEnabled) logger.trace(
        decodeString(-151385850 - 61706, -151385850 - 54939, 119021982273152L.toInt()))
      repaint()
    }
    // Installed last, with the same lifetime as the other subscriptions.
    trackInputLocation()
  }

  /**
   * The base version always returns false, so receiveEvent stops after dispatching. An override
   * that returns true makes a key event be handed back through model.unprocessedKeyEvents.
   */
  protected open fun runWithKeyEventCatching(action: () -> Unit): Boolean {
    action()
    return false
  }

  /**
   * Remembered from the last dispatch that produced MOUSE_PRESSED and passed in only for Dragged
   * events, so a drag can be converted relative to its press.
   */
  private var lastMousePressedEvent: MouseEvent? = null

  /**
   * When the visibility comes from the model, the lock stays held while window.isVisible changes.
   * If that change reaches setVisible, setVisible sees the lock and does not write model.visible
   * back. Repainting is done only when there is an adapter to paint into.
   */
  private fun receiveVisibilityChange(v: Boolean) {
    val guard = this::reenterLock
    if (guard.get()) return
    guard.set(true)
    try {
      window.isVisible = v
      if (v && isBound) {
        window.repaint()
      }
    }
    finally {
      guard.set(false)
    }
  }

  private fun receiveEvent(event: LxEvent) {
    val session = session
    // Without a session there is no client to dispatch for, so the event is logged as an error and
    // dropped.
    if (session == null) {
      logger.error(decodeString(-522051810 - 36177, -522051810 - 23364, 121529872533640L.toInt()) + event +
                   decodeString(-522051810 - 36178, 522051810 + 39273, 121529872533640L.toInt()) + this)
      return
    }

    val catched = runWithKeyEventCatching {
      val isDragging = (event is LxMouseEvent && event.type == LxMouseEventType.Dragged)

      // The dispatch runs under the session's client id, so handlers reached from it see the
      // remote client and not the local one.
      val dispatched = ClientId.withClientId(session.clientId) {
        UnattendedHostEventHelper.convertAndDispatchLxEvent(session, event, window, lastMousePressedEvent.takeIf { isDragging })
      }
      if (dispatched?.id == MouseEvent.MOUSE_PRESSED) {
        lastMousePressedEvent = dispatched as MouseEvent
      }
    }
    // Only events marked as caught by runWithKeyEventCatching continue, and of those only key
    // events are fired back to the model.
    if (!catched) return
    if (event is LxKeyEvent) {
      model.unprocessedKeyEvents.fire(event)
    }
  }

  private fun receivePosition(p: Point) {
    // The early return applies only to a showing window. A hidden window is moved even to an equal
    // location, so its stored location is set before it is shown.
    if (window.isShowing && window.location == p) return

    val guard = this::reenterLock
    if (guard.get()) return
    guard.set(true)
    try {
      window.location = p
      if (window.isShowing) {
        // COMPONENT_MOVED is dispatched by hand through IdeEventQueue so that listeners learn of
        // the move while the window is showing.
        val event = ComponentEvent(window, ComponentEvent.COMPONENT_MOVED)
        IdeEventQueue.getInstance().dispatchEvent(event)
        window.repaint()
      }
    }
    finally {
      guard.set(false)
    }
  }

  open protected fun receiveSize(width: Int, height: Int) {
    // A non-positive dimension is ignored, so a size of (0, 300) leaves the window unchanged. The
    // check is against the content pane, not the window, because the model size describes the
    // content.
    val d = Dimension(width, height)
    if (width <= 0) return
    if (height <= 0) return
    if (contentPane.size == d) return
    val guard = this::reenterLock
    if (guard.get()) return
    guard.set(true)
    try {
      // Preferred sizes are set on the content pane and the window before window.size, so that
      // validate lays the content out to the new size.
      contentPane.preferredSize = d
      window.preferredSize = d
      window.size = d
      window.validate()
      window.repaint()
    }
    finally {
      guard.set(false)
    }
  }


  /**
   * There is no comparison with model.position: while the window is showing and no guarded update
   * is running, its current location is written every time. The return inside try still releases
   * the lock through finally.
   */
  fun sendPositionToClientIfNeeded() {
    val guard = this::reenterLock
    if (guard.get()) return
    guard.set(true)
    try {
      if (!window.isShowing) return
      val location = window.location
      val pLocation = location.toLx()
      if (logger.isTraceEnabled) logger.trace(
        decodeString(1854509430 + 55306, 1854509430 + 31729, 41727461830854L.toInt()) + model.position.valueOrNull +
        decodeString(1854509430 + 55313, -1854509430 - 41921, 41727461830854L.toInt()) + pLocation +
        decodeString(1854509430 + 55312, 1854509430 + 45621, 41727461830854L.toInt()) + model.location)
      if (paranoidLogger.isTraceEnabled) {
        paranoidLogger.trace(Throwable())
      }
      model.position.set(pLocation)
    }
    finally {
      guard.set(false)
    }
  }

  /**
   * The comparison is against model.size, the size last received, but the write goes to
   * model.preferredSize. For example, a model size of 800x600 with a content pane of 800x600 does
   * nothing; a content pane of 1024x600 triggers revalidate, if the window is showing, and then
   * sends 1024x600. initialSize replaces the content pane size when given.
   */
  open fun sendSizeToClientIfNeeded(initialSize: Dimension?) {
    val guard = this::reenterLock
    if (guard.get()) return
    guard.set(true)
    try {
      val currentSize = model.size.valueOrNull
      val newSize = initialSize ?: contentPane.size

      if (currentSize != null && currentSize.width == newSize.width && currentSize.height == newSize.height) return
      if (window.isShowing) {
        window.revalidate()
      }


      if (logger.isTraceEnabled) logger.trace(
        decodeString(678156180 + 56439, -678156180 - 49817, 38947441667400L.toInt()) + model.preferredSize.valueOrNull +
        decodeString(678156180 + 56438, 678287250 - 62935, 38947441667400L.toInt()) + newSize.toLx() +
        decodeString(678156180 + 56449, -678287250 + 58725, 38947441667400L.toInt()) + model.location)
      if (paranoidLogger.isTraceEnabled) {
        paranoidLogger.trace(Throwable())
      }
      model.preferredSize.set(newSize.toLx())
    }
    finally {
      guard.set(false)
    }
  }

  /**
   * Geometry is pushed before the adapter exists, so the model already has the window's position
   * and size when painting starts. The binding lifetime is the intersection of the adapter's
   * lifetime and the connection's, so it ends when either ends or when unbind terminates it.
   */
  fun bindTo(connection: LuxHostConnection) {
    if (logger.isTraceEnabled) logger.trace(
      decodeString(243659130 - 60461, 243659130 - 49624, 102044371606546L.toInt()) + this +
      decodeString(243659130 - 60462, 243659130 - 53679, 102044371606546L.toInt()) + connection)
    if (paranoidLogger.isTraceEnabled) {
      paranoidLogger.trace(Throwable())
    }

    // A second bind while bound only logs a warning. Call unbind first to switch connections.
    if (isBound) {
      logger.warn(decodeString(243659130 - 60463, -243659130 + 51991, 102044371606546L.toInt()))
      return
    }

    if (window.isShowing) {
      sendPositionToClientIfNeeded()
      sendSizeToClientIfNeeded(window.size)
    }

    // bracketIfAlive runs the first block only if the lifetime is still alive, and runs the second
    // on its termination. That second block undoes everything the first set up and clears
    // bindingLifetime.
    bindingLifetime = LifetimeDefinition(lifetime.intersect(connection.lifetime)).also { bindLifetime ->
      bindLifetime.bracketIfAlive(
        {
          graphicsAdapter = connection.bindAdapter(bindLifetime, this, model)
          LuxBackendLocalBindingManager.bindLocalComponentsIfNeeded(bindLifetime, this)
        },
        {
          graphicsAdapter?.dispose()
          graphicsAdapter = null
          bindingLifetime = null
        }
      )
    }
    // This must follow the bracket, because setGraphicsConfiguration returns without effect while
    // graphicsAdapter is null.
    guessInitialGraphicsConfiguration()

    repaint()
  }

  fun unbind() {
    if (logger.isTraceEnabled) logger.trace(
      decodeString(1027588800 + 13548, 1027588800 - 14817, 43152564006644L.toInt()) + this)
    if (!isBound) {
      logger.warn(decodeString(1027588800 + 13551, 1027588800 + 2802, 43152564006644L.toInt()))
      return
    }

    // Termination runs the bracket's cleanup in bindTo, which disposes the adapter and clears
    // graphicsAdapter and bindingLifetime.
    bindingLifetime?.terminate()
  }

  /**
   * While unbound, each call returns a new 1x1 image, so nothing drawn into it reaches the client.
   */
  fun getImageProxy(): Image = graphicsAdapter?.backBuffer ?: createMockBuffer()

  fun getGraphicsConfiguration() = window.graphicsConfiguration

  fun getColorModel(): ColorModel = window.graphicsConfiguration.colorModel

  /**
   * While unbound, each call creates a new 1x1 image and draws into that, so the drawing is
   * discarded.
   */
  fun getGraphics(): Graphics2D = graphicsAdapter?.createGraphics() ?: createMockBuffer().createGraphics()

  /**
   * Null while unbound.
   */
  fun getFontMetrics(font: Font): FontMetrics? = graphicsAdapter?.getFontMetrics(font)

  /**
   * The three style setters below are no-ops while unbound; the values are not kept for a later
   * bind.
   */
  fun setForeground(c: Color) {
    graphicsAdapter?.setColor(c)
  }

  fun setBackground(c: Color) {
    graphicsAdapter?.setBackground(c)
  }

  fun setFont(f: Font) {
    graphicsAdapter?.setFont(f)
  }

  /**
   * Terminating the lifetime ends the binding and all model subscriptions before focus is moved.
   */
  fun dispose() {
    if (logger.isTraceEnabled) logger.trace(
      decodeString(-1941670980 + 53236, -1941670980 + 42309, 93804439083751L.toInt()) + this)

    lifetime.terminate()
    restoreFocus()
  }

  /**
   * Acts only if the window itself owns focus or the focus owner's path to the root contains the
   * window. Focus elsewhere is left alone.
   */
  private fun restoreFocus() {
    val focusManager = IdeFocusManager.getGlobalInstance()
    if (!window.isFocusOwner) {
      val isFocusInside = focusManager.focusOwner?.pathToRoot()?.any { it == window } ?: false
      if (!isFocusInside) return
    }
    focusManager.requestDefaultFocus(false)
  }


  /**
   * getLocationOnScreen returns window.location, so the bounds passed on are the window bounds
   * positioned at that location.
   */
  private fun guessInitialGraphicsConfiguration() {
    val bounds = window.bounds.apply {
      location = getLocationOnScreen()
    }
    val env = IdeGraphicsEnvironment.getInstance()
    setGraphicsConfiguration(env.findGraphicsConfigurationFor(bounds))
  }

  /**
   * The configuration is applied only when bound, non-null, a LuxGraphicsConfiguration, and
   * different from the window's current one. The window has no public setter for it, so it is set
   * through AWTAccessor, then on the adapter, and then both sides are repainted.
   */
  fun setGraphicsConfiguration(gc: GraphicsConfiguration?): Boolean {
    val graphicsAdapter = this.graphicsAdapter ?: return false
    if (gc == null) return false
    if (gc !is LuxGraphicsConfiguration) return false
    if (gc == window.graphicsConfiguration) return false
    if (logger.isTraceEnabled) logger.trace(
      decodeString(-570940920 - 3657, -570940920 + 10876, 78502841305838L.toInt()) + this +
      decodeString(-570940920 - 3658, 570940920 + 3450, 78502841305838L.toInt()) + gc)
    if (paranoidLogger.isTraceEnabled) {
      paranoidLogger.trace(Throwable())
    }
    AWTAccessor.getComponentAccessor().setGraphicsConfiguration(window, gc)
    graphicsAdapter.setGraphicsConfiguration(gc)
    if (window.isVisible) window.repaint()
    repaint()
    return false
  }

  fun setVisible(v: Boolean) {
    // Becoming visible first tries to bind, so the repaint at the end has an adapter to paint into
    // when a connection is available.
    if (v && !isBound) {
      LuxHostService.getInstance().bindIfPossible(this)
    }
    // An unset model visibility counts as false, so hiding a window that was never shown returns
    // here.
    if (v == window.isVisible && v == (model.visible.valueOrDefault(false))) {
      return
    }

    if (logger.isTraceEnabled) {
      logger.trace(
        decodeString(-1586078070 - 7991, -1586078070 + 1752, 56335499945472L.toInt()) + model.visible.valueOrNull +
        decodeString(-1586078070 - 8008, -1586078070 + 3177, 56335499945472L.toInt()) + v +
        decodeString(-1586078070 - 7981, 1586078070 - 6875, 56335499945472L.toInt()) + model.location)
    }
    if (paranoidLogger.isTraceEnabled) {
      paranoidLogger.trace(Throwable())
    }
    window.isVisible = v

    // The lock is held when the call comes from receiveVisibilityChange. Skipping the model write
    // then keeps the remote's own change from being sent back to it.
    val guard = this::reenterLock
    if (!guard.get()) {
      guard.set(true)
      try {
        model.visible.set(v)
      }
      finally {
        guard.set(false)
      }
    }

    if (v) {
      repaint()
    }
  }

  /**
   * Returns true at once if the child already owns focus. Otherwise the window acts as the
   * heavyweight target in IdeKeyboardFocusManagerPeer.deliverFocus.
   */
  fun requestFocus(
    lightweightChild: Component,
    temporary: Boolean,
    focusedWindowChangeAllowed: Boolean,
    time: Long,
    cause: FocusEvent.Cause
  ): Boolean {
    val oldFocusedComponent = KeyboardFocusManager.getCurrentKeyboardFocusManager().focusOwner
    if (oldFocusedComponent == lightweightChild) {
      return true
    }

    return IdeKeyboardFocusManagerPeer.deliverFocus(
      oldFocusedComponent,
      lightweightChild,
      window,
      temporary,
      focusedWindowChangeAllowed,
      time,
      cause
    )
  }

  fun flush() {
    graphicsAdapter?.flush()
  }

  /**
   * A repaint skipped during layout is made up for by notifyLayoutFinish, which repaints a visible
   * window. When bound, the whole window is painted into a fresh adapter graphics and then
   * flushed.
   */
  fun repaint() {
    if (isInLayout) {
      return
    }

    if (!isBound) {
      return
    }

    val d = graphicsAdapter?.createGraphics()
    paint(d)
    graphicsAdapter?.flush()
  }

  /**
   * Falls back to the default cursor when no component is under the mouse.
   */
  fun updateCursor() {
    val cursor = IdeMouseInfoPeer.getComponentUnderCursor()?.cursor ?: Cursor.getDefaultCursor()
    model.cursor.set(cursor.toLx())
  }

  fun paint(g: Graphics?) {
    window.paint(g)
  }

  fun print(g: Graphics?) {
    window.print(g)
  }

  /**
   * Returns the window location itself; no conversion to screen coordinates is made.
   */
  fun getLocationOnScreen() = window.location

  /**
   * The current size is reported as the minimum size.
   */
  fun getMinimumSize() = window.size

  fun notifyLayoutStarts() {
    isInLayout = true
  }

  fun notifyLayoutFinish() {
    // The flag is cleared before the queued actions run, so an action that calls
    // runOrQueueAfterLayout or repaint runs immediately instead of being queued onto the list
    // being iterated.
    isInLayout = false

    afterLayoutActions.forEach { it.invoke() }
    afterLayoutActions.clear()

    if (!window.isVisible) return
    window.repaint()
  }

  /**
   * Runs at once when no layout is in progress. Otherwise the runnable runs, in queue order, in
   * the next notifyLayoutFinish.
   */
  fun runOrQueueAfterLayout(runnable: () -> Unit) {
    if (!isInLayout) {
      runnable.invoke()
      return
    }
    afterLayoutActions += runnable
  }

  companion object {
    /**
     * The counter lives in the companion object, so local component ids are unique across all
     * adapters, not per panel.
     */
    private var localComponentCounter: Int = 0

    private val encodedStrings: Array<String?>
    /**
     * The table holds 51 strings. Each is decoded on first use and cached here.
     */
    private val decodedStrings = arrayOfNulls<String>(51)

    // Unpacks the string table: each blob holds segments, the first of a fixed length,
    // every following one prefixed by a char giving its length.
    init {
      val strings = arrayOfNulls<String>(51)
      var count = 0
      for ((packed, firstLength, blobKey) in listOf(Triple("", 13, 79), Triple("", 15, 45))) {
        var segmentLength = firstLength
        var offset = 0
        while (true) {
          val chars = packed.substring(offset, offset + segmentLength).toCharArray()
          for (j in chars.indices) {
            val mask = when (j % 7) {
              0 -> 125
              1 -> 88
              2 -> 45
              3 -> 77
              4 -> 119
              5 -> 64
              else -> 37
            }
            // The mask cycles through seven values by the character's position within its segment
            // and is combined with the blob's own key.
            chars[j] = (chars[j].code xor (blobKey xor mask)).toChar()
          }
          strings[count++] = String(chars).intern()
          offset += segmentLength
          if (offset >= packed.length) break
          // After a segment, the next character gives the length of the following segment and is
          // then skipped.
          segmentLength = packed[offset].code
          offset++
        }
      }
      encodedStrings = strings
    }

    /**
     * The index is the low 16 bits of key xor salt xor a constant. The first character's low byte
     * selects a shift from a fixed 256-entry table. Two running keys, one for even and one for odd
     * positions, start from bytes of seed xor salt minus the shift.
     */
    private fun decodeString(key: Int, seed: Int, salt: Int): String {
      val index = (key xor salt xor 0x594d) and 0xffff
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        val shift = when (chars[0].code and 0xff) {
          0 -> 200
          1 -> 107
          2 -> 75
          3 -> 160
          4 -> 24
          5 -> 87
          6 -> 175
          7 -> 196
          8 -> 77
          9 -> 228
          10 -> 59
          11 -> 187
          12 -> 3
          13 -> 6
          14 -> 12
          15 -> 208
          16 -> 134
          17 -> 7
          18 -> 49
          19 -> 198
          20 -> 137
          21 -> 113
          22 -> 140
          23 -> 229
          24 -> 101
          25 -> 173
          26 -> 98
          27 -> 114
          28 -> 166
          29 -> 238
          30 -> 85
          31 -> 54
          32 -> 94
          33 -> 120
          34 -> 177
          35 -> 4
          36 -> 74
          37 -> 193
          38 -> 76
          39 -> 136
          40 -> 18
          41 -> 164
          42 -> 44
          43 -> 165
          44 -> 127
          45 -> 172
          46 -> 150
          47 -> 171
          48 -> 131
          49 -> 194
          50 -> 37
          51 -> 133
          52 -> 63
          53 -> 34
          54 -> 86
          55 -> 199
          56 -> 121
          57 -> 47
          58 -> 225
          59 -> 81
          60 -> 192
          61 -> 233
          62 -> 64
          63 -> 66
          64 -> 211
          65 -> 111
          66 -> 253
          67 -> 19
          68 -> 56
          69 -> 25
          70 -> 252
          71 -> 70
          72 -> 242
          73 -> 182
          74 -> 106
          75 -> 216
          76 -> 123
          77 -> 234
          78 -> 206
          79 -> 170
          80 -> 149
          81 -> 30
          82 -> 163
          83 -> 53
          84 -> 139
          85 -> 159
          86 -> 93
          87 -> 222
          88 -> 48
          89 -> 13
          90 -> 105
          91 -> 168
          92 -> 231
          93 -> 29
          94 -> 61
          95 -> 116
          96 -> 92
          97 -> 227
          98 -> 108
          99 -> 39
          100 -> 197
          101 -> 8
          102 -> 99
          103 -> 220
          104 -> 26
          105 -> 2
          106 -> 235
          107 -> 243
          108 -> 154
          109 -> 181
          110 -> 84
          111 -> 138
          112 -> 219
          113 -> 244
          114 -> 42
          115 -> 36
          116 -> 248
          117 -> 147
          118 -> 250
          119 -> 210
          120 -> 103
          121 -> 83
          122 -> 0
          123 -> 1
          124 -> 161
          125 -> 40
          126 -> 214
          127 -> 62
          128 -> 241
          129 -> 183
          130 -> 130
          131 -> 109
          132 -> 178
          133 -> 203
          134 -> 100
          135 -> 188
          136 -> 112
          137 -> 184
          138 -> 115
          139 -> 122
          140 -> 69
          141 -> 9
          142 -> 143
          143 -> 104
          144 -> 186
          145 -> 10
          146 -> 38
          147 -> 245
          148 -> 237
          149 -> 191
          150 -> 71
          151 -> 217
          152 -> 28
          153 -> 20
          154 -> 176
          155 -> 90
          156 -> 254
          157 -> 11
          158 -> 190
          159 -> 68
          160 -> 215
          161 -> 255
          162 -> 249
          163 -> 125
          164 -> 155
          165 -> 21
          166 -> 46
          167 -> 17
          168 -> 185
          169 -> 247
          170 -> 51
          171 -> 129
          172 -> 152
          173 -> 151
          174 -> 43
          175 -> 89
          176 -> 204
          177 -> 32
          178 -> 246
          179 -> 224
          180 -> 117
          181 -> 212
          182 -> 91
          183 -> 236
          184 -> 132
          185 -> 58
          186 -> 50
          187 -> 118
          188 -> 110
          189 -> 35
          190 -> 78
          191 -> 65
          192 -> 144
          193 -> 232
          194 -> 96
          195 -> 239
          196 -> 14
          197 -> 57
          198 -> 195
          199 -> 179
          200 -> 79
          201 -> 73
          202 -> 95
          203 -> 45
          204 -> 128
          205 -> 213
          206 -> 202
          207 -> 5
          208 -> 162
          209 -> 67
          210 -> 240
          211 -> 223
          212 -> 31
          213 -> 55
          214 -> 23
          215 -> 126
          216 -> 158
          217 -> 119
          218 -> 124
          219 -> 16
          220 -> 22
          221 -> 146
          222 -> 207
          223 -> 174
          224 -> 205
          225 -> 52
          226 -> 145
          227 -> 82
          228 -> 156
          229 -> 15
          230 -> 209
          231 -> 88
          232 -> 230
          233 -> 102
          234 -> 142
          235 -> 141
          236 -> 180
          237 -> 221
          238 -> 27
          239 -> 135
          240 -> 157
          241 -> 148
          242 -> 97
          243 -> 80
          244 -> 189
          245 -> 72
          246 -> 218
          247 -> 33
          248 -> 226
          249 -> 167
          250 -> 60
          251 -> 201
          252 -> 153
          253 -> 41
          254 -> 251
          else -> 169
        }
        val mixed = seed xor salt
        // Subtraction can go negative and is wrapped into 0..255. For example, a low byte of 10
        // with a shift of 200 gives -190 + 256 = 66.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            // After each character its key is rotated right by three bits within a byte and xored
            // with the decoded character. Each output therefore depends on all earlier characters
            // at the same parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
          }
          else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
          }
        }
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }

  /**
   * The entry is added under the caller's lifetime, so it lives only as long as that lifetime,
   * independently of this adapter's own lifetime.
   */
  fun addLocalComponent(lifetime: Lifetime, localComponentModel: LxLocalComponent): LxLocalComponentId {
    val id = LxLocalComponentId(localComponentCounter++)

    model.localComponents.addUnique(lifetime, id, localComponentModel)
    if (logger.isTraceEnabled) logger.trace(
      decodeString(272887740 - 43001, -272887740 + 31292, 132113466859178L.toInt()) + localComponentModel::class.java.name +
      decodeString(272887740 - 43002, 272887740 - 39697, 132113466859178L.toInt()) + id +
      decodeString(272887740 - 42946, -272887740 + 44786, 132113466859178L.toInt()) + this)
    return id
  }

  private fun trackInputLocation() {
    val localWindow = window
    // The listener object receives this adapter and is driven by keyboard focus changes within the
    // window.
    trackFocusedComponentInWindow(localWindow, lifetime, LuxComponentAdapterTrackInputLocationClosure(this))
  }

  /**
   * If the lifetime is already terminated, nothing is registered. On termination the listener is
   * removed and then given null, so it sees no focused component afterwards.
   */
  private fun trackFocusedComponentInWindow(window: Window, lifetime: Lifetime, listener: Consumer<Component?>) {
    val focusManager = KeyboardFocusManager.getCurrentKeyboardFocusManager()
    val kfmListener = LuxComponentAdapterTrackFocusedComponentInWindowKfmListenerClosure(focusManager, window, listener)
    lifetime.bracketIfAlive(
      { focusManager.addPropertyChangeListener(kfmListener) },
      {
        focusManager.removePropertyChangeListener(kfmListener)
        listener.accept(null)
      }
    )
  }

  /**
   * Returns 0 while unbound.
   */
  fun drawOperationsCollected(): Int = graphicsAdapter?.drawOperationsCollected() ?: 0

  /**
   * Returns null while unbound, since there is no adapter to clear.
   */
  fun clearDrawOperations() = graphicsAdapter?.clear()

  /**
   * A 1x1 RGB image compatible with the window's graphics configuration, used as the target for
   * graphics calls while unbound.
   */
  private fun createMockBuffer(): BufferedImage = ImageUtil.createImage(getGraphicsConfiguration(),
                                                                        1,
                                                                        1,
                                                                        BufferedImage.TYPE_INT_RGB)

  /**
   * The state text is chosen by isBound and followed by luxId and the window's simple class name,
   * so log lines can tell apart adapters that share a window type.
   */
  override fun toString(): String {
    val state = if (isBound) {
      decodeString(1949535180 + 44889, -1949535180 - 30598, 79673592930895L.toInt())
    }
    else {
      decodeString(1949535180 + 44894, -1949535180 - 61993, 79673592930895L.toInt())
    }
    return this::class.java.simpleName + "" + state +
           decodeString(1949535180 + 44895, -1949535180 - 58846, 79673592930895L.toInt()) + luxId +
           decodeString(1949535180 + 44892, -1949535180 - 44612, 79673592930895L.toInt()) +
           window::class.java.simpleName + ""
  }
}
