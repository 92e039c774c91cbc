package com.jetbrains.thinclient.settings.fileBasedSync

// What the first sync of a settings file does with the frontend's copy and the backend's.
enum class InitialSyncStrategy {
  NOT_REQUIRED,
  COPY_TO_BACKEND,
  DELETE_ON_BACKEND,
}

// The content of one settings file on both sides when the first sync starts.
class SettingsFileSnapshot(
  val fileName: String,
  val localContent: ByteArray,
  val remoteContent: ByteArray,
)

// Chooses the first-sync strategy for a settings file.
interface InitialSyncStrategyProvider {
  fun getStrategy(settingsFileData: SettingsFileSnapshot): InitialSyncStrategy
}
