package com.intellij.ide.consent;

import com.intellij.ide.licensing.server.ServerInfo;

/** The licence server a session request answers to, as the consent session hands it on. */
public class Callback extends ServerInfo {
  public Callback(String url, String serverId) {
    super(url, serverId);
  }
}
