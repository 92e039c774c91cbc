package com.intellij.ide.consent;

import com.intellij.openapi.ui.Messages;
import org.jetbrains.annotations.NotNull;

/** A message with a title, shown once. */
public final class MessageBox {
  private final long key;
  private final @NotNull String title;

  public MessageBox(long key, @NotNull String title) {
    this.key = key;
    this.title = title;
  }

  public void show() {
    Messages.showErrorDialog(title, title);
  }
}
