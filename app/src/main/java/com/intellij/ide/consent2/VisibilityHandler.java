package com.intellij.ide.consent2;

import com.intellij.ui.components.JBBox;
import org.jetbrains.annotations.NotNull;

import java.util.function.Consumer;

/** Shows or hides a box of the consent panel (the progress status) as the model says. */
final class VisibilityHandler implements Consumer<Boolean> {
  private final @NotNull ConsentPanel2 panel;
  private final @NotNull JBBox box;

  VisibilityHandler(@NotNull ConsentPanel2 panel, @NotNull JBBox box) {
    this.panel = panel;
    this.box = box;
  }

  @Override
  public void accept(Boolean visible) {
    box.setVisible(Boolean.TRUE.equals(visible));
  }
}
