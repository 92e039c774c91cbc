package com.intellij.ide.consent;

import com.intellij.openapi.ui.DialogWrapper;

/** The dialog that asks a client for consent. */
public abstract class ConsentDialog extends DialogWrapper {
  protected ConsentDialog() {
    super(true);
  }
}
