/*
 * Wraps a listener and a locale-and-region model as a suspending coroutine block that forwards the
 * model's locale and region to the listener's change handler.
 */
package com.jetbrains.rdserver.settings

import com.jetbrains.rd.ide.model.LocaleAndRegionModel
import kotlinx.coroutines.CoroutineScope

internal class BackendLanguageAndRegionSettingsListenerSubscribeForFrontendChangesClosure1x1(
  private val listener: BackendLanguageAndRegionSettingsListener,
  private val localeAndRegion: LocaleAndRegionModel,
  ) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // Both values are read when the block runs, not when it is constructed.
    listener.handleChange(localeAndRegion.locale, localeAndRegion.region)
  }
}
