/*
 * Shows a settings page whose real content lives on a remote side, inside a thin client's settings
 * dialog. createComponent returns a loading panel and registers a fresh ConfigurableModel in the
 * session's configurablesModels map. requestContent and requestTopComponent then place request
 * models on it, and install the first view the remote side sends into the loading panel or the top
 * panel. isModified, reset and apply become signals on that model. Every subscription and view
 * hangs on one nested lifetime that disposeUIResources ends, and the dispose...IfPossible methods
 * drop views that are neither cached nor on screen.
 */
package com.jetbrains.thinclient.options

import com.intellij.ide.IdeBundle
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.SearchableConfigurable
import com.intellij.openapi.options.ex.HierarchicalConfigurable
import com.intellij.openapi.options.ex.Weighted
import com.intellij.openapi.options.newEditor.ConfigurableMarkerProvider
import com.intellij.openapi.options.newEditor.ConfigurableProjectProvider
import com.intellij.openapi.options.newEditor.ExternalUpdateRequest
import com.intellij.openapi.options.newEditor.SettingsEditor
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.rd.defineNestedLifetime
import com.intellij.openapi.util.NlsContexts
import com.intellij.ui.AncestorListenerAdapter
import com.intellij.ui.ComponentUtil
import com.intellij.ui.ScrollPaneFactory
import com.intellij.ui.components.ActionLink
import com.intellij.ui.components.JBLoadingPanel
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.components.BorderLayoutPanel
import com.jetbrains.codeWithMe.model.BeControlConfigurableComponentContent
import com.jetbrains.codeWithMe.model.ConfigurableChild
import com.jetbrains.codeWithMe.model.ConfigurableComponent
import com.jetbrains.codeWithMe.model.ConfigurableInfo
import com.jetbrains.codeWithMe.model.ConfigurableModel
import com.jetbrains.codeWithMe.model.EmptyConfigurableComponentContent
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import com.jetbrains.codeWithMe.model.TopComponentControllerModel
import com.jetbrains.codeWithMe.model.TopComponentModel
import com.jetbrains.rd.platform.toProject
import com.jetbrains.rd.ui.bindable.getView
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.put
import com.jetbrains.rd.util.reactive.adviseOnce
import com.jetbrains.rd.util.reactive.fire
import com.jetbrains.rdclient.protocol.IPermittedModalities
import org.jetbrains.annotations.Contract
import java.awt.BorderLayout
import java.awt.Component
import javax.swing.Box
import javax.swing.BoxLayout
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.event.AncestorEvent
import java.awt.event.ActionListener
import kotlin.Lazy
import com.jetbrains.rd.util.lifetime.Lifetime

/**
 * The identity comes from configurableInfo unless overrideId or overrideParentId replaced it.
 * Children are wrapped by addChild, and casting checks compare class names, because no local
 * instance of the remote class exists.
 */
