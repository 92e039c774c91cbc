/*
 * Hosts the backend side of a remote settings dialog: for a client session it publishes a
 * RemoteSettingsSession into the protocol model, keyed by project, and maps each configurable the
 * client opens onto Swing components sent over the wire. requestRefresh coalesces refresh calls
 * onto the EDT, where refreshRemoteSettingsModel either replaces the session or waits until the
 * current one may be disposed. createNewSession wires the session's apply and cancel signals to a
 * shared set of touched configurables and to the component cache, which both are cleared when the
 * dialog closes. Configurable calls run under the local ClientId, and labels are read from packed
 * string tables decoded on demand by the top-level helpers.
 */
package com.jetbrains.rdserver.options

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.DataManager
import com.intellij.ide.plugins.DynamicPluginListener
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.EDT
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ConfigurationException
import com.intellij.openapi.options.UnnamedConfigurable
import com.intellij.openapi.options.ex.ConfigurableCardPanel
import com.intellij.openapi.options.ex.Settings
import com.intellij.openapi.options.newEditor.SettingsTreeView
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.ui.Messages
import com.intellij.openapi.util.Key
import com.intellij.openapi.util.text.HtmlBuilder
import com.intellij.openapi.util.text.HtmlChunk
import com.jetbrains.codeWithMe.model.BeControlConfigurableComponentContent
import com.jetbrains.codeWithMe.model.ConfigurableComponent
import com.jetbrains.codeWithMe.model.ConfigurableModel
import com.jetbrains.codeWithMe.model.EmptyConfigurableComponentContent
import com.jetbrains.codeWithMe.model.RemoteSettingsModel
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import com.jetbrains.codeWithMe.model.RemoteSettingsSessionKey
import com.jetbrains.codeWithMe.model.TopComponentControllerModel
import com.jetbrains.codeWithMe.model.TopComponentModel
import com.jetbrains.codeWithMe.model.getRemoteSettingsModel
import com.jetbrains.rd.platform.getRdProjectId
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.viewNotNull
import com.jetbrains.rdserver.SplitBackendBundle
import com.jetbrains.rdserver.core.getProtocol
import com.jetbrains.rdserver.lux.util.createDirectTransferComponent
import java.util.IdentityHashMap
import java.util.concurrent.atomic.AtomicBoolean
import javax.swing.JComponent
import javax.swing.JDialog
import javax.swing.JPanel
import javax.swing.SwingUtilities
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class BackendRemoteSettingsHost(private val lifetime: Lifetime, private val project: Project?, internal val session: ClientAppSession) {

  companion object {
    /**
     * Lookup table of 256 entries; decodeString picks one by the low byte of an entry's first
     * character.
     */
    private val STRING_KEYS = intArrayOf(
      185, 199, 251, 0, 241, 133, 82, 116, 114, 127, 126, 90, 189, 85, 233, 37,
      244, 17, 67, 8, 222, 84, 23, 231, 91, 182, 161, 99, 9, 30, 89, 75,
      234, 193, 117, 27, 149, 131, 218, 69, 110, 102, 46, 112, 219, 26, 40, 2,
      153, 134, 14, 105, 250, 115, 108, 34, 136, 45, 225, 83, 124, 145, 135, 187,
      59, 215, 165, 141, 113, 184, 132, 143, 68, 254, 88, 36, 201, 223, 32, 203,
      240, 20, 227, 195, 243, 43, 1, 60, 120, 80, 93, 35, 170, 194, 56, 98,
      22, 44, 148, 197, 11, 237, 160, 70, 175, 128, 95, 4, 49, 192, 122, 25,
      28, 249, 55, 118, 66, 162, 171, 152, 180, 7, 106, 6, 238, 186, 188, 147,
      163, 198, 172, 72, 174, 177, 15, 109, 167, 216, 183, 77, 155, 212, 169, 159,
      51, 140, 12, 230, 57, 156, 103, 78, 119, 207, 94, 173, 107, 205, 235, 204,
      151, 38, 142, 54, 58, 150, 65, 245, 179, 73, 137, 191, 144, 211, 81, 71,
      47, 168, 178, 5, 146, 87, 220, 217, 39, 176, 246, 248, 62, 19, 196, 74,
      210, 247, 154, 129, 76, 255, 209, 33, 228, 208, 190, 253, 239, 206, 158, 3,
      48, 164, 252, 31, 86, 96, 104, 100, 24, 79, 166, 41, 202, 130, 53, 16,
      226, 61, 50, 101, 92, 97, 42, 213, 64, 139, 123, 181, 236, 221, 18, 29,
      157, 224, 63, 121, 13, 214, 232, 10, 111, 21, 52, 125, 138, 242, 229, 200,
    )

    // Packed string table, unpacked when the class is initialized
    private val encryptedStrings: Array<String?> = arrayOfNulls<String>(30).also {
      // unpackStrings returns the next free slot, so the second call continues filling the same
      // 30-entry array where the first one stopped.
      val next = unpackStrings("", 8, 27, intArrayOf(14, 56, 112, 108, 127, 88, 125), it, 0)
      unpackStrings("", 11, 38, intArrayOf(14, 56, 112, 108, 127, 88, 125), it, next)
    }
    /**
     * Cache parallel to encryptedStrings; each slot is filled once, the first time decodeString
     * asks for it.
     */
    private val decryptedStrings = arrayOfNulls<String>(30)

    /**
     * Set on the root pane of a JDialog that holds a settings page; see createComponent.
     */
    val SETTINGS_HOST_WINDOW_KEY: Key<Boolean> = Key.create(decryptString(1987729462, -1987726964, -1987728604))
    internal val LOG: Logger = Logger.getInstance(BackendRemoteSettingsHost::class.java)

    /**
     * The three numbers must combine to an index below 30, the size of both tables, or the lookup
     * throws.
     */
    private fun decryptString(id: Int, seed: Int, salt: Int): String =
      decodeString(encryptedStrings, decryptedStrings, STRING_KEYS, 0xf309, id, seed, salt)
  }

  // Strings used only while a new session is created; unpacked on first use
  private object CreateNewSessionStrings {
    /**
     * Same kind of 256-entry lookup table as STRING_KEYS, used only with this object's two-entry
     * table.
     */
    private val keys = intArrayOf(
      55, 229, 83, 197, 94, 62, 158, 18, 225, 213, 71, 203, 194, 66, 149, 199,
      191, 29, 16, 131, 36, 220, 92, 57, 85, 47, 80, 1, 207, 53, 69, 3,
      2, 202, 181, 155, 45, 187, 126, 64, 253, 99, 190, 251, 22, 133, 239, 169,
      42, 52, 245, 110, 48, 152, 90, 108, 23, 170, 81, 160, 35, 14, 234, 236,
      41, 222, 63, 104, 243, 218, 119, 30, 231, 76, 54, 118, 19, 216, 144, 56,
      59, 31, 10, 33, 174, 4, 153, 125, 232, 20, 61, 101, 188, 132, 176, 200,
      142, 209, 113, 105, 226, 233, 173, 246, 162, 255, 95, 111, 145, 50, 241, 134,
      249, 116, 93, 215, 154, 240, 180, 139, 106, 129, 219, 172, 212, 254, 103, 112,
      137, 88, 224, 205, 24, 252, 201, 89, 97, 196, 37, 65, 49, 178, 98, 12,
      75, 206, 135, 150, 184, 44, 161, 157, 168, 193, 250, 123, 17, 0, 143, 79,
      121, 167, 114, 146, 5, 217, 27, 86, 72, 164, 165, 120, 21, 130, 100, 84,
      138, 32, 210, 192, 175, 182, 159, 51, 34, 128, 78, 73, 60, 238, 235, 208,
      171, 156, 122, 6, 211, 77, 117, 248, 58, 136, 166, 13, 148, 74, 237, 151,
      140, 230, 179, 204, 15, 247, 189, 7, 11, 214, 115, 127, 109, 163, 43, 82,
      46, 91, 87, 221, 185, 195, 147, 141, 26, 244, 40, 8, 102, 183, 177, 223,
      67, 25, 228, 107, 124, 39, 242, 96, 38, 70, 227, 186, 68, 28, 198, 9,
    )
    private val encrypted: Array<String?> = arrayOfNulls<String>(2).also {
      unpackStrings("", 29, 18, intArrayOf(6, 7, 65, 23, 18, 106, 14), it, 0)
    }
    private val cache = arrayOfNulls<String>(2)

    fun decrypt(id: Int, seed: Int, salt: Int): String = decodeString(encrypted, cache, keys, 0xb47b, id, seed, salt)
  }

  /**
   * A null project gives a key with a null id, so the application-level settings share one session
   * slot.
   */
  internal val key: RemoteSettingsSessionKey = RemoteSettingsSessionKey(project?.getRdProjectId())
  /**
   * Read through the session's protocol each time rather than stored.
   */
  internal val model: RemoteSettingsModel get() = session.getProtocol().getRemoteSettingsModel()
  /**
   * True while a refresh is queued but not started; lets requestRefresh skip duplicate launches.
   */
  private val isRefreshRequested = AtomicBoolean(false)
  /**
   * Compared by identity, so two configurables that are equal but distinct get separate
   * components.
   */
  private val initializedConfigurables = IdentityHashMap<Configurable, JComponent?>()

  /**
   * Returns the cached component, or creates one only when createIfNeeded is true; a null result
   * is stored but still counts as missing, so a later call retries creation.
   */
  internal fun getComponent(configurable: Configurable, createIfNeeded: Boolean): JComponent? {
    val component = initializedConfigurables[configurable]
    if (component != null || !createIfNeeded) return component
    return ConfigurableCardPanel.createConfigurableComponent(configurable).also { initializedConfigurables[configurable] = it }
  }

  /**
   * Runs when the dialog closes; after clearing, the next getComponent builds fresh components.
   */
  private fun disposeComponents() {
    for (configuration in initializedConfigurables.keys) {
      configuration.disposeUIResources()
    }
    initializedConfigurables.clear()
  }

  /**
   * The EDT step finishes before the plugin listener is subscribed; the bus connection is disposed
   * when the lifetime ends.
   */
  fun bind() = lifetime.coroutineScope.launch {
    withContext(Dispatchers.EDT, BackendRemoteSettingsHostBindClosure1x1(this@BackendRemoteSettingsHost))

    ApplicationManager.getApplication()
      .messageBus
      .connect(lifetime.createNestedDisposable())
      .subscribe(
        DynamicPluginListener.TOPIC,
        BackendRemoteSettingsHostBindClosure1x2(this@BackendRemoteSettingsHost)
      )
  }

  /**
   * Only the first of several overlapping calls launches a coroutine. The flag is cleared before
   * the refresh runs, so a request made during the refresh queues one more pass instead of being
   * lost.
   */
  internal fun requestRefresh() {
    if (!isRefreshRequested.compareAndSet(false, true)) return
    lifetime.coroutineScope.launch(Dispatchers.EDT) {
      isRefreshRequested.set(false)
      refreshRemoteSettingsModel()
    }
  }

  /**
   * Three outcomes: no session or a disposable one is replaced with a new session; a session
   * already planned for disposal is left alone; otherwise it is marked planned and watched until
   * canBeDisposed turns true.
   */
  private suspend fun refreshRemoteSettingsModel() {
    val remoteSettingsSession = model.remoteSettingsSessions[key]
    if (remoteSettingsSession == null) {
      LOG.trace(decryptString(4432795, -4438396, -4435823))
      model.remoteSettingsSessions[key] = createNewSession()
      return
    }
    if (remoteSettingsSession.canBeDisposed.value) {
      LOG.trace(decryptString(4432796, -4446731, -4435823))
      model.remoteSettingsSessions[key] = createNewSession()
      return
    }
    if (remoteSettingsSession.plannedToDispose.value) {
      LOG.trace(decryptString(4432798, 4445802, -4435823))
      return
    }
    LOG.trace(decryptString(4432797, -4454568, -4435823))
    remoteSettingsSession.plannedToDispose.set(true)
    // When canBeDisposed turns true, requestRefresh runs again and the check above takes the
    // replace path.
    remoteSettingsSession.canBeDisposed.advise(lifetime) {
      LOG.trace(decryptString(1286416427, -1286417562, -1286415562) + it)
      if (it) {
        LOG.trace(decryptString(1286416426, 1286406496, -1286415562))
        requestRefresh()
      }
    }
  }

  /**
   * Runs off the EDT. A session that is not the controller gets an empty session with no
   * configurables or groups.
   */
  internal suspend fun createNewSession(): RemoteSettingsSession = withContext(Dispatchers.Default) {
    return@withContext if (!session.isController) {
      RemoteSettingsSession(emptyList(), emptyList())
    } else {
      val storage = BackendConfigurablesStorage(project)
      val remoteSettingsSession = RemoteSettingsSession(storage.getConfigurablesInfos(), storage.getGroupInfos())

      // Every configurable whose model the client opened; on apply only those that report modified
      // are applied. Insertion order is kept.
      val probablyChangedConfigurables: MutableSet<UnnamedConfigurable> = linkedSetOf()

      // Shared by the apply and cancel paths so both forget touched configurables and dispose
      // their components.
      fun cleanupOnDialogClose() {
        probablyChangedConfigurables.clear()
        disposeComponents()
      }

      val group = BackendRemoteSettingsHostCreateNewSessionGroupClosure2x1(storage)
      val mySettings = BackendRemoteSettingsHostCreateNewSessionMySettingsClosure2x1(remoteSettingsSession, this@BackendRemoteSettingsHost,
                                                                                      probablyChangedConfigurables, listOf(group))
      // The panel answers Settings.KEY with mySettings; bracketIfAlive registers the provider only
      // if the lifetime is still alive and removes it when the lifetime ends.
      val dataContextPanel = JPanel().apply {
        lifetime.bracketIfAlive({
                                  DataManager.registerDataProvider(this) { if (Settings.KEY.`is`(it)) mySettings else null }
                                }, {
                                  DataManager.removeDataProvider(this)
                                })
      }
      // Apply first saves modified configurables and then cleans up; cancel only cleans up.
      remoteSettingsSession.apply.advise(lifetime) {
        applyChangesIfNeed(probablyChangedConfigurables)
        cleanupOnDialogClose()
      }
      remoteSettingsSession.cancel.advise(lifetime) {
        cleanupOnDialogClose()
      }

      // Built on first use, when the first content component is created, so sessions whose pages
      // are never shown skip it.
      val spotlightsManager = lazy {
        BackendSpotlightsManager(project, listOf(group), remoteSettingsSession, lifetime, lifetime.coroutineScope)
      }
      // Each item has its own lifetime, so handlers set up for a configurable are dropped when the
      // client removes its model.
      remoteSettingsSession.configurablesModels.view(lifetime) { configurableModelLt, itemId, configurableModel ->
        val configurable = storage.getConfigurable(itemId)
        // An id unknown to the storage shows an error page in place of the configurable.
        if (configurable == null) {
          showConfigurableNotFoundError(itemId, configurableModel, configurableModelLt)
          return@view
        }

        probablyChangedConfigurables.add(configurable)

        initConfigurableModel(configurableModel, configurable, configurableModelLt, spotlightsManager, dataContextPanel)
      }
      LOG.trace(CreateNewSessionStrings.decrypt(511030556, -511043162, -511049369))
      return@withContext remoteSettingsSession
    }
  }

  private fun initConfigurableModel(
    configurableModel: ConfigurableModel,
    configurable: Configurable,
    configurableModelLt: Lifetime,
    spotlightsManager: Lazy<BackendSpotlightsManager>,
    dataContextPanel: JComponent,
  ) {
    // The component is created when the model appears, not when content is requested, and is
    // reused from the cache on later calls.
    val configurableComponent = ClientId.withExplicitClientId(ClientId.localId) {
      getComponent(configurable, true)
    }

    // A ConfigurationException is logged and shown to the user; other exceptions are not caught
    // here.
    configurableModel.apply.advise(configurableModelLt) {
      try {
        ClientId.withExplicitClientId(ClientId.localId) {
          configurable.apply()
        }
      }
      catch (e: ConfigurationException) {
        LOG.warn(e)
        showOnApplyExceptionMessage(e, configurable)
      }
    }

    configurableModel.reset.advise(configurableModelLt) {
      ClientId.withExplicitClientId(ClientId.localId) {
        configurable.reset()
      }
    }
    // Answers the client's query by writing the result to isModified, where the client reads it.
    configurableModel.checkIsModified.advise(configurableModelLt) {
      val isModified = ClientId.withExplicitClientId(ClientId.localId) {
        configurable.isModified
      }
      configurableModel.isModified.set(isModified)
    }

    // Each non-null component model that appears gets its content built with its own lifetime.
    configurableModel.contentComponent.viewNotNull(configurableModelLt) { componentLt, componentModel ->
      createComponent(componentModel, configurable, configurableComponent, componentLt, spotlightsManager.value, dataContextPanel)
    }
    // Only configurables that provide a top component get their top component model watched.
    configurable.asTopComponentProvider()?.let {
      configurableModel.topComponentModel.viewNotNull(configurableModelLt) { lifetime, componentModel ->
        createComponent(componentModel, it, lifetime)
      }
    }
  }

  private fun showConfigurableNotFoundError(
    itemId: String,
    configurableModel: ConfigurableModel,
    configurableIdLifetime: Lifetime,
  ) {
    // The message is logged as an error and also shown as a label, so the user sees which id
    // failed.
    val message = SplitBackendBundle.message(decryptString(868007841, -868002084, -868004704), itemId)

    LOG.error(message)

    // The label is set each time a non-null component model appears on this item.
    configurableModel.contentComponent.advise(configurableIdLifetime) { c ->
      if (c != null) {
        c.content.set(BeControlConfigurableComponentContent(label(message)))
      }
    }
  }

  /**
   * A configurable without a component yields empty content. Otherwise the spotlight painter is
   * installed, the component is wrapped for transfer using dataContextPanel as its data context,
   * and an enclosing JDialog is marked with SETTINGS_HOST_WINDOW_KEY.
   */
  private fun createComponent(
    componentModel: ConfigurableComponent,
    configurable: Configurable,
    configurableComponent: JComponent?,
    lifetime: Lifetime,
    spotlightsManager: BackendSpotlightsManager,
    dataContextPanel: JComponent?,
  ) {
    if (configurableComponent == null) {
      componentModel.content.set(EmptyConfigurableComponentContent())
    }
    else {
      spotlightsManager.installSpotlightPainter(configurableComponent, configurable, lifetime)
      val guestComponent = createDirectTransferComponent(lifetime, session, configurableComponent, dataContextComponent = dataContextPanel)
      val window = SwingUtilities.getWindowAncestor(configurableComponent)
      (window as? JDialog)?.rootPane?.putClientProperty(SETTINGS_HOST_WINDOW_KEY, true)
      val pageContent = BeControlConfigurableComponentContent(guestComponent)
      componentModel.content.set(pageContent)
    }
  }

  private fun createComponent(
    componentModel: TopComponentModel,
    topComponentProvider: Configurable.TopComponentProvider,
    lifetime: Lifetime,
  ) {
    // The controller model is published before getCenterComponent runs, so the closure given to
    // the provider can already reach it.
    val controllerModel = TopComponentControllerModel()
    componentModel.topComponentControllerModel.set(controllerModel)
    val topComponent = topComponentProvider.getCenterComponent(
      BackendRemoteSettingsHostCreateComponentComponentControllerClosure(controllerModel, lifetime, this))
    val guestComponent = createDirectTransferComponent(lifetime, session, topComponent)
    componentModel.topComponent.set(guestComponent)
  }

  /**
   * Two passes: first filter the touched configurables by isModified, then apply each survivor,
   * timing both passes. Example: the filter starts at 1000 ms and ends at 1050, so
   * getModifiedDuration is 50; if applying ends at 1300, applyDuration is 1300 - 1000 - 50 = 250.
   */
  private fun applyChangesIfNeed(probablyChangedConfigurables: MutableSet<UnnamedConfigurable>) {
    val getModifiedStart = System.currentTimeMillis()
    var errorSum3 = 0
    val toApply = probablyChangedConfigurables.filter {
      try {
        ClientId.withExplicitClientId(ClientId.localId) {
          it.isModified()
        }
      }
      catch (e: Throwable) {
        // A configurable whose isModified throws is treated as unmodified and skipped.
        errorSum3++
        LOG.error(e)
        false
      }
    }
    val mainStart = System.currentTimeMillis()
    val getModifiedDuration = mainStart - getModifiedStart

    var errorSum = 0
    // One failing configurable does not stop the rest; a ConfigurationException is reported to the
    // user, any other Throwable is only logged.
    for (configurable in toApply) {
      try {
        ClientId.withExplicitClientId(ClientId.localId) {
          configurable.apply()
        }
      }
      catch (e: ConfigurationException) {
        LOG.warn(e)
        showOnApplyExceptionMessage(e, configurable)
      }
      catch (e: Throwable) {
        errorSum += 1
        LOG.error(e)
      }
    }
    val applyDuration = System.currentTimeMillis() - getModifiedStart - getModifiedDuration

    val message = decryptString(702294972, 702305145, -702293825) + getModifiedDuration +
                  decryptString(702294973, 702294916, -702293825) + applyDuration +
                  decryptString(702294970, 702304152, -702293825) + probablyChangedConfigurables.size +
                  decryptString(702294971, -702307739, -702293825) + toApply.size +
                  decryptString(702294968, 702284107, -702293825) + errorSum +
                  decryptString(702294969, 702290832, -702293825) + errorSum

    // Logged as a warning when checks take over 100 ms or applying over 1000 ms; otherwise only
    // traced.
    if (getModifiedDuration > 100 || applyDuration > 1000) {
      LOG.warn(decryptString(702294950, 702302572, -702293825) + message)
    }
    else {
      LOG.trace(message)
    }
  }

  /**
   * Names the configurable in the message when it is a Configurable and takes the project from the
   * settings tree; otherwise it uses a generic line and falls back to the first project in the
   * client session, which may be null.
   */
  private fun showOnApplyExceptionMessage(e: ConfigurationException, configurable: UnnamedConfigurable) {
    val message = HtmlBuilder()
    val project = if (configurable is Configurable) {
      message.append(SplitBackendBundle.message(decryptString(-658054409, -658049445, 658051567), configurable.getDisplayName())).br()
      SettingsTreeView.prepareProject(null, configurable)
    }
    else {
      message.append(SplitBackendBundle.message(decryptString(-658054411, 658052604, 658051567))).br()
      null
    }
    message.append(e.messageHtml)
    val project1 = project ?: session.projectSessions.firstOrNull()?.project
    Messages.showMessageDialog(project1, message.wrapWith(HtmlChunk.html()).toString(), e.getTitle(),
                               Messages.getErrorIcon())
  }
}

