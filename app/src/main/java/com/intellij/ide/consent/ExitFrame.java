package com.intellij.ide.consent;

import com.intellij.openapi.ui.DialogWrapper;
import org.jetbrains.annotations.NotNull;

/** The frame that explains why the application exits, under the session lock of the client. */
public class ExitFrame extends DialogWrapper {
  private final @NotNull SessionLock lock;

  public ExitFrame(@NotNull SessionLock lock, long key) {
    super(true);
    this.lock = lock;
  }

  public @NotNull SessionLock getLock() {
    return lock;
  }
}
