package com.intellij.ide.consent2;

import com.intellij.ui.components.ActionLink;
import org.jetbrains.annotations.NotNull;

import java.util.function.Consumer;

/** Shows or hides a link of the consent panel as the model says. */
final class LinkVisibility implements Consumer<Boolean> {
  private final @NotNull ConsentPanel2 panel;
  private final @NotNull ActionLink link;

  LinkVisibility(@NotNull ConsentPanel2 panel, @NotNull ActionLink link) {
    this.panel = panel;
    this.link = link;
  }

  @Override
  public void accept(Boolean visible) {
    link.setVisible(Boolean.TRUE.equals(visible));
  }
}
