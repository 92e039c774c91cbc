package com.intellij.ide.remote.session;

import org.jetbrains.annotations.NotNull;

/** A key and the text shown for it. */
public final class KeyValuePair {
  private final String key;
  private final String text;

  public KeyValuePair(@NotNull String key, @NotNull String text) {
    this.key = key;
    this.text = text;
  }

  public @NotNull String getKey() {
    return key;
  }

  public @NotNull String getText() {
    return text;
  }
}