// Splits a packed blob into length-prefixed chunks and unmasks each of them
private fun unpackStrings(blob: String, firstLength: Int, key: Int, xorKeys: IntArray, target: Array<String?>, startIndex: Int): Int {
  // Returns the index after the last slot written, so a caller can keep filling the same array.
  var index = startIndex
  // Starts at -1 so the first pos++ lands on 0, since the first chunk has no length character
  // before it.
  var pos = -1
  var length = firstLength
  while (true) {
    pos++
    val chars = blob.substring(pos, pos + length).toCharArray()
    for (j in chars.indices) {
      // Each character is XORed with the shared key and one of seven rotating keys chosen by its
      // place in the chunk.
      chars[j] = (chars[j].code xor (key xor xorKeys[j % 7])).toChar()
    }
    target[index++] = String(chars).intern()
    // After the chunk, pos points at the next length character; the pos++ at the top of the loop
    // then skips over it.
    pos += length
    if (pos >= blob.length) return index
    length = blob[pos].code
  }
}

// Decodes one entry of an unpacked string table and caches the result
private fun decodeString(encrypted: Array<String?>, cache: Array<String?>, keys: IntArray, indexMask: Int,
                         id: Int, seed: Int, salt: Int): String {
  // Only the low 16 bits of id xor salt xor mask count; the result indexes both the packed table
  // and the cache.
  val index = (id xor salt xor indexMask) and 0xffff
  cache[index]?.let { return it }
  val chars = encrypted[index]!!.toCharArray()
  // The low byte of the first encoded character picks the subtraction key from the 256-entry
  // table.
  val key = keys[chars[0].code and 0xff]
  // Even positions use the low byte of seed xor salt and odd positions use the next byte, each
  // minus key, wrapped into 0..255. Example: byte 10 and key 30 give -20, then 236.
  val mixed = seed xor salt
  var evenKey = (mixed and 0xff) - key
  if (evenKey < 0) evenKey += 256
  var oddKey = ((mixed and 0xffff) ushr 8) - key
  if (oddKey < 0) oddKey += 256
  for (j in chars.indices) {
    if (j % 2 == 0) {
      chars[j] = (chars[j].code xor evenKey).toChar()
      // The key rotates right by 3 bits within a byte and is XORed with the character just
      // decoded, so each step depends on the plain text before it.
      evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
    }
    else {
      chars[j] = (chars[j].code xor oddKey).toChar()
      oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
    }
  }
  val result = String(chars).intern()
  // Later calls with the same index return the cached string without decoding again.
  cache[index] = result
  return result
}
