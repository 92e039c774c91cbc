package com.intellij.ide.licensing;

import org.jetbrains.annotations.NotNull;

import java.util.Objects;

/** A name qualified by the entry it belongs to. */
public final class NamedKey {
  private final long entry;
  private final String name;

  public NamedKey(long entry, @NotNull String name) {
    this.entry = entry;
    this.name = name;
  }

  public long getEntry() {
    return entry;
  }

  public @NotNull String getName() {
    return name;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof NamedKey other && entry == other.entry && name.equals(other.name);
  }

  @Override
  public int hashCode() {
    return Objects.hash(entry, name);
  }
}
