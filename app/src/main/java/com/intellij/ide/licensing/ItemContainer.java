package com.intellij.ide.licensing;

import com.intellij.ide.remote.SessionNode;
import com.intellij.ide.session.SessionComponent;

/** Holds the licensed items of a session. */
public interface ItemContainer extends SessionComponent, SessionNode {
}
