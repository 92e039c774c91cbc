package com.intellij.ide.consent2;

import com.intellij.ui.components.JBTextField;
import org.jetbrains.annotations.NotNull;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import java.util.function.Consumer;

/** Told whether the feedback went through: once it has, the form can no longer be edited. */
final class SubmitHandler implements Consumer<Boolean> {
  private final @NotNull ConsentPanel2 panel;
  private final @NotNull JEditorPane editor;
  private final @NotNull JBTextField field;
  private final @NotNull JButton button;

  SubmitHandler(@NotNull ConsentPanel2 panel, @NotNull JEditorPane editor, @NotNull JBTextField field, @NotNull JButton button) {
    this.panel = panel;
    this.editor = editor;
    this.field = field;
    this.button = button;
  }

  @Override
  public void accept(Boolean submitted) {
    boolean done = Boolean.TRUE.equals(submitted);
    field.setEditable(!done);
    button.setEnabled(!done);
    editor.setEnabled(!done);
  }
}
