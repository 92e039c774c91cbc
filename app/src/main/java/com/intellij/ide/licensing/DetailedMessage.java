package com.intellij.ide.licensing;

import org.jetbrains.annotations.NotNull;

/**
 * A message shown with a licence entry: why it failed, or what it is.
 */
public final class DetailedMessage {
  private final String text;

  public DetailedMessage(@NotNull String text) {
    this.text = text;
  }

  @Override
  public String toString() {
    return text;
  }
}
