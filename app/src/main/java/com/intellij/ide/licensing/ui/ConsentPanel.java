package com.intellij.ide.licensing.ui;

import com.intellij.ide.gdpr.Consent;
import com.intellij.openapi.ui.DialogWrapper;

import org.jetbrains.annotations.NotNull;

/**
 * The dialog that asks for a consent (the EAP feedback consent) before the licence page at {@code path}.
 */
final class ConsentPanel extends DialogWrapper {
  private final String path;
  private final Consent consent;
  private boolean accepted;

  ConsentPanel(@NotNull String path, @NotNull Consent consent, long key) {
    super(true);
    this.path = path;
    this.consent = consent;
  }

  @Override
  public void close(int exitCode, boolean isOk) {
    accepted = isOk;
    super.close(exitCode, isOk);
  }

  /** The consent as the user left it: accepted only when the dialog was closed with OK. */
  Consent getResult() {
    return consent.derive(accepted);
  }
}
