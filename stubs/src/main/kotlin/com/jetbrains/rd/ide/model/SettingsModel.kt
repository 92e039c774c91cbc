// Stand-in for the rd IDE model's settings model (outside code): per-client settings state on the protocol.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableMap

class SettingsModel {
  /** Set by the frontend once it has loaded a project's settings. */
  val projectIsReady: ViewableMap<RdProjectId, Boolean> = ViewableMap()
  /** The frontend's language and region. */
  val localeAndRegion: IProperty<LocaleAndRegionModel?> = Property(null)
}

val IProtocol.settingsModel: SettingsModel get() = getOrCreateExtension("settingsModel") { SettingsModel() }
