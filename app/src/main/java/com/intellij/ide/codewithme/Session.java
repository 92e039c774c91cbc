package com.intellij.ide.codewithme;

import com.intellij.ide.codewithme.model.Descriptor;
import com.intellij.ide.codewithme.model.Store;
import com.intellij.remote.api.RemoteService;
import org.jetbrains.annotations.NotNull;

import java.util.Date;

/** The licensing session of one plug-in: its info, store and the checks it hands out. */
public interface Session {
  boolean isEnabled(long key);

  boolean isDevelopedByJetBrains(short keyHigh, char keyMiddle, int keyLow);

  RemoteService createRecord(short keyHigh, char keyMiddle, int keyLow, String label);

  Descriptor createDescriptor(String resolvedLocation, long handle, String scheme, long httpsKeyCode, String path, int digest,
                              String salt, String routingId, String serverId);

  Handler createHandler();

  Store getStore(short keyHigh, char keyMiddle, int keyLow);

  int getCount(long key);

  @NotNull SessionInfo getInfo(long key);

  @NotNull Date getCreationDate(long key);
}
