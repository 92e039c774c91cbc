package com.intellij.ide.consent;

/** Asks the user to confirm, then exits the application. */
public interface ExitAction {
  void confirmAndExit(long key, SessionLock sessionLock);
}
