package com.intellij.ide.licensing;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The licence standing of one client in a licence tree: which client, who listens to it, whether it is
 * attached to the tree and whether its session is active. The host's own entry has no listener.
 */
public class BaseClientHelper {
  private final ClientId2 clientId;
  private final ExperimentListener listener;
  private final boolean attached;
  private final boolean active;

  public BaseClientHelper(long key, @NotNull ClientId2 host) {
    this(host, null, false, true, key);
  }

  public BaseClientHelper(@NotNull ClientId2 clientId, @Nullable ExperimentListener listener, boolean attached, boolean active,
                          long key) {
    this.clientId = clientId;
    this.listener = listener;
    this.attached = attached;
    this.active = active;
  }
}
