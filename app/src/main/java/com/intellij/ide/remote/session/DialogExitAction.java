package com.intellij.ide.remote.session;

import com.intellij.openapi.ui.DialogWrapper;
import org.jetbrains.annotations.NotNull;

import javax.swing.AbstractAction;
import java.awt.event.ActionEvent;

/** A licence dialog action: it closes the focused dialog with its exit code, which the controller reads. */
abstract class DialogExitAction extends AbstractAction {
  private final int exitCode;

  DialogExitAction(@NotNull String text, int exitCode) {
    super(text);
    this.exitCode = exitCode;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    DialogWrapper dialog = DialogWrapper.findInstanceFromFocus();
    if (dialog != null) {
      dialog.close(exitCode, exitCode == DialogWrapper.OK_EXIT_CODE);
    }
  }
}
