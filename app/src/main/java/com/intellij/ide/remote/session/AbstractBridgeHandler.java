package com.intellij.ide.remote.session;

import com.intellij.ide.consent.ProxyFactory;
import com.intellij.ide.consent.SessionLock;
import com.intellij.remote.api.RemoteSession;
import org.jetbrains.annotations.NotNull;

/** Bridges one subject of a remote session to its model, under the lock of the session. */
public abstract class AbstractBridgeHandler extends PropertyBindable {
  protected final @NotNull RemoteSession session;
  protected final @NotNull Object subject;
  protected final @NotNull SessionLock lock;

  protected AbstractBridgeHandler(@NotNull RemoteSession session, @NotNull Object subject, short keyHigh, char keyMiddle, int keyLow,
                                  @NotNull SessionLock lock, @NotNull ProxyFactory proxyFactory) {
    super(proxyFactory);
    this.session = session;
    this.subject = subject;
    this.lock = lock;
  }
}
