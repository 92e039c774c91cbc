package com.intellij.ide.licensing;

import com.intellij.ide.consent.Callback;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/** A request of a licence session: who it answers to, its kind and the assets it is about. */
public final class SessionRequest2 {
  private final @NotNull Callback callback;
  private final @Nullable SessionKind kind;
  private final @NotNull List<?> assets;

  public SessionRequest2(@NotNull Callback callback, long key, @Nullable SessionKind kind, @NotNull List<?> assets) {
    this.callback = callback;
    this.kind = kind;
    this.assets = List.copyOf(assets);
  }

  public SessionRequest2(@NotNull Callback callback, long key) {
    this(callback, key, null, List.of());
  }

  public @NotNull Callback getCallback() {
    return callback;
  }

  public @Nullable SessionKind getKind() {
    return kind;
  }

  public @NotNull List<?> getAssets() {
    return assets;
  }
}
