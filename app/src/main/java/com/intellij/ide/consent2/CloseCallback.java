package com.intellij.ide.consent2;

import org.jetbrains.annotations.NotNull;

/** Told by the presenter that it closes: the consent panel is disposed with it. */
final class CloseCallback implements Runnable {
  private final @NotNull ConsentPanel2 panel;

  CloseCallback(@NotNull ConsentPanel2 panel) {
    this.panel = panel;
  }

  @Override
  public void run() {
    panel.dispose();
  }
}
