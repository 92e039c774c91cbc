package com.intellij.ide.licensing;

import org.jetbrains.annotations.NotNull;

import java.util.Objects;

/** Identifies one client of a licensing / collaboration session by its value. */
public class ClientId2 {
  private final String value;

  public ClientId2(@NotNull String value) {
    this.value = Objects.requireNonNull(value);
  }

  public @NotNull String getValue() {
    return value;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof ClientId2 other && value.equals(other.value);
  }

  @Override
  public int hashCode() {
    return value.hashCode();
  }

  @Override
  public String toString() {
    return value;
  }
}
