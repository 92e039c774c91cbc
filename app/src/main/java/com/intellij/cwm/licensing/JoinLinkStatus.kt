package com.intellij.cwm.licensing

import com.intellij.cwm.plugin.options.CodeWithMeSystemSettings
import com.intellij.cwm.plugin.options.LobbyServerConfiguration
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.time.Duration
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CompletionStage

/**
 * The project's join link: the local port guests join through (with its auth code), and the link the public lobby
 * gives for it. Only the public lobby makes links; the lobby's answer must be an https link on the lobby's host.
 */
@Service(Service.Level.PROJECT)
class JoinLinkStatus(private val project: Project) {
  data class JoinEndpoint(val port: Int, val authCode: String)

  @Volatile
  var endpoint: JoinEndpoint? = null
    private set

  fun start(authCode: String, port: Int) {
    require(port in 1..65535) { "Join link port out of range: $port" }
    require(authCode.isNotBlank()) { "Join link needs an auth code" }
    check(endpoint == null) { "The join link of ${project.name} is already started" }
    endpoint = JoinEndpoint(port, authCode)
    LOG.info("Join link of ${project.name} listens on port $port")
  }

  /** Asks the public lobby for the project's join link. */
  fun requestLobbyUrl(): CompletionStage<URI> {
    val current = endpoint ?: return CompletableFuture.failedFuture(IllegalStateException("The join link is not started"))
    val config = ApplicationManager.getApplication().service<CodeWithMeSystemSettings>().currentConfig.value
    val lobby = (config as? LobbyServerConfiguration.Public)?.url?.serverURL
                ?: return CompletableFuture.failedFuture(IllegalStateException("No public lobby: $config"))
    val request = HttpRequest.newBuilder(URI(lobby.trimEnd('/') + "/api/join-link?port=${current.port}"))
      .timeout(Duration.ofSeconds(30))
      .header("Authorization", "Bearer ${current.authCode}")
      .GET()
      .build()
    return HttpClient.newHttpClient().sendAsync(request, HttpResponse.BodyHandlers.ofString()).thenApply { response ->
      check(response.statusCode() == 200) { "The lobby answered ${response.statusCode()}" }
      val link = URI(response.body().trim())
      check(link.scheme == "https" && link.host == URI(lobby).host) { "The lobby gave a link elsewhere: $link" }
      link
    }
  }

  companion object {
    private val LOG = Logger.getInstance(JoinLinkStatus::class.java)

    @JvmStatic
    fun getInstance(project: Project): JoinLinkStatus = project.service()
  }
}
