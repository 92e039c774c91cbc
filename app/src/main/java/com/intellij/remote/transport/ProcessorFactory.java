/*
 * Builds a SessionProcessor from the given RemoteSession.
 */
package com.intellij.remote.transport;

import com.intellij.remote.api.RemoteSession;

public interface ProcessorFactory {
	SessionProcessor createProcessor (RemoteSession _session_);
}
