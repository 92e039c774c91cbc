package com.intellij.ide.licensing.ui;

/**
 * Told how a sign-in dialog ended: the account's answer, or null when the user closed it.
 */
public interface Handler {
  void handle(Object result);
}
