package com.intellij.ide.remote.session;

/** An entity of a session model: the collaboration session. */
public interface CollabSession extends Bindable {
}
