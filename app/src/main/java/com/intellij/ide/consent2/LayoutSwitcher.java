package com.intellij.ide.consent2;

import org.jetbrains.annotations.NotNull;

import javax.swing.JPanel;
import java.awt.CardLayout;

/** Shows the card of each new status: the cards of the consent panel are named by the status. */
final class LayoutSwitcher implements Callback {
  private final @NotNull ConsentPanel2 panel;
  private final @NotNull CardLayout layout;
  private final @NotNull JPanel cards;

  LayoutSwitcher(@NotNull ConsentPanel2 panel, @NotNull CardLayout layout, @NotNull JPanel cards) {
    this.panel = panel;
    this.layout = layout;
    this.cards = cards;
  }

  @Override
  public void statusChanged(ExperimentStatus status) {
    layout.show(cards, status.name());
    panel.revalidate();
    panel.repaint();
  }
}
