package com.intellij.ide.codewithme.model;

import com.intellij.remote.api.RemoteService;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Date;

/** The licence record of a plug-in session: what it is labelled, whose it is, from when and until when it counts. */
public final class RemoteRecord implements RemoteService {
  private final String label;
  private final String name;
  private final Date created;
  private final Date expires;

  public RemoteRecord(String label, @NotNull String name, long key, @Nullable Date created, @Nullable Date expires) {
    this.label = label;
    this.name = name;
    this.created = created;
    this.expires = expires;
  }

  private boolean expired() {
    return expires == null || expires.getTime() <= System.currentTimeMillis();
  }

  @Override
  public String getHostName(long key) { return name; }

  @Override
  public boolean isConnected(long key) { return false; }

  @Override
  public @Nullable Date getTimestamp(long key) { return created; }

  @Override
  public String getAddress(long key) { return name; }

  @Override
  public boolean isClosed(long key) { return expired(); }

  @Override
  public boolean isEnabled(short keyPart1, char keyPart2, int keyPart3) { return !expired(); }

  @Override
  public boolean isReady(short keyPart1, char keyPart2, int keyPart3) { return !expired(); }

  @Override
  public boolean isRegistered(long key) { return true; }

  @Override
  public boolean isActive(long key) { return !expired(); }

  @Override
  public boolean isPaused(long key) { return false; }

  @Override
  public int getPriority(long key) { return 0; }

  @Override
  public Date getExpiry(long key) { return expires; }

  @Override
  public @Nullable String getLabel(short keyPart1, char keyPart2, int keyPart3) { return label; }
}
