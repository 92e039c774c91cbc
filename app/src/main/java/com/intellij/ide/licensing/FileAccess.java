package com.intellij.ide.licensing;

import com.intellij.remote.api.RemoteService;

import org.jetbrains.annotations.Nullable;

/**
 * Where a licence record is kept: it can be checked for, deleted, written and read back.
 */
public interface FileAccess extends com.intellij.ide.codewithme.model.Store {
  boolean exists(long key);

  boolean delete(long key);

  void write(RemoteService remoteService, long key) throws SessionException;

  @Nullable
  RemoteService readPayload(long key);

  @Nullable
  BuildInfo loadToken(long key);
}
