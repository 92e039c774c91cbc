package com.intellij.ide.licensing;

import com.intellij.remote.api.RemoteService;

import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A licence record kept as the text a licence server handed out for a user: the text, whom it was
 * issued to, when it was stored and when it runs out. It counts only until it expires; a record with no expiry
 * date doesn't count.
 */
public final class RemoteSessionProxy implements RemoteService {
  private final String content;
  private final String owner;
  private final Date created;
  private final Date expires;

  public RemoteSessionProxy(@NotNull String content, String owner, long key, @Nullable Date created, @Nullable Date expires)
    throws MissingFileException {
    if (content.isBlank()) {
      throw new MissingFileException("Licence data is empty", owner);
    }
    this.content = content;
    this.owner = owner;
    this.created = created;
    this.expires = expires;
  }

  private boolean expired() {
    return expires == null || expires.getTime() <= System.currentTimeMillis();
  }

  @Override
  public String getHostName(long key) {
    return owner;
  }

  @Override
  public boolean isConnected(long key) {
    return false;
  }

  @Override
  public @Nullable Date getTimestamp(long key) {
    return created;
  }

  @Override
  public String getAddress(long key) {
    return content;
  }

  @Override
  public boolean isClosed(long key) {
    return expired();
  }

  @Override
  public boolean isEnabled(short keyPart1, char keyPart2, int keyPart3) {
    return !expired();
  }

  @Override
  public boolean isReady(short keyPart1, char keyPart2, int keyPart3) {
    return !expired();
  }

  @Override
  public boolean isRegistered(long key) {
    return true;
  }

  @Override
  public boolean isActive(long key) {
    return !expired();
  }

  @Override
  public boolean isPaused(long key) {
    return false;
  }

  @Override
  public int getPriority(long key) {
    return 0;
  }

  @Override
  public Date getExpiry(long key) {
    return expires;
  }

  @Override
  public @Nullable String getLabel(short keyPart1, char keyPart2, int keyPart3) {
    return null;
  }
}
