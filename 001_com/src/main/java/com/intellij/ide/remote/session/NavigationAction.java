package com.intellij.ide.remote.session;

import com.intellij.openapi.ui.DialogWrapper;
import org.jetbrains.annotations.NotNull;

import javax.swing.AbstractAction;
import java.awt.event.ActionEvent;

/** The licence dialog action that leaves the dialog for the product page: it closes the dialog with its exit code, which the controller reads. */
final class NavigationAction extends AbstractAction {
  static final int EXIT_CODE = DialogWrapper.NEXT_USER_EXIT_CODE + 1;

  private final @NotNull RemoteSessionController controller;

  NavigationAction(@NotNull RemoteSessionController controller, @NotNull String text) {
    super(text);
    this.controller = controller;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    DialogWrapper dialog = DialogWrapper.findInstanceFromFocus();
    if (dialog != null) {
      dialog.close(EXIT_CODE, EXIT_CODE == DialogWrapper.OK_EXIT_CODE);
    }
  }
}
