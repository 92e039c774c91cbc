/*
 * Keeps a Swing LuxFrontendPanel and its remote LxPanel model in step in both directions. Model
 * properties such as sizes, cursor, local components and graphics configuration are applied to the
 * panel as they arrive. Panel size, position and visibility are pushed back through the update
 * methods. Each change is reported to signalListeners as received or sent. All subscriptions live
 * on the constructor's lifetime, and rendering goes through one LuxRenderer that is refreshed
 * whenever the panel starts showing, becomes visible or its graphics configuration changes.
 */
package com.jetbrains.thinclient.lux.adapter

import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.trace
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.util.registry.RegistryValue
import com.intellij.openapi.util.registry.RegistryValueListener
import com.intellij.platform.split.connection.stats.entity.data.StatisticsData
import com.intellij.platform.split.connection.stats.wire.StatisticsDataCollection
import com.intellij.ui.ScreenUtil
import com.intellij.util.ui.UIUtil
import com.intellij.util.ui.update.MergingUpdateQueue
import com.intellij.util.ui.update.Update
import com.jetbrains.rd.framework.impl.startAndAdviseSuccess
import com.jetbrains.rd.ide.model.LuxLayoutSource
import com.jetbrains.rd.ide.model.LxLocalComponent
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.ide.model.LxWindow
import com.jetbrains.rd.platform.codeWithMe.lux.fromLx
import com.jetbrains.rd.platform.codeWithMe.lux.toLx
import com.jetbrains.rd.util.addUnique
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.valueOrDefault
import com.jetbrains.thinclient.lux.LuxClientService
import com.jetbrains.thinclient.lux.local.LuxFrontendLocalComponentBinder
import com.jetbrains.thinclient.lux.rendering.LuxRenderer
import com.jetbrains.thinclient.lux.rendering.LuxRendererListener
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import com.jetbrains.thinclient.ui.addDisplayChangeListener
import com.jetbrains.thinclient.unattendedHost.toModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.GraphicsConfiguration
import java.awt.Rectangle
import java.awt.event.HierarchyEvent
import java.awt.event.HierarchyListener
import java.util.ArrayList
import javax.swing.SwingUtilities

/**
 * Everything registered in init is tied to lifetime, so terminating it detaches the adapter from
 * both panel model and renderer without explicit cleanup.
 */
