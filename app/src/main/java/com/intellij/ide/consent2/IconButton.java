package com.intellij.ide.consent2;

import org.jetbrains.annotations.NotNull;

import javax.swing.JButton;

/** The button of one product in the consent panel. */
final class IconButton extends JButton {
  private final @NotNull ConsentPanel2 panel;

  IconButton(@NotNull ConsentPanel2 panel) {
    this.panel = panel;
  }
}
