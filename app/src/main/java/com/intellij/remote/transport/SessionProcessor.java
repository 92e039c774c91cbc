package com.intellij.remote.transport;

import com.intellij.remote.api.RemoteSession;
import com.intellij.remote.net.Endpoint;

import org.jetbrains.annotations.NotNull;

public interface SessionProcessor {
  /**
   * @return the session for the given id. Never {@code null}.
   */
  @NotNull
	RemoteSession requireSession (final long _session_id_);

  void process(final SessionDispatcher _dispatcher_, final Endpoint _endpoint_, final long message) throws Exception;
}
