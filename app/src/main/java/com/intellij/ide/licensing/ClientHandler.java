package com.intellij.ide.licensing;

import com.intellij.ide.remote.SessionNode;
import com.intellij.ide.session.SessionComponent;

/** Handles the licence requests of a client session. */
public interface ClientHandler extends SessionComponent, SessionNode {
}
