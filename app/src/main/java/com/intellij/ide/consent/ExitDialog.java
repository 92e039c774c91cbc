package com.intellij.ide.consent;

import com.intellij.openapi.ui.DialogWrapper;
import org.jetbrains.annotations.NotNull;

/** The dialog that asks a client whether to exit, under the session lock of the client. */
public class ExitDialog extends DialogWrapper {
  private final @NotNull SessionLock lock;

  public ExitDialog(short keyHigh, @NotNull SessionLock lock, char keyMiddle, int keyLow) {
    super(true);
    this.lock = lock;
  }

  public @NotNull SessionLock getLock() {
    return lock;
  }
}
