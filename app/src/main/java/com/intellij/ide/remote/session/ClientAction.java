package com.intellij.ide.remote.session;

import org.jetbrains.annotations.NotNull;

import java.util.function.Consumer;

/** An action a banner offers: its text and what it does. */
public final class ClientAction {
  private final String text;
  private final Consumer<Object> handler;

  public ClientAction(@NotNull String text, @NotNull Consumer<Object> handler) {
    this.text = text;
    this.handler = handler;
  }

  public @NotNull String getText() {
    return text;
  }

  public @NotNull Consumer<Object> getHandler() {
    return handler;
  }
}
