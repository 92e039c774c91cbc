/*
 * Chooses the initial sync strategy for a settings file by comparing local and remote bytes;
 * identical content needs no sync.
 */
package com.jetbrains.thinclient.settings.fileBasedSync

internal object CommonInitialSyncStrategyProvider : InitialSyncStrategyProvider {
  override fun getStrategy(settingsFileData: SettingsFileSnapshot): InitialSyncStrategy {
    val clientId = FrontendFileBasedSettingsSyncService.syncFlags()
    val isSame = settingsFileData.localContent.contentEquals(settingsFileData.remoteContent)

    if (clientId == null) {
      if (isSame) return InitialSyncStrategy.NOT_REQUIRED
      // With null flags, empty local content deletes the backend copy; with flags set, it is
      // copied like any other difference.
      return if (settingsFileData.localContent.isEmpty()) {
        InitialSyncStrategy.DELETE_ON_BACKEND
      }
      else {
        InitialSyncStrategy.COPY_TO_BACKEND
      }
    }
    else {
      return if (isSame) {
        InitialSyncStrategy.NOT_REQUIRED
      }
      else {
        InitialSyncStrategy.COPY_TO_BACKEND
      }
    }
  }
}
