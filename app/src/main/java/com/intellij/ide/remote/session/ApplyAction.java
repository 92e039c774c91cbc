package com.intellij.ide.remote.session;

import com.intellij.openapi.ui.DialogWrapper;
import org.jetbrains.annotations.NotNull;

/** The licence dialog action that applies the licence the dialog shows: it closes the dialog with its exit code, which the controller reads. */
final class ApplyAction extends DialogExitAction {
  static final int EXIT_CODE = DialogWrapper.OK_EXIT_CODE;

  ApplyAction(@NotNull RemoteSessionController controller, @NotNull String text) {
    super(text, EXIT_CODE);
  }
}
