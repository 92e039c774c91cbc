package com.intellij.ide.remote.session;

import com.intellij.ide.consent.SessionLock;
import com.intellij.ide.consent2.SessionParams;
import com.intellij.ide.licensing.ClientId2;
import org.jetbrains.annotations.NotNull;

/** The state of a session for one remote client: its parameters, lock and client. */
public final class SessionState {
  private final @NotNull SessionParams params;
  private final @NotNull SessionLock lock;
  private final @NotNull ClientId2 clientId;

  public SessionState(@NotNull SessionParams params, @NotNull SessionLock lock, long key, @NotNull ClientId2 clientId) {
    this.params = params;
    this.lock = lock;
    this.clientId = clientId;
  }

  public @NotNull SessionParams getParams() {
    return params;
  }

  public @NotNull SessionLock getLock() {
    return lock;
  }

  public @NotNull ClientId2 getClientId() {
    return clientId;
  }
}
