package com.intellij.ide.remote;

import com.intellij.codeWithMe.ClientId;
import com.intellij.openapi.client.ClientAppSession;
import com.intellij.openapi.client.ClientSessionsManager;

import org.jetbrains.annotations.Nullable;

/**
 * The remote client on whose behalf code runs.
 */
public final class ClientSession {
  private ClientSession() {}

  /** The session of the current remote client; null when the code runs for the host itself. */
  public static @Nullable ClientAppSession get() {
    ClientId id = ClientId.getCurrentOrNull();
    if (id == null || id.isLocal()) {
      return null;
    }
    return ClientSessionsManager.getAppSession(id);
  }
}
