package com.intellij.ide.remote.session;

import org.jetbrains.annotations.NotNull;

/** The text of a banner and its actions; whether the banner can be closed. */
public final class ClientActionGroup {
  private final String text;
  private final boolean closeable;
  private final ClientAction[] actions;

  public ClientActionGroup(@NotNull String text, boolean closeable, @NotNull ClientAction... actions) {
    this.text = text;
    this.closeable = closeable;
    this.actions = actions.clone();
  }

  public @NotNull String getText() {
    return text;
  }

  public boolean isCloseable() {
    return closeable;
  }

  public @NotNull ClientAction[] getActions() {
    return actions.clone();
  }
}
