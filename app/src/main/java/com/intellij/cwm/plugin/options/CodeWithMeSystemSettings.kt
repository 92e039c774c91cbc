package com.intellij.cwm.plugin.options

import com.intellij.ide.util.PropertiesComponent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.net.URL

/**
 * Application-wide Code With Me settings: the lobby server the join links are made on.
 * A lobby URL stored in the properties overrides the default one; an empty one disables the lobby.
 */
class CodeWithMeSystemSettings {
  /** A lobby server address; [isEditable] tells whether the user may change it (not fixed by the administrator). */
  data class LobbyServerURL(val serverURL: String, val isEditable: Boolean)

  private val config = MutableStateFlow<LobbyServerConfiguration>(LobbyServerConfiguration.Loading)

  val currentConfig: StateFlow<LobbyServerConfiguration>
    get() {
      if (config.value == LobbyServerConfiguration.Loading) config.value = load()
      return config
    }

  fun setLobbyUrlToPropertiesComponent(url: URL) {
    PropertiesComponent.getInstance().setValue(LOBBY_URL_PROPERTY, url.toString())
    config.value = load()
  }

  private fun load(): LobbyServerConfiguration {
    val stored = PropertiesComponent.getInstance().getValue(LOBBY_URL_PROPERTY)
    return when {
      stored == null -> LobbyServerConfiguration.Public(LobbyServerURL(DEFAULT_LOBBY_URL, true))
      stored.isBlank() -> LobbyServerConfiguration.Disabled
      else -> LobbyServerConfiguration.Public(LobbyServerURL(stored, true))
    }
  }

  companion object {
    const val DEFAULT_LOBBY_URL: String = "https://code-with-me.jetbrains.com"
    private const val LOBBY_URL_PROPERTY = "cwm.lobby.url"
  }
}
