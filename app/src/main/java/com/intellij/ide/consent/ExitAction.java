package com.intellij.ide.consent;

import com.intellij.ide.remote.SessionHandler;

/** Asks the user to confirm, then exits the application. */
public interface ExitAction extends SessionHandler {
  void confirmAndExit(long key, SessionLock sessionLock);
}
