package com.intellij.ide.session;

/** A component of a licence session: its client and host handlers, item container, record store. */
public interface SessionComponent {
}
