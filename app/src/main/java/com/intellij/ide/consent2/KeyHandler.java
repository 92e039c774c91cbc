package com.intellij.ide.consent2;

import com.intellij.ui.components.JBTextField;
import org.jetbrains.annotations.NotNull;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** Enter in the feedback field submits it, as the field's action does. */
final class KeyHandler extends KeyAdapter {
  private final @NotNull ConsentPanel2 panel;
  private final @NotNull JBTextField field;

  KeyHandler(@NotNull ConsentPanel2 panel, @NotNull JBTextField field) {
    this.panel = panel;
    this.field = field;
  }

  @Override
  public void keyPressed(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_ENTER && !field.getText().isBlank()) {
      field.postActionEvent();
    }
  }
}
