// Stand-in for the IntelliJ Platform's remote-development link helpers (host API): builds the ssh-link
// and Gateway URLs from link parameters.
package com.intellij.remoteDev.util

import java.net.URLEncoder

data class SshLinkConnectionDetails(
  val idePath: String,
  val projectPath: String,
  val host: String,
  val port: Int,
  val user: String,
) {
  fun toParams(): Map<String, String> = linkedMapOf(
    "type" to "ssh",
    "deploy" to "false",
    "host" to host,
    "port" to port.toString(),
    "user" to user,
    "projectPath" to projectPath,
    "idePath" to idePath,
  )
}

object RemoteDevProtocolUtil {
  private fun query(params: Map<String, String>) =
    params.entries.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, Charsets.UTF_8) }

  @JvmStatic
  fun createHttpUrl(params: Map<String, String>): String = "https://" + System.getProperty("remoteDev.link.host", "localhost") + "/remoteDev#" + query(params)

  @JvmStatic
  fun createGatewayUrl(params: Map<String, String>): String = "jetbrains-gateway://connect#" + query(params)
}
