package com.intellij.ide.consent;

import com.intellij.ide.remote.SessionHandler;

/** The session handler of a remote client: it leaves the exit to the host. */
public final class RemoteConsentHandler implements SessionHandler {
}
