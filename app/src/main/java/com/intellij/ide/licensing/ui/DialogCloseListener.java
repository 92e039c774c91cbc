package com.intellij.ide.licensing.ui;

import com.intellij.openapi.ui.DialogWrapper;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closes a dialog as cancelled when its window is closed from the title bar.
 */
final class DialogCloseListener extends WindowAdapter {
  private final DialogWrapper dialog;

  DialogCloseListener(DialogWrapper dialog) {
    this.dialog = dialog;
  }

  @Override
  public void windowClosing(WindowEvent e) {
    dialog.close(DialogWrapper.CANCEL_EXIT_CODE, false);
  }
}
