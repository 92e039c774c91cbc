package com.intellij.ide.licensing;

import com.intellij.ide.codewithme.ClientSession;
import com.intellij.ide.codewithme.PluginEntry;

import org.jetbrains.annotations.NotNull;

/**
 * The licence check of one plug-in within a check session: the session it belongs to, the plug-in, and the
 * client session that reads and stores the plug-in's licence records.
 */
public final class FeedbackTask implements SessionHandlerHolder {
  private final FeatureFlags owner;
  private final PluginEntry entry;
  private final ClientSession session;

  public FeedbackTask(long key, @NotNull FeatureFlags owner, @NotNull PluginEntry entry, @NotNull ClientSession session) {
    this.owner = owner;
    this.entry = entry;
    this.session = session;
  }

  public FeatureFlags getOwner() {
    return owner;
  }

  public PluginEntry getEntry() {
    return entry;
  }

  public ClientSession getSession() {
    return session;
  }
}
