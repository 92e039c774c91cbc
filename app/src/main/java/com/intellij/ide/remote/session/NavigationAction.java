package com.intellij.ide.remote.session;

import com.intellij.openapi.ui.DialogWrapper;
import org.jetbrains.annotations.NotNull;

/** The licence dialog action that leaves the dialog for the product page: it closes the dialog with its exit code, which the controller reads. */
final class NavigationAction extends DialogExitAction {
  static final int EXIT_CODE = DialogWrapper.NEXT_USER_EXIT_CODE + 1;

  NavigationAction(@NotNull RemoteSessionController controller, @NotNull String text) {
    super(text, EXIT_CODE);
  }
}