open class ThinClientRemoteConfigurable(
  private val settingsSession: RemoteSettingsSession,
  private val session: ClientAppSession,
  private val configurableInfo: ConfigurableInfo,
) : HierarchicalConfigurable, Weighted, Configurable.TopComponentProvider, Configurable.VariableProjectAppLevel, ConfigurableProjectProvider, ConfigurableMarkerProvider, Configurable.NoScroll, Configurable.NoMargin, Configurable.ClassCastChecker, SearchableConfigurable, RemoteConfigurableMarker {

  /**
   * Nested in the settings manager's lifetime, so it also ends when that one ends.
   * disposeUIResources terminates it, which runs the init callback, unregisters the model and
   * disposes the loading panel.
   */
  private val mySwingComponentLifetimeDefinition: LifetimeDefinition =
    ThinClientRemoteSettingsManager.getInstance(session).defineNestedLifetime()

  private val mySwingComponentLifetime: Lifetime
    get() = mySwingComponentLifetimeDefinition.lifetime

  /**
   * Stays null until createComponent runs. requestContent and requestTopComponent throw
   * IllegalStateException before that, while isModified, reset and apply quietly do nothing.
   */
  private var myConfigurableModel: ConfigurableModel? = null

  private var myLoadingPanel: JBLoadingPanel? = null

  /**
   * This is the remote view now inside the loading panel. setLoadedContent sets it, and
   * removeLoadedContent and disposeContentComponentIfPossible clear it.
   */
  internal var myLoadingPanelContent: JComponent? = null

  /**
   * disposeContentComponentIfPossible reads this and keeps the content while it is true.
   */
  internal var isLoadingPanelVisible: Boolean = false

  internal var myTopComponent: JComponent? = null

  /**
   * The panel is only built when configurableInfo reports a top component provider; otherwise the
   * value is null. In that case getCenterComponent and top component installation throw
   * IllegalStateException.
   */
  private val myTopComponentPanel: Lazy<JPanel?> = lazy {
    when {
      isAvailable() -> JPanel(BorderLayout())
      else -> null
    }
  }

  /**
   * The ancestor listener added in createComponent keeps this current.
   * disposeTopComponentIfPossible will not remove a top component while the panel is attached.
   */
  private var isTopComponentPanelVisible: Boolean = false

  /**
   * The controller and the remote model below arrive independently. The flag makes sure the remote
   * signals are advised only once per link, and it is cleared on lifetime end and when the top
   * component is dropped.
   */
  private var localTopComponentController: Configurable.TopComponentController? = null

  private var remoteTopComponentControllerModel: TopComponentControllerModel? = null

  private var isRemoteTopComponentControllerLinked: Boolean = false

  private var overriddenId: String? = null

  private var overriddenParentId: String? = null

  override fun getId(): String = overriddenId ?: configurableInfo.id

  /**
   * This changes only what getId reports. The model registration and the ConfigurableModel still
   * use configurableInfo.id.
   */
  fun overrideId(newId: String) {
    this.overriddenId = newId
  }

  fun overrideParentId(newParentId: String) {
    this.overriddenParentId = newParentId
  }

  @Contract(pure = true)
  override fun getDisplayName(): @NlsContexts.ConfigurableName String = configurableInfo.displayName

  override fun getParentId(): String? = overriddenParentId ?: configurableInfo.parentId

  override fun getWeight(): Int = configurableInfo.weight

  /**
   * A configurable counts as project level exactly when the remote info carries a project id, and
   * getProject resolves that same id.
   */
  override fun isProjectLevel(): Boolean = configurableInfo.projectId != null

  override fun getProject(): Project? = configurableInfo.projectId?.toProject()

  override var markerText: String? = null

  /**
   * This is the manager's shared cache for this configurable's project. Views are pushed to its
   * front when they arrive, and disposal checks skip any view it still contains.
   */
  internal val directTransferComponentsCache: ThinClientRemoteSettingsManager.FixedSizeFifoDeque =
    ThinClientRemoteSettingsManager.getInstance(session).getDirectTransferComponentsCache(getProject())


  /**
   * When the lifetime ends, both views are taken out of the shared cache so it no longer holds
   * them, and the link flag is reset. The trace message is built from the string table plus the
   * id.
   */
  init {
    mySwingComponentLifetime.onTermination {
      // Long.toInt keeps only the low 32 bits of the literal. That value is the seed passed to
      // decodeString.
      val stringKey = 6927868893131L.toInt()
      LOG.trace(decodeString(-86637270 - 23595, -86637270 - 9876, stringKey) + getId())

      myLoadingPanelContent?.let {
        directTransferComponentsCache.remove(it)
      }
      myTopComponent?.let {
        directTransferComponentsCache.remove(it)
      }
      isRemoteTopComponentControllerLinked = false
    }
  }

  /**
   * A null child leaves this configurable as it is. Any other child produces a composite wrapper
   * around this configurable and the child.
   */
  override fun addChild(configurable: Configurable?): HierarchicalConfigurable {
    return when (configurable) {
      null -> this
      else -> ThinClientCompositeConfigurableWrapper(this, configurable)
    }
  }

  override fun isAvailable(): Boolean = configurableInfo.isTopComponentProvider

  /**
   * This first fires checkIsModified to ask the remote side to re-check, then returns the model's
   * current isModified value. It yields false before createComponent.
   */
  override fun isModified(): Boolean {
    myConfigurableModel?.checkIsModified?.fire()
    return myConfigurableModel?.isModified?.value ?: false
  }

  /**
   * The comparison is by fully qualified name, e.g. Class.forName-style names such as type.name
   * must equal configurableInfo.className exactly.
   */
  override fun <T> tryToCast(type: Class<T>): Boolean = configurableInfo.className == type.name

  override fun createComponent(): JComponent? {
    val stringKey = 109549160575002L.toInt()
    // Permits protocol pumping under the current modality. The settings dialog may be modal while
    // remote replies for this page arrive.
    IPermittedModalities.getInstance().allowPumpProtocolUnderCurrentModality()
    // The panel's disposable is nested in the component lifetime, so terminating that lifetime
    // disposes the panel. It starts in the loading state until setLoadedContent installs a view.
    val loadingPanel = JBLoadingPanel(BorderLayout(), mySwingComponentLifetime.createNestedDisposable())
    loadingPanel.name = decodeString(-1724750130 - (-10326), 1724750130 - 18436, stringKey)
    myLoadingPanel = loadingPanel
    loadingPanel.startLoading()
    loadingPanel.addAncestorListener(ThinClientRemoteConfigurableCreateComponentClosure(this))

    // Visibility of the top panel is only tracked when it exists, i.e. when isAvailable is true.
    if (isAvailable()) {
      myTopComponentPanel.value?.addAncestorListener(object : AncestorListenerAdapter() {
        override fun ancestorAdded(event: AncestorEvent?) {
          isTopComponentPanelVisible = true
        }

        override fun ancestorRemoved(event: AncestorEvent?) {
          isTopComponentPanelVisible = false
        }
      })
    }

    // Each change of the remote isModified value publishes an ExternalUpdateRequest for this
    // configurable, which asks the settings editor to refresh its modified state.
    val configurableModel = ConfigurableModel(configurableInfo.id)
    configurableModel.isModified.advise(mySwingComponentLifetime) {
      ApplicationManager.getApplication().messageBus.syncPublisher(ExternalUpdateRequest.TOPIC).requestUpdate(this@ThinClientRemoteConfigurable)
    }
    myConfigurableModel = configurableModel
    // The map entry is keyed by configurableInfo.id and tied to the component lifetime, so
    // terminating the lifetime removes it.
    settingsSession.configurablesModels.put(mySwingComponentLifetime, configurableInfo.id, configurableModel)

    return loadingPanel
  }

  /**
   * A non-null contentComponent means a request is already pending or done, so repeated calls send
   * nothing. After disposeContentComponentIfPossible sets it back to null, the next call requests
   * again.
   */
  internal fun requestContent() {
    val configurableModel = myConfigurableModel ?: throw IllegalStateException()
    if (configurableModel.contentComponent.value != null) return
    val configurableComponent = ConfigurableComponent()

    // The listener is registered before the component is set at the end of this method, so the
    // reply cannot be missed. adviseOnce handles only the first content value.
    configurableComponent.content.adviseOnce(mySwingComponentLifetime) { contentModel ->
      val stringKey = 75818074431384L.toInt()
      // A remote control is turned into a Swing view bound to the lifetime. Empty content gets the
      // local fallback page, and any other kind throws with its class in the message.
      val content = when (contentModel) {
        is BeControlConfigurableComponentContent -> getView(contentModel.beControl, mySwingComponentLifetime)

        is EmptyConfigurableComponentContent -> createDefaultContent()

        else -> throw IllegalStateException(decodeString(983287140 - 25779, 983287140 - 23536, stringKey) + contentModel.javaClass)
      }
      LOG.trace(decodeString(983287140 - 25780, 983287140 - 24188, stringKey) + getId())
      // The new view goes to the front of the shared cache together with a closure over this
      // configurable, then replaces the loading indicator.
      directTransferComponentsCache.putAsFirst(content, ThinClientRemoteConfigurableRequestContentClosure1x1(this))
      val loadingPanel = myLoadingPanel ?: throw IllegalStateException()
      setLoadedContent(loadingPanel, content)
    }

    configurableModel.contentComponent.set(configurableComponent)
  }

  /**
   * Mirrors requestContent. It returns early while a top component model is set, subscribes once
   * to both the view and the controller model, and only then publishes the model.
   */
  internal fun requestTopComponent() {
    val configurableModel = myConfigurableModel ?: throw IllegalStateException()
    if (configurableModel.topComponentModel.value != null) return
    val topComponentModel = TopComponentModel()

    topComponentModel.topComponent.adviseOnce(mySwingComponentLifetime) { bcView ->
      val stringKey = 26096800159536L.toInt()
      val view = getView(bcView, mySwingComponentLifetime)
      myTopComponent = view
      LOG.trace(decodeString(-578805120 + -(-17822).toChar().code, -578936190 - -(-7223).toChar().code, stringKey) + getId())
      directTransferComponentsCache.putAsFirst(view, ThinClientRemoteConfigurableRequestTopComponentClosure1x1(this))
      // Throws when this configurable is not a top component provider, because the lazy panel is
      // then null.
      val panel = myTopComponentPanel.value
        ?: throw IllegalStateException(decodeString(-578805120 + -(-17821).toChar().code, -578936190 - -(-3682).toChar().code, stringKey))
      panel.add(view, decodeString(-578805120 + -(-17794).toChar().code, -578805120 + -(-22702).toChar().code, stringKey))
      panel.revalidate()
    }
    // Either this callback or getCenterComponent may come second.
    // tryToLinkRemoteTopComponentController links only once both are present.
    topComponentModel.topComponentControllerModel.adviseOnce(mySwingComponentLifetime) {
      remoteTopComponentControllerModel = it
      tryToLinkRemoteTopComponentController()
    }

    configurableModel.topComponentModel.set(topComponentModel)
  }

  /**
   * Stopping the loading state first, then adding the view with a layout constraint, leaves only
   * the remote view visible. The revalidate makes Swing lay it out.
   */
  private fun setLoadedContent(loadingPanel: JBLoadingPanel, content: JComponent) {
    val stringKey = 80683137209119L.toInt()
    loadingPanel.stopLoading()
    myLoadingPanelContent = content
    loadingPanel.add(content, decodeString(2118353340 + (-21914).toChar().code, -2118353340 + -(-4914).toChar().code, stringKey))
    content.revalidate()
  }

  /**
   * The view comes out of the loading panel's content panel and the loading state starts again, so
   * the page shows progress until content is requested anew.
   */
  private fun removeLoadedContent(loadingPanel: JBLoadingPanel) {
    myLoadingPanelContent?.let {
      myLoadingPanel?.contentPanel?.remove(it)
    }
    myLoadingPanelContent = null
    loadingPanel.startLoading()
  }

  /**
   * This is the fallback page for empty remote content. Without children it shows one centred
   * message label and prefers an 800 by 600 size. With children it shows the description (or the
   * display name) on top and a vertical list of links to the children.
   */
  private fun createDefaultContent(): JComponent {
    val stringKey = 99777616192240L.toInt()
    val panel = BorderLayoutPanel()
    panel.border = JBUI.Borders.empty(11, 16, 16, 16)
    val children = configurableInfo.children

    if (children.isNullOrEmpty()) {
      panel.add(
        decodeString(-1231009440 - -(-11166).toChar().code, -1231009440 - -(-14962).toChar().code, stringKey),
        JLabel(IdeBundle.message(decodeString(-1231009440 - -(-11156).toChar().code, 1230878370 + (-9362).toChar().code, stringKey)), 0)
      )
      panel.preferredSize = JBUI.size(800, 600)
      return panel
    }

    val descriptionLabel = JLabel(configurableInfo.description ?: configurableInfo.displayName)
    panel.addToTop(descriptionLabel)
    val root = JPanel()
    root.layout = BoxLayout(root, BoxLayout.Y_AXIS)
    // A 10 pixel strut separates the description from the first link.
    root.add(Box.createVerticalStrut(10))
    panel.add(root, decodeString(-1231009440 - -(-11166).toChar().code, -1231009440 - -(-14962).toChar().code, stringKey))

    for (item in children) {
      // Entries that are not ConfigurableChild are skipped silently.
      val child = item as? ConfigurableChild ?: continue
      val link = ActionLink(child.displayName, ActionListener {
        val linkStringKey = 8173103549194L.toInt()
        // The target is looked up only on click, by the child's id. When the lookup fails, a
        // warning containing the id is logged and nothing else happens.
        val configurable = ThinClientRemoteSettingsConfigurationGroupsHelper.getInstance(session).getConfigurableFromId(getProject(), child.id)
        if (configurable == null) {
          LOG.warn(
            decodeString(219149040 + (-16071).toChar().code, -219149040 + -(-8360).toChar().code, linkStringKey) + child.id +
            decodeString(219149040 + (-16072).toChar().code, -219149040 + -(-4618).toChar().code, linkStringKey)
          )
          return@ActionListener
        }
        // Selection goes through the SettingsEditor that contains this panel. If the panel is not
        // inside one, the click does nothing.
        val editor = ComponentUtil.getParentOfType(SettingsEditor::class.java, panel)
        if (editor == null) return@ActionListener
        editor.select(configurable)
      })

      link.border = JBUI.Borders.empty(1, 17, 3, 1)
      root.add(link)
    }

    val pane = ScrollPaneFactory.createScrollPane(panel, true)
    // The value 31 is ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER, so only vertical scrolling
    // is offered.
    pane.horizontalScrollBarPolicy = 31
    return pane
  }

  /**
   * Reset is sent only after remote content has arrived. Before createComponent, or while content
   * is pending, the call is a no-op.
   */
  override fun reset() {
    val model = myConfigurableModel ?: return
    val configContent = model.contentComponent.value?.content?.valueOrNull
    if (configContent == null) return
    model.reset.fire(Unit)
  }

  /**
   * Unlike reset, apply fires whenever a model exists, even before content has arrived.
   */
  override fun apply() {
    myConfigurableModel?.apply?.fire(Unit)
  }

  override fun disposeUIResources() {
    mySwingComponentLifetimeDefinition.terminate()
  }

  /**
   * This stores the editor's controller and attempts linking. It returns the top panel, which
   * throws when the configurable is not a top component provider.
   */
  override fun getCenterComponent(controller: Configurable.TopComponentController): Component {
    localTopComponentController = controller
    tryToLinkRemoteTopComponentController()
    return myTopComponentPanel.value ?: throw IllegalStateException()
  }

  /**
   * Linking needs both the local controller and the remote controller model, and the flag keeps it
   * to one subscription. For example, when getCenterComponent runs first the model is null and it
   * returns; the later controller-model callback then calls again and completes the link.
   */
  private fun tryToLinkRemoteTopComponentController() {
    val controller = localTopComponentController ?: return
    val model = remoteTopComponentControllerModel ?: return
    if (isRemoteTopComponentControllerLinked) return
    isRemoteTopComponentControllerLinked = true

    // A null remote view clears the left component instead of leaving a stale one.
    model.topLeftComponent.advise(mySwingComponentLifetime) { bcView ->
      val view = when {
        bcView != null -> getView(bcView, mySwingComponentLifetime)
        else -> null
      }
      controller.setLeftComponent(view)
    }
    model.showProgress.advise(mySwingComponentLifetime) { controller.showProgress(it) }
    model.showProject.advise(mySwingComponentLifetime) { controller.showProject(it) }
  }

  /**
   * Content is dropped only when it is neither in the shared cache nor visible. Clearing
   * contentComponent lets the next requestContent ask the remote side again.
   */
  internal fun disposeContentComponentIfPossible() {
    val stringKey = 136869139841179L.toInt()
    val content = myLoadingPanelContent ?: return
    if (directTransferComponentsCache.contains(content)) return
    if (isLoadingPanelVisible) return
    // This is a trace message with the id appended, using the same string table as the other logs.
    LOG.trace(decodeString(-1416997770 + -(-27446).toChar().code, 1416997770 + 22675, stringKey) + getId())
    myLoadingPanel?.let {
      removeLoadedContent(it)
    }
    myLoadingPanelContent = null
    myConfigurableModel?.contentComponent?.set(null)
  }

  /**
   * The rules match the content case: keep the view while it is cached or its panel is attached.
   * Otherwise remove it, clear the model's top component and reset the link flag so a newly
   * arriving controller model is advised again.
   */
  internal fun disposeTopComponentIfPossible() {
    val stringKey = 96512413528785L.toInt()
    val topComponent = myTopComponent ?: return
    if (directTransferComponentsCache.contains(topComponent)) return
    if (isTopComponentPanelVisible) return
    LOG.trace(decodeString(-203420640 - (-16839), -203420640 - (-16959), stringKey) + getId())
    myTopComponent?.let {
      myTopComponentPanel.value?.remove(it)
    }
    myTopComponent = null
    myConfigurableModel?.topComponentModel?.set(null)
    isRemoteTopComponentControllerLinked = false
  }

  companion object {
    // Obfuscated string table: each blob is a run of length-prefixed chunks, every chunk XOR-ed with the blob's key.
    private val encodedStrings: Array<String?> = run {
      // Chunks are read in turn: each starts just after the previous one, and the char following a
      // chunk gives the next chunk's length. Every char is XOR-ed with the current key XOR a mask
      // that cycles through seven values by position. After the first blob ends, a second blob
      // with its own key and starting length is read, then the loop stops.
      val strings = arrayOfNulls<String>(27)
      var count = 0
      var blob = ""
      var blobLength = blob.length
      var chunkLength = 15
      var position = -1
      var key = 106
      var lastBlob = false
      while (true) {
        position++
        val chars = blob.substring(position, position + chunkLength).toCharArray()
        var i = 0
        do {
          val mask = when (i % 7) {
            0 -> 99
            1 -> 59
            2 -> 117
            3 -> 97
            4 -> 10
            5 -> 98
            else -> 39
          }
          chars[i] = (chars[i].code xor (key xor mask)).toChar()
          i++
        } while (i < chars.size)
        strings[count++] = String(chars).intern()
        position += chunkLength
        if (position < blobLength) {
          chunkLength = blob[position].code
          continue
        }
        if (lastBlob) break
        blob = ""
        blobLength = blob.length
        chunkLength = 8
        position = -1
        key = 14
        lastBlob = true
      }
      strings
    }

    /**
     * This cache is filled lazily by decodeString, one slot per string-table entry.
     */
    private val decodedStrings: Array<String?> = arrayOfNulls(27)

    private val LOG: Logger = Logger.getInstance(ThinClientRemoteConfigurable::class.java)

    // Decodes (and caches) one entry of the obfuscated string table.
    private fun decodeString(index: Int, key: Int, seed: Int): String {
      // The slot is index XOR seed XOR a fixed constant, masked to 16 bits. Callers pass index
      // expressions built so that this lands on the wanted entry.
      val slot = (index xor seed xor 0xffffbf3b.toInt()) and 0xffff
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        // The low byte of the entry's first char selects an offset from this fixed table.
        val offset = when (chars[0].code and 0xff) {
          0 -> 137
          1 -> 42
          2 -> 123
          3 -> 222
          4 -> 141
          5 -> 150
          6 -> 231
          7 -> 4
          8 -> 120
          9 -> 96
          10 -> 149
          11 -> 166
          12 -> 38
          13 -> 103
          14 -> 173
          15 -> 183
          16 -> 229
          17 -> 249
          18 -> 47
          19 -> 218
          20 -> 145
          21 -> 122
          22 -> 77
          23 -> 242
          24 -> 78
          25 -> 233
          26 -> 127
          27 -> 175
          28 -> 194
          29 -> 28
          30 -> 81
          31 -> 247
          32 -> 243
          33 -> 184
          34 -> 171
          35 -> 250
          36 -> 65
          37 -> 204
          38 -> 240
          39 -> 113
          40 -> 172
          41 -> 195
          42 -> 10
          43 -> 71
          44 -> 58
          45 -> 227
          46 -> 161
          47 -> 95
          48 -> 148
          49 -> 55
          50 -> 30
          51 -> 255
          52 -> 221
          53 -> 211
          54 -> 59
          55 -> 12
          56 -> 89
          57 -> 208
          58 -> 92
          59 -> 51
          60 -> 48
          61 -> 25
          62 -> 63
          63 -> 117
          64 -> 131
          65 -> 187
          66 -> 87
          67 -> 75
          68 -> 174
          69 -> 215
          70 -> 203
          71 -> 181
          72 -> 83
          73 -> 22
          74 -> 197
          75 -> 190
          76 -> 88
          77 -> 7
          78 -> 3
          79 -> 156
          80 -> 102
          81 -> 219
          82 -> 11
          83 -> 160
          84 -> 73
          85 -> 202
          86 -> 31
          87 -> 162
          88 -> 234
          89 -> 43
          90 -> 152
          91 -> 32
          92 -> 129
          93 -> 134
          94 -> 216
          95 -> 105
          96 -> 79
          97 -> 198
          98 -> 27
          99 -> 214
          100 -> 142
          101 -> 254
          102 -> 238
          103 -> 91
          104 -> 14
          105 -> 108
          106 -> 24
          107 -> 72
          108 -> 246
          109 -> 169
          110 -> 140
          111 -> 139
          112 -> 168
          113 -> 53
          114 -> 20
          115 -> 70
          116 -> 115
          117 -> 69
          118 -> 186
          119 -> 253
          120 -> 210
          121 -> 67
          122 -> 130
          123 -> 153
          124 -> 104
          125 -> 40
          126 -> 41
          127 -> 192
          128 -> 170
          129 -> 64
          130 -> 74
          131 -> 111
          132 -> 49
          133 -> 239
          134 -> 176
          135 -> 34
          136 -> 124
          137 -> 212
          138 -> 244
          139 -> 158
          140 -> 151
          141 -> 36
          142 -> 199
          143 -> 0
          144 -> 133
          145 -> 159
          146 -> 18
          147 -> 207
          148 -> 126
          149 -> 136
          150 -> 196
          151 -> 109
          152 -> 200
          153 -> 45
          154 -> 66
          155 -> 206
          156 -> 23
          157 -> 101
          158 -> 94
          159 -> 119
          160 -> 84
          161 -> 9
          162 -> 17
          163 -> 201
          164 -> 80
          165 -> 220
          166 -> 189
          167 -> 178
          168 -> 16
          169 -> 251
          170 -> 248
          171 -> 235
          172 -> 110
          173 -> 68
          174 -> 62
          175 -> 39
          176 -> 236
          177 -> 2
          178 -> 167
          179 -> 121
          180 -> 61
          181 -> 165
          182 -> 93
          183 -> 76
          184 -> 57
          185 -> 224
          186 -> 230
          187 -> 100
          188 -> 209
          189 -> 112
          190 -> 33
          191 -> 44
          192 -> 99
          193 -> 106
          194 -> 138
          195 -> 182
          196 -> 245
          197 -> 185
          198 -> 228
          199 -> 213
          200 -> 144
          201 -> 188
          202 -> 98
          203 -> 205
          204 -> 21
          205 -> 37
          206 -> 146
          207 -> 237
          208 -> 8
          209 -> 225
          210 -> 46
          211 -> 19
          212 -> 6
          213 -> 15
          214 -> 157
          215 -> 252
          216 -> 128
          217 -> 107
          218 -> 180
          219 -> 35
          220 -> 125
          221 -> 82
          222 -> 179
          223 -> 193
          224 -> 85
          225 -> 29
          226 -> 26
          227 -> 143
          228 -> 97
          229 -> 177
          230 -> 223
          231 -> 135
          232 -> 132
          233 -> 50
          234 -> 118
          235 -> 226
          236 -> 191
          237 -> 1
          238 -> 147
          239 -> 232
          240 -> 56
          241 -> 5
          242 -> 164
          243 -> 114
          244 -> 116
          245 -> 52
          246 -> 163
          247 -> 90
          248 -> 54
          249 -> 86
          250 -> 217
          251 -> 154
          252 -> 13
          253 -> 155
          254 -> 60
          else -> 241
        }
        // The even and odd starting keys are the low and second bytes of key XOR seed, each minus
        // the offset and wrapped into 0..255. For example, a low byte of 10 with offset 42 gives
        // 10 - 42 = -32, then 224.
        val mixedKey = key xor seed
        var evenKey = (mixedKey and 0xff) - offset
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixedKey and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
        // Each char is XOR-ed with the key for its parity. That key then rotates right by 3 within
        // 8 bits and mixes in the char just produced. For example, key 1 becomes (1 ushr 3) or (1
        // shl 5) = 32 before the mixing and the 0xff mask.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          } else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        decodedStrings[slot] = String(chars).intern()
      }
      // Later calls with the same slot return the cached string without repeating the work.
      return decodedStrings[slot]!!
    }
  }
}
