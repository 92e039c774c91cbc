package com.intellij.ide.consent2;

import org.jetbrains.annotations.NotNull;

/** Told by the presenter that what it shows changed: the consent panel lays itself out again. */
final class PresenterCallback implements Runnable {
  private final @NotNull ConsentPanel2 panel;

  PresenterCallback(@NotNull ConsentPanel2 panel) {
    this.panel = panel;
  }

  @Override
  public void run() {
    panel.revalidate();
    panel.repaint();
  }
}
