package com.intellij.ide.licensing.registry;

import org.jetbrains.annotations.NotNull;

/**
 * A property to pick out of a JSON document, by its name.
 */
public class Property2 {
  private final String name;

  public Property2(@NotNull String name) {
    this.name = name;
  }

  public boolean matches(String propName) {
    return name.equals(propName);
  }

  @Override
  public String toString() {
    return name;
  }
}
