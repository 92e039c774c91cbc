package com.intellij.ide.codewithme.model;

import org.jetbrains.annotations.NotNull;

/** Reads the value a licence item carries. */
public final class ValueReader {
  private final @NotNull String value;

  public ValueReader(@NotNull String value) {
    this.value = value;
  }

  public @NotNull String getValue() {
    return value;
  }
}
