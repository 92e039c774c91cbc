package com.intellij.ide.licensing;

import org.jetbrains.annotations.NotNull;

/**
 * The periodic save of a record store: saves the session's licence every period (in the store's unit).
 */
public final class SessionTask {
  private final SessionRecordStore store;
  private final AbstractLicensedAsset session;
  private final long period;

  public SessionTask(@NotNull SessionRecordStore store, long key, @NotNull AbstractLicensedAsset session, long period) {
    this.store = store;
    this.session = session;
    this.period = period;
  }

  public SessionRecordStore getStore() {
    return store;
  }

  public AbstractLicensedAsset getSession() {
    return session;
  }

  public long getPeriod() {
    return period;
  }
}
