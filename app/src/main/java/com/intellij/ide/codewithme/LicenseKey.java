package com.intellij.ide.codewithme;

import org.jetbrains.annotations.NotNull;

/**
 * The licence key a host's check session runs under, as the host names it.
 */
public final class LicenseKey {
  private final String value;

  public LicenseKey(long key, @NotNull String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof LicenseKey other && value.equals(other.value);
  }

  @Override
  public int hashCode() {
    return value.hashCode();
  }
}
