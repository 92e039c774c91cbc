package com.intellij.ide.licensing.ui;

import com.intellij.openapi.ui.DialogWrapper;

import org.jetbrains.annotations.NotNull;

/**
 * The sign-in dialog: shows the page at {@code path} for the session and hands its answer to the handler.
 */
final class SupplierDialog extends DialogWrapper {
  private final SessionParams params;
  private final Handler handler;
  private final String path;

  SupplierDialog(SessionParams params, long key, Handler handler, @NotNull String path) {
    super(true);
    this.params = params;
    this.handler = handler;
    this.path = path;
  }

  @Override
  public void close(int exitCode, boolean isOk) {
    super.close(exitCode, isOk);
    if (!isOk && handler != null) {
      handler.handle(null);
    }
  }
}
