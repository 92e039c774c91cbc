package com.intellij.ide.licensing;

import org.jetbrains.annotations.NotNull;

/**
 * Tells a record store's listener about the licence state's changes.
 */
public final class SessionObserver {
  private final Flags listener;
  private final LicenseState state;

  public SessionObserver(Flags listener, long key, @NotNull LicenseState state) {
    this.listener = listener;
    this.state = state;
  }

  public Flags getListener() {
    return listener;
  }

  public LicenseState getState() {
    return state;
  }
}
