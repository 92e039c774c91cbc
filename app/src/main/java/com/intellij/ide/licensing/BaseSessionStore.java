package com.intellij.ide.licensing;

import org.jetbrains.annotations.NotNull;

/**
 * The base of a session's record store: the licence state it stores records for.
 */
public abstract class BaseSessionStore {
  private final LicenseState state;

  protected BaseSessionStore(long key, @NotNull LicenseState state) {
    this.state = state;
  }

  public LicenseState getState() {
    return state;
  }
}
