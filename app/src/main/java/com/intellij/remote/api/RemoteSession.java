package com.intellij.remote.api;

/**
 * A session on the remote side, looked up by id and handed to a {@link com.intellij.remote.transport.SessionProcessor}.
 */
public interface RemoteSession {
}