class LuxFrontendPanelAdapter(
  private val lifetime: Lifetime,
  private val panel: LuxFrontendPanel,
  private val model: LxPanel
) {
  private val logger: Logger = Logger.getInstance(LuxFrontendPanelAdapter::class.java)
  /**
   * Separate logger category; when its trace level is on, setVisible, updatePositionForModel,
   * doUpdateSizeForModel and forceHostToRepaint log a Throwable so the caller's stack appears in
   * the log.
   */
  private val paranoidLogger: Logger = Logger.getInstance(decryptString(-166065690 - -26147, 166065690 - 18487, 42627716467198L.toInt()) + LuxFrontendPanelAdapter::class.java.name)

  /**
   * Looked up on every access rather than cached.
   */
  private val clientService: LuxClientService get() = LuxClientService.getInstance()

  /**
   * Listeners run synchronously, in list order, on the calling thread; used for model-to-panel
   * changes.
   */
  private fun notifyListenersReceived(name: String, value: Any?) {
    signalListeners.forEach { it.signalReceived(name, value) }
  }

  /**
   * Counterpart of notifyListenersReceived for values the panel pushes to the model.
   */
  private fun notifyListenersSent(name: String, value: Any?) {
    signalListeners.forEach { it.signalSent(name, value) }
  }

  /**
   * Must be initialised before the init block below, because the advise callbacks there call
   * notifyListenersReceived and may fire at once; Kotlin runs initialisers and init blocks in
   * textual order.
   */
  val signalListeners: MutableList<LuxFrontendPanel.LuxComponentSignalListener> = ArrayList()

  /**
   * The registration is scoped to the given lifetime, which may end earlier than the adapter's
   * own.
   */
  fun addRendererListener(lifetime: Lifetime, listener: LuxRendererListener) {
    renderer.listeners.addUnique(lifetime, listener)
  }

  /**
   * Merge window for size pushes; 0 makes updateSizeForModel send every change synchronously.
   */
  private val resizingTimespan: RegistryValue = Registry.get(decryptString(-166065690 - -26149, -166065690 - -5042, 42627716467198L.toInt()))
  /**
   * Created active, so queued ResizeUpdates run after the merge window without waiting for any
   * component to show.
   */
  private val resizingQueue = MergingUpdateQueue(decryptString(-166065690 - -26148, -166065690 - 1270, 42627716467198L.toInt()),
                                                   resizingTimespan.asInteger(),
                                                   true,
                                                   MergingUpdateQueue.ANY_COMPONENT)
  /**
   * Declared above init because init (through updateRenderer) uses it.
   */
  private val renderer = LuxRenderer(lifetime, panel, model.graphics)

  init {
    // Host-supplied minimum size is applied and revalidated so the parent layout takes it into
    // account.
    this.model.minimumSize.advise(lifetime) { it ->
      val stringKey = 73864976900408L.toInt()
      logger.trace { decryptString(-129366090 - -4382, 129366090 - 23550, stringKey) + it + decryptString(-129366090 - -4389, 129366090 - 12312, stringKey) + this.model.location }
      notifyListenersReceived(decryptString(-129366090 - -4405, 129366090 - 20525, stringKey), it)
      panel.minimumSize = it.fromLx()
      panel.revalidate()
    }

    this.model.maximumSize.advise(lifetime) { it ->
      val stringKey = 26327272891856L.toInt()
      logger.trace { decryptString(876596160 + 20545, 876596160 + (-22519).toChar().code, stringKey) + it + decryptString(876596160 + 20595, -876596160 - 26470, stringKey) + this.model.location }
      notifyListenersReceived(decryptString(876596160 + 20544, 876596160 + 20496, stringKey), it)
      panel.maximumSize = it.fromLx()
      panel.revalidate()
    }

    // Unlike minimum and maximum, a preferred-size change also repaints and, for a window model,
    // resizes the window.
    this.model.preferredSize.advise(lifetime) { it ->
      val stringKey = 115732479230018L.toInt()
      logger.trace { decryptString(-290451120 - 6075, 290451120 + 24095, stringKey) + it + decryptString(-290451120 - 6063, 290451120 + 15000, stringKey) + this.model.location }
      notifyListenersReceived(decryptString(-290451120 - 6076, 290451120 + 5744, stringKey), it)
      panel.preferredSize = it.fromLx()
      panel.revalidate()
      panel.repaint()

      when (model) {
        is LxWindow -> {
          // Null while the panel is not inside a window, in which case only the panel itself is
          // updated.
          val awb = SwingUtilities.windowForComponent(panel)

          if (awb != null) {
            // pack resizes the window to the new preferred size; the bounds are then clamped so
            // the result stays on screen.
            awb.pack()

            val rect: Rectangle = awb.bounds
            // fitToScreen adjusts rect in place, which is why the same rect is assigned back.
            ScreenUtil.fitToScreen(rect);
            awb.bounds = rect;
          }
        }
        else -> Unit
      }
    }

    this.model.cursor.advise(lifetime) { it ->
      val stringKey = 59846963745330L.toInt()
      notifyListenersReceived(decryptString(-889441020 - -14051, 889441020 + 6200, stringKey), it)
      UIUtil.setCursor(panel, it.fromLx())
    }

    panel.addComponentListener(LuxPanelResizeListener(panel))
    panel.addHierarchyListener(LuxPanelParentListener(lifetime, panel))

    // Live registry changes retune the merge window; the listener is disposed together with
    // lifetime.
    resizingTimespan.addListener(object : RegistryValueListener {
      override fun afterValueChanged(value: RegistryValue) {
        resizingQueue.setMergingTimeSpan(value.asInteger())
      }
    }, lifetime.createNestedDisposable())

    // Each local component gets its own viewLifetime that ends when it leaves the collection,
    // undoing everything bindLocalComponent set up for it.
    this.model.localComponents.view(lifetime) { viewLifetime, _, lcModel ->
      bindLocalComponent(viewLifetime, lcModel)
    }

    panel.addHierarchyListener(object : HierarchyListener {
      override fun hierarchyChanged(e: HierarchyEvent) {
        // Only the SHOWING_CHANGED bit matters, and only the transition to showing refreshes the
        // renderer; hiding does nothing here.
        if (e.changeFlags.and(HierarchyEvent.SHOWING_CHANGED.toLong()) != 0L) {
          if (!panel.isShowing) return
          updateRenderer()
        }
      }
    })

    // Only GraphicsConfiguration values are forwarded; a null or other new value is dropped by the
    // safe cast.
    panel.addPropertyChangeListener(decryptString(-166065690 - -26143, -166065690 - -6660, 42627716467198L.toInt())) { e ->
      val stringKey = 98129070843691L.toInt()
      (e.newValue as? GraphicsConfiguration)?.let {
        val graphicsConfigurationModel = it.toModel()

        if (logger.isTraceEnabled) {
          logger.trace(decryptString(-1953074070 - -(-5496).toChar().code, 1953074070 - (-10600).toChar().code, stringKey) + model +
                       decryptString(-1953074070 - -(-5495).toChar().code, -1953074070 - -(-16795).toChar().code, stringKey) + graphicsConfigurationModel)
        }

        this.model.graphicsConfiguration.set(graphicsConfigurationModel)
      }
    }

    // Display changes can arrive off the EDT, so the panel is read on the EDT; a panel without a
    // graphics configuration yet is skipped.
    addDisplayChangeListener(lifetime) {
      UIUtil.invokeLaterIfNeeded {
        val stringKey = 120243694970917L.toInt()
        val gc = panel.graphicsConfiguration ?: return@invokeLaterIfNeeded
        val graphicsConfigurationModel = gc.toModel()

        if (logger.isTraceEnabled) {
          logger.trace(decryptString(-1790547270 - 22720, -1790547270 - -4195, stringKey) + model +
                       decryptString(-1790547270 - 22719, -1790547270 - 24785, stringKey) + graphicsConfigurationModel)
        }

        model.graphicsConfiguration.set(graphicsConfigurationModel)
      }
    }

    // Whichever side changes the configuration, the renderer is rebuilt for it.
    this.model.graphicsConfiguration.advise(lifetime) {
      updateRenderer()
    }
  }

  /**
   * Bind a local component to the frontend panel.
   */
  private fun bindLocalComponent(lifetime: Lifetime, lcModel: LxLocalComponent) {
    // The received signal is sent before a binder is searched, so listeners see the component even
    // if no binder accepts it.
    val stringKey = 101596045512169L.toInt()
    if (logger.isTraceEnabled) {
      logger.trace(decryptString(1405856820 + 2013, 1405856820 - 9592, stringKey) + lcModel::class.simpleName +
                   decryptString(1405856820 + 2018, -1405856820 - 15376, stringKey) + model.location)
    }

    notifyListenersReceived(decryptString(1405856820 + 2019, -1405856820 - 9026, stringKey), lcModel)

    // The first registered binder whose accept returns true wins, so extension order decides; with
    // none, the component is left unbound and nothing is added to the panel.
    val binder = LuxFrontendLocalComponentBinder.EP_NAME.extensionList.firstOrNull { binder ->
      binder.accept(lcModel)
    } ?: return

    val component = binder.bind(lifetime, lcModel, panel)

    // Bounds are applied directly to the component, relative to the panel, independent of the
    // panel's layout manager.
    lcModel.bounds.advise(lifetime) { bounds ->
      val boundsStringKey = 90354229894288L.toInt()
      if (logger.isTraceEnabled) {
        logger.trace(decryptString(-1002816570 + -(-10631).toChar().code, -1002947640 - -(-13034).toChar().code, boundsStringKey) + bounds +
                     decryptString(-1002816570 + -(-10669).toChar().code, 1002816570 + (-3744).toChar().code, boundsStringKey) + lcModel.location)
      }

      notifyListenersReceived(decryptString(-1002816570 + -(-10637).toChar().code, -1002947640 - -(-8709).toChar().code, boundsStringKey) + lcModel.location +
                              decryptString(-1002816570 + -(-10636).toChar().code, 1002947640 - (-5826).toChar().code, boundsStringKey), bounds)
      component.bounds = bounds.fromLx()
      component.revalidate()
    }

    lcModel.visible.advise(lifetime) { v ->
      val visibleStringKey = 103828252533110L.toInt()
      if (logger.isTraceEnabled) {
        logger.trace(decryptString(-1713084900 + -(-12955).toChar().code, 1713084900 + (-27000).toChar().code, visibleStringKey) + v +
                     decryptString(-1713084900 + -(-12921).toChar().code, 1713084900 + (-20840).toChar().code, visibleStringKey) + lcModel.location)
      }

      notifyListenersReceived(decryptString(-1713084900 + -(-12954).toChar().code, -1713084900 + -(-15592).toChar().code, visibleStringKey) + lcModel.location +
                              decryptString(-1713084900 + -(-12949).toChar().code, 1713084900 + 30606, visibleStringKey), v)
      component.isVisible = v
    }

    // The component is added only if the lifetime is still alive and is removed when it
    // terminates, so it cannot outlive its model.
    lifetime.bracketIfAlive({
      panel.add(component)
    }, {
      panel.remove(component)
    })
  }

  /**
   * Stays null until enableStatisticsGathering succeeds.
   */
  var statisticsData: StatisticsData? = null
    private set

  /**
   * Sends visibility to the model; for true, the renderer is refreshed before the model is set.
   */
  fun setVisible(v: Boolean) {
    val stringKey = 61343376934629L.toInt()
    if (logger.isTraceEnabled) {
      // Read before the set below, so the trace shows the old and new values.
      val modelValue = model.visible.valueOrNull
      logger.trace(decryptString(1640996400 - (-8424).toChar().code, 1640996400 - (-8507).toChar().code, stringKey) + modelValue +
                   decryptString(1640996400 - (-8425).toChar().code, -1640865330 + -(-3220).toChar().code, stringKey) + v +
                   decryptString(1640996400 - (-8406).toChar().code, -1640865330 + -(-3617).toChar().code, stringKey) + this.model.location)
    }

    if (this.paranoidLogger.isTraceEnabled) {
      paranoidLogger.trace(Throwable())
    }

    notifyListenersSent(decryptString(1640996400 - (-8407).toChar().code, 1640996400 - (-24616).toChar().code, stringKey), v)
    when (v) {
      true -> updateRenderer()
      else -> {}
    }
    this.model.visible.set(v)
  }

  /**
   * Each instance gets a fresh identity object, so merging relies only on canEat: a newer
   * ResizeUpdate absorbs any pending one, and a burst of resizes ends in a single push.
   */
  private inner class ResizeUpdate : Update(Object()) {
    override fun run() {
      // The size is read when the update runs, not when it was queued, so the latest panel size is
      // sent.
      launchOnEDT {
        doUpdateSizeForModel()
      }
    }
    override fun canEat(update: Update): Boolean = update is ResizeUpdate
  }

  /**
   * Reports false while the model has no visibility value yet.
   */
  val isVisible: Boolean get() = model.visible.valueOrDefault(false)

  /**
   * Precondition: wire statistics exist and collect per entity; otherwise require throws
   * IllegalArgumentException. A null wireStats compares unequal and fails there, before the !!
   * below.
   */
  fun enableStatisticsGathering() {
    val stringKey = 89115071970496L.toInt()
    require(clientService.wireStats?.getStatisticsDataCollection() == StatisticsDataCollection.PerEntity) {
      decryptString(1204533300 - (-3309).toChar().code, -1204533300 - -(-2974).toChar().code, stringKey)
    }
    statisticsData = clientService.wireStats!!.getStatisticsData(model.rdid)
  }

  fun updatePositionForModel() {
    val stringKey = 83235876259059L.toInt()
    // locationOnScreen throws IllegalComponentStateException when the panel is not showing, so
    // callers must only invoke this while it is on screen.
    val pos = panel.locationOnScreen
    notifyListenersSent(decryptString(589946070 + 8253, -589946070 - 704, stringKey), pos.toLx())

    if (logger.isTraceEnabled) {
      logger.trace(decryptString(589946070 + 8254, -589946070 - -7332, stringKey) + model.position.valueOrNull +
                   decryptString(589946070 + 8255, 589946070 - 20254, stringKey) + pos.toLx() +
                   decryptString(589946070 + 8250, -589946070 - -2767, stringKey) + this.model.location)
    }

    if (this.paranoidLogger.isTraceEnabled) {
      paranoidLogger.trace(Throwable())
    }
    model.position.set(pos.toLx())
  }

  /**
   * Does nothing when the model already holds the panel size. The first size (model value null)
   * goes out immediately even with a merge window, for example a 0 to 800x600 change; later
   * changes are queued unless the window is 0.
   */
  fun updateSizeForModel() {
    if (panel.size.toLx() != model.size.valueOrNull) {
      val isFirstTime = model.size.valueOrNull == null
      // For a frontend-laid-out panel, the first size push also makes it visible, which refreshes
      // the renderer and sets model visibility.
      if (model.layoutSource == LuxLayoutSource.Frontend && !isVisible) setVisible(true)
      when {
        isFirstTime -> doUpdateSizeForModel()
        resizingTimespan.asInteger() != 0 -> resizingQueue.queue(ResizeUpdate())
        else -> doUpdateSizeForModel()
      }
    }
  }

  private fun doUpdateSizeForModel() {
    val stringKey = 74982757296844L.toInt()
    val size = panel.size
    // Sizes of 1 pixel or less in either dimension, such as 1x300 during an early layout pass, are
    // not sent; the model keeps its previous size.
    if (size.width <= 1) return
    if (size.height <= 1) return
    notifyListenersSent(decryptString(-1218164580 + -(-2700).toChar().code, 1218164580 + (-2003).toChar().code, stringKey), size.toLx())

    if (logger.isTraceEnabled) {
      logger.trace(decryptString(-1218164580 + -(-2699).toChar().code, 1218295650 - (-10786).toChar().code, stringKey) + model.size.valueOrNull +
                   decryptString(-1218164580 + -(-2702).toChar().code, -1218295650 - -(-9495).toChar().code, stringKey) + size.toLx() +
                   decryptString(-1218164580 + -(-2707).toChar().code, 1218164580 + (-13214).toChar().code, stringKey) + this.model.location)
    }

    if (this.paranoidLogger.isTraceEnabled) {
      paranoidLogger.trace(Throwable())
    }

    model.size.set(size.toLx())
  }

  /**
   * No-op once the lifetime has terminated, so late hierarchy or display events cannot touch a
   * disposed renderer.
   */
  fun updateRenderer() {
    lifetime.executeIfAlive {
      renderer.updateRenderer()
    }
  }

  fun paintComponent(g: Graphics) {
    // Assumes Swing passes a Graphics2D, as it does for normal painting; any other Graphics throws
    // ClassCastException.
    renderer.draw(g as Graphics2D)
  }

  /**
   * Runs on the EDT in the lifetime's scope, so the job is cancelled when the lifetime ends.
   * ModalityState.any lets it run while a modal dialog is open.
   */
  protected fun launchOnEDT(runnable: () -> Unit): Job = lifetime.coroutineScope.launch(Dispatchers.EDT + ModalityState.any().asContextElement(),
                                                                                      block = LuxFrontendPanelAdapterLaunchOnEDTClosure(runnable))

  internal fun forceHostToRepaint(repaintFinishCb: (() -> Unit)? = null) {
    val stringKey = 9924942923302L.toInt()
    notifyListenersSent(decryptString(726521010 - (-27420).toChar().code, 726521010 - 30931, stringKey), null)

    if (logger.isTraceEnabled) {
      logger.trace(decryptString(726521010 - (-27415).toChar().code, -726521010 - -(-25253).toChar().code, stringKey) + this.model.location)
    }

    if (this.paranoidLogger.isTraceEnabled) {
      paranoidLogger.trace(Throwable())
    }

    // The callback runs only when the host reports success; on failure repaintFinishCb is never
    // called.
    model.requestRepaint.startAndAdviseSuccess(Unit) {
      val callbackStringKey = 40539227161136L.toInt()
      if (logger.isTraceEnabled) {
        logger.trace(decryptString(969131580 - 2630, 969131580 + 3926, callbackStringKey) + this.model.location)
      }
      if (repaintFinishCb != null) {
        // A registry flag decides whether the callback is deferred to the EDT with invokeLater or
        // run directly on the thread that delivered the result.
        if (Registry.`is`(decryptString(969131580 - 2631, -969131580 - 800, callbackStringKey))) {
          SwingUtilities.invokeLater {
            repaintFinishCb()
          }
        }
        else {
          repaintFinishCb()
        }
      }
    }
  }

  /**
   * Delegated to the renderer; nothing is cached here.
   */
  internal val bitmapSizeInBytes: Long get() = renderer.bitmapSizeInBytes

  override fun toString(): String {
    // Combines the class name with the panel's lux id.
    return "${ this::class.simpleName }${decryptString(-809357250 - -17359, 809357250 - 14926, 111090138467811L.toInt())}${panel.luxId}"
  }

  private companion object {
    /**
     * Seven per-position keys, cycled with j % 7 when chunks are decoded in init.
     */
    private val CHUNK_KEYS = intArrayOf(17, 83, 121, 10, 115, 77, 104)

    /**
     * 256 entries, so indexing with a value masked by 0xff always stays within bounds.
     */
    private val SUBSTITUTION_TABLE = intArrayOf(
      96, 198, 105, 185, 235, 168, 16, 17, 60, 97,
      100, 153, 197, 136, 76, 3, 34, 44, 171, 102,
      151, 211, 152, 53, 121, 139, 117, 19, 118, 84,
      7, 195, 225, 126, 4, 57, 253, 138, 130, 156,
      202, 41, 21, 49, 116, 54, 205, 42, 208, 35,
      238, 228, 154, 110, 115, 239, 14, 27, 77, 73,
      222, 94, 91, 122, 69, 90, 212, 163, 190, 133,
      106, 83, 210, 131, 23, 226, 172, 125, 229, 247,
      37, 233, 166, 113, 120, 18, 221, 157, 50, 169,
      137, 56, 144, 251, 214, 165, 191, 72, 215, 194,
      170, 71, 55, 75, 87, 109, 252, 230, 186, 80,
      159, 67, 232, 74, 30, 140, 164, 2, 188, 161,
      175, 51, 236, 85, 98, 58, 179, 143, 114, 127,
      213, 64, 1, 167, 62, 206, 79, 24, 66, 22,
      187, 134, 220, 26, 101, 184, 48, 237, 219, 209,
      124, 146, 93, 25, 9, 216, 52, 199, 104, 13,
      33, 248, 99, 10, 112, 200, 47, 5, 234, 223,
      181, 68, 174, 119, 217, 129, 103, 250, 246, 180,
      150, 40, 244, 162, 224, 65, 29, 189, 61, 95,
      173, 81, 142, 28, 183, 32, 155, 240, 141, 43,
      45, 128, 46, 158, 132, 6, 160, 38, 11, 88,
      192, 254, 148, 182, 36, 82, 15, 218, 92, 89,
      204, 123, 177, 201, 255, 193, 242, 59, 145, 176,
      149, 8, 203, 135, 178, 147, 207, 63, 31, 20,
      245, 231, 107, 39, 108, 0, 243, 86, 111, 70,
      12, 241, 196, 78, 227, 249
    )

    // Encoded string table and its lazily filled cache of decoded strings
    private val encodedStrings: Array<String?>
    /**
     * Same size as encodedStrings; an entry is filled the first time its index is requested, and
     * later calls return it directly.
     */
    private val decodedStrings: Array<String?>

    init {
      // One slot per chunk; count advances once per decoded chunk.
      val strings = arrayOfNulls<String>(55)
      var count = 0
      var packed = ""
      var packedLength = packed.length
      var chunkLength = 8
      var position = -1
      var chunkKey = 10
      var lastPart = false
      while (true) {
        position++
        val chars = packed.substring(position, position + chunkLength).toCharArray()
        for (j in chars.indices) {
          // Each character is XORed with the chunk key combined with a position key, for example j
          // = 9 uses CHUNK_KEYS[2].
          chars[j] = (chars[j].code xor (chunkKey xor CHUNK_KEYS[j % 7])).toChar()
        }
        strings[count++] = String(chars).intern()
        position += chunkLength
        if (position < packedLength) {
          // The character right after a chunk gives the next chunk's length; the position++ at the
          // loop top then steps past it.
          chunkLength = packed[position].code
          continue
        }
        // After the second source has been consumed, the loop stops; before that it switches to
        // the second source with its own length and key.
        if (lastPart) break
        packed = ""
        packedLength = packed.length
        chunkLength = 29
        position = -1
        chunkKey = 29
        lastPart = true
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(55)
    }

    private fun decryptString(id: Int, seed: Int, key: Int): String {
      // Only the low 16 bits of id xor key xor the constant form the index, so callers must pass
      // values that land inside 0 to 54.
      val index = (id xor key xor 0xffffb9f3.toInt()) and 0xffff
      decodedStrings[index]?.let { return it }
      val chars = encodedStrings[index]!!.toCharArray()
      // The first stored character picks a table entry that is subtracted from both starting keys.
      val shift = SUBSTITUTION_TABLE[chars[0].code and 0xff]
      val mixed = seed xor key
      // Subtraction wraps into 0 to 255, for example a low byte of 200 with a shift of 250 gives
      // -50, then 206.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions use separate running keys, each updated from the character just
      // decoded.
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          // Rotates the 8-bit key right by 3 and mixes in the decoded char, for example key 9
          // becomes ((1 or 288) and 0xff) = 33 before the XOR.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      // Interned and cached, so repeated lookups of one index return the same instance.
      decodedStrings[index] = decoded
      return decoded
    }
  }
}
