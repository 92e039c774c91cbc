package com.intellij.ide.remote.session;

import com.intellij.openapi.ui.DialogWrapper;
import org.jetbrains.annotations.NotNull;

/** The licence dialog action that goes back to the version the user may keep: it closes the dialog with its exit code, which the controller reads. */
final class ResetAction extends DialogExitAction {
  static final int EXIT_CODE = DialogWrapper.NEXT_USER_EXIT_CODE;

  ResetAction(@NotNull RemoteSessionController controller, @NotNull String text) {
    super(text, EXIT_CODE);
  }
}
