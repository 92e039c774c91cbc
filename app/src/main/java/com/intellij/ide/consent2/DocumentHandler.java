package com.intellij.ide.consent2;

import com.intellij.ui.components.JBTextField;
import org.jetbrains.annotations.NotNull;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** Repaints the feedback field as it is typed in, so its empty text shows only while it is empty. */
final class DocumentHandler implements DocumentListener {
  private final @NotNull ConsentPanel2 panel;
  private final @NotNull JBTextField field;

  DocumentHandler(@NotNull ConsentPanel2 panel, @NotNull JBTextField field) {
    this.panel = panel;
    this.field = field;
  }

  @Override
  public void insertUpdate(DocumentEvent e) {
    field.repaint();
  }

  @Override
  public void removeUpdate(DocumentEvent e) {
    field.repaint();
  }

  @Override
  public void changedUpdate(DocumentEvent e) {
    field.repaint();
  }
}
