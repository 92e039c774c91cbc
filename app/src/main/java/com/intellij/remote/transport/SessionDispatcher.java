package com.intellij.remote.transport;

import com.intellij.remote.api.RemoteSession;
import com.intellij.remote.net.Endpoint;

import org.jetbrains.annotations.Nullable;

public interface SessionDispatcher {
  /**
   * @return the session for the given id, or null if there's no such session.
   */
  @Nullable
	RemoteSession findSession (final long _session_id_);

  void dispatch(final Endpoint _endpoint_, final RemoteSession _session_, final long messages);
}
