package com.intellij.ide.y.u;

/**
 * A name of a registry.
 */
public final class s {
  private final String name;

  public s(long key, String name) {
    this.name = name;
  }

  @Override
  public String toString() {
    return name;
  }
}
