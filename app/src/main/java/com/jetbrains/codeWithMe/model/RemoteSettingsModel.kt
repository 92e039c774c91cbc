package com.jetbrains.codeWithMe.model

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.ide.model.RdProjectId
import com.jetbrains.rd.util.reactive.IOptProperty
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rd.util.reactive.ViewableMap

/** A backend settings page as the client's settings dialog lists it. */
data class ConfigurableInfo(
  val id: String,
  val displayName: String,
  val parentId: String?,
  val weight: Int,
  val projectId: RdProjectId?,
  val isTopComponentProvider: Boolean,
  val className: String,
  val description: String? = null,
  val children: List<ConfigurableChild>? = null,
)

/** A child page a page without content links to. */
data class ConfigurableChild(val id: String, val displayName: String)

/** A group of backend settings pages. */
data class ConfigurableGroupInfo(val displayName: String, val configurableIds: List<String>)

/** What a client's settings page shows: a BeControl from the backend, or nothing. */
sealed class ConfigurableComponentContent
class BeControlConfigurableComponentContent(val beControl: BeControl) : ConfigurableComponentContent()
class EmptyConfigurableComponentContent : ConfigurableComponentContent()

class ConfigurableComponent {
  val content: IOptProperty<ConfigurableComponentContent> = OptProperty()
}

/** What the backend page's top component asks of the client's dialog. */
class TopComponentControllerModel {
  val topLeftComponent: IProperty<BeControl?> = Property(null)
  val showProgress: IProperty<Boolean> = Property(false)
  val showProject: IProperty<Boolean> = Property(true)
}

class TopComponentModel {
  val topComponentControllerModel: IOptProperty<TopComponentControllerModel> = OptProperty()
  val topComponent: IOptProperty<BeControl> = OptProperty()
}

/** One page of an open settings dialog: the client asks, the backend's page answers. */
class ConfigurableModel(val id: String) {
  val apply: Signal<Unit> = Signal()
  val reset: Signal<Unit> = Signal()
  val checkIsModified: Signal<Unit> = Signal()
  val isModified: IProperty<Boolean> = Property(false)
  val contentComponent: IProperty<ConfigurableComponent?> = Property(null)
  val topComponentModel: IProperty<TopComponentModel?> = Property(null)
}

/** One opening of the client's settings dialog for the backend's pages. */
class RemoteSettingsSession(val configurables: List<ConfigurableInfo>, val groups: List<ConfigurableGroupInfo>) {
  val configurablesModels: ViewableMap<String, ConfigurableModel> = ViewableMap()
  val selectedConfigurableId: IProperty<String?> = Property(null)
  val apply: Signal<Unit> = Signal()
  val cancel: Signal<Unit> = Signal()
  /** Set by the client when its dialog is closed and the session may go. */
  val canBeDisposed: IProperty<Boolean> = Property(false)
  /** Set by the backend when the session is to be replaced once the client lets it go. */
  val plannedToDispose: IProperty<Boolean> = Property(false)
}

/** A settings session per project (null for the application's settings). */
data class RemoteSettingsSessionKey(val projectId: RdProjectId?)

class RemoteSettingsModel {
  val remoteSettingsSessions: ViewableMap<RemoteSettingsSessionKey, RemoteSettingsSession> = ViewableMap()
}

fun IProtocol.getRemoteSettingsModel(): RemoteSettingsModel = getOrCreateExtension("remoteSettingsModel") { RemoteSettingsModel() }
