package com.intellij.ide.codewithme.model;

import org.jetbrains.annotations.NotNull;

/** The criterion a licence item matches when it names the product. */
public final class NamedCriterion {
  private final @NotNull String name;

  public NamedCriterion(@NotNull String name) {
    this.name = name;
  }

  public @NotNull String getName() {
    return name;
  }
}
