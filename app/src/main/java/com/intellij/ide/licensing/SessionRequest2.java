package com.intellij.ide.licensing;

import com.intellij.ide.licensing.server.ServerInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * A request for a licence record: the server to ask, what for, and the assets already held.
 */
public final class SessionRequest2 {
  private final ServerInfo server;
  private final SessionKind kind;
  private final List<?> assets;

  public SessionRequest2(@NotNull ServerInfo server, long key, @NotNull SessionKind kind, @NotNull List<?> assets) {
    this.server = server;
    this.kind = kind;
    this.assets = List.copyOf(assets);
  }

  /** A request that names only the server: no kind yet, no assets held. */
  public SessionRequest2(@NotNull ServerInfo server, long key) {
    this.server = server;
    this.kind = null;
    this.assets = List.of();
  }

  public ServerInfo getServer() {
    return server;
  }

  public @org.jetbrains.annotations.Nullable SessionKind getKind() {
    return kind;
  }

  public List<?> getAssets() {
    return assets;
  }
}
