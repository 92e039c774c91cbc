package com.intellij.ide.licensing.server;

/**
 * The licence server a session's licence comes from: where it is and its id.
 */
public class ServerInfo {
  private final String url;
  private final String serverId;

  public ServerInfo(String url, String serverId) {
    this.url = url;
    this.serverId = serverId;
  }

  public String getUrl() {
    return url;
  }

  public String getServerId() {
    return serverId;
  }
}
