package com.jetbrains.rdserver.settings

import com.intellij.ide.Region
import com.intellij.ide.RegionSettings
import com.intellij.l10n.LocalizationStateService
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.settingsModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteClientSessionListener
import com.jetbrains.rdserver.core.getProtocol
import kotlinx.coroutines.launch
import java.util.IllformedLocaleException
import java.util.Locale

/** Applies the frontend's language and region to the backend whenever the frontend changes them. */
class BackendLanguageAndRegionSettingsListener : RemoteClientSessionListener {

  override fun beforeAppSessionInitialized(lifetime: LifetimeDefinition, appSession: RemoteAppSessionImpl) {
    subscribeForFrontendChanges(lifetime, appSession)
  }

  fun subscribeForFrontendChanges(lifetime: Lifetime, session: ClientAppSession) {
    session.getProtocol().settingsModel.localeAndRegion.advise(lifetime) { localeAndRegion ->
      if (localeAndRegion == null) return@advise
      lifetime.coroutineScope.launch(block = BackendLanguageAndRegionSettingsListenerSubscribeForFrontendChangesClosure1x1(this, localeAndRegion))
    }
  }

  internal fun handleChange(locale: String, region: String) {
    val localization = LocalizationStateService.getInstance()
    if (!isKnownLocale(locale)) {
      logger.warn("Frontend sent an unknown locale '$locale'; the backend keeps '${localization.getSelectedLocale()}'")
    }
    else if (localization.getSelectedLocale() != locale) {
      logger.info("Frontend locale changed: ${localization.getSelectedLocale()} -> $locale")
      localization.setSelectedLocale(locale)
    }

    val newRegion = Region.fromExternalForm(region)
    if (newRegion == null) {
      logger.warn("Frontend sent an unknown region '$region'; the backend keeps ${RegionSettings.getRegion()}")
    }
    else if (RegionSettings.getRegion() != newRegion) {
      logger.info("Frontend region changed: ${RegionSettings.getRegion()} -> $newRegion")
      RegionSettings.setRegion(newRegion)
    }
  }

  private fun isKnownLocale(tag: String): Boolean {
    val parsed = try {
      Locale.Builder().setLanguageTag(tag).build()
    }
    catch (_: IllformedLocaleException) {
      return false
    }
    return parsed.language.isNotEmpty()
  }
}
