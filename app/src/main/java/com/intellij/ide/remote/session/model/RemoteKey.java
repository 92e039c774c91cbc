package com.intellij.ide.remote.session.model;

import org.jetbrains.annotations.NotNull;

/** Names one property of a remote model. */
public class RemoteKey<T> {
  private final String name;

  public RemoteKey(@NotNull String name) {
    this.name = name;
  }

  public @NotNull String getName() {
    return name;
  }

  @Override
  public String toString() {
    return name;
  }
}
