package com.intellij.ide.remote.session;

import org.jetbrains.annotations.NotNull;

/** What a licence connection yields: the session component that holds the licence and the licence itself. */
public final class SessionPair {
  private final @NotNull Object component;
  private final @NotNull Object licence;

  public SessionPair(@NotNull Object component, @NotNull Object licence) {
    this.component = component;
    this.licence = licence;
  }

  public @NotNull Object getComponent() {
    return component;
  }

  public @NotNull Object getLicence() {
    return licence;
  }
}
