package com.intellij.ide.consent2;

import org.jetbrains.annotations.NotNull;

/** While the panel shows its initial card, a status change only relays the panel out. */
final class InitialStateListener implements Callback {
  private final @NotNull ConsentPanel2 panel;

  InitialStateListener(@NotNull ConsentPanel2 panel) {
    this.panel = panel;
  }

  @Override
  public void statusChanged(ExperimentStatus status) {
    panel.revalidate();
    panel.repaint();
  }
}
