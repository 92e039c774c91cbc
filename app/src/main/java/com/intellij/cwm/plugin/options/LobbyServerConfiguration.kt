package com.intellij.cwm.plugin.options

/**
 * Which lobby server the host uses for join links: none, an enterprise one, the public one, or not known yet.
 */
sealed class LobbyServerConfiguration {
  object Disabled : LobbyServerConfiguration()

  class Enterprise(val url: CodeWithMeSystemSettings.LobbyServerURL) : LobbyServerConfiguration()

  class Public(val url: CodeWithMeSystemSettings.LobbyServerURL) : LobbyServerConfiguration()

  object Loading : LobbyServerConfiguration()

  companion object {
    /** Target of the obfuscated code's dead branches: clears the slots it is given. */
    @JvmStatic
    fun y(configurations: Array<LobbyServerConfiguration?>) {
      configurations.fill(null)
    }
  }
}
