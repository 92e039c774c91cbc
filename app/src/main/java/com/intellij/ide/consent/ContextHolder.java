package com.intellij.ide.consent;

import com.intellij.ide.licensing.ClientId2;
import com.intellij.remote.api.RemoteService;
import org.jetbrains.annotations.NotNull;

/** Texts a consent dialog shows about the entries of a session and the services behind them. */
public interface ContextHolder {
  @NotNull String describeEntry(long seed, @NotNull ClientId2 entry);

  String findLabel(long seed, @NotNull ClientId2 entry);

  String getHint(@NotNull RemoteService service, long seed);

  @NotNull String describeNode(@NotNull RemoteService service, long seed);

  String formatRange(@NotNull RemoteService service, long seed);

  String getSubtitle(@NotNull RemoteService service, long seed);

  String getPresentation(short seedHigh, char seedMid, int seedLow, @NotNull RemoteService service);

  String buildSummary(@NotNull RemoteService service, @NotNull ClientId2 entry, long seed);
}
