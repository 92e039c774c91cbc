package com.intellij.ide.remote.session;

import com.intellij.remote.api.RemoteSession;

/** An entity of a session model: the session of the client. */
public interface ClientSession extends RemoteSession, Bindable {
}
