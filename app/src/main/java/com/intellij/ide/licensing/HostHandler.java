package com.intellij.ide.licensing;

import com.intellij.ide.remote.SessionNode;
import com.intellij.ide.session.SessionComponent;

/** Handles the licence requests a session sends to its host. */
public interface HostHandler extends SessionComponent, SessionNode {
}
