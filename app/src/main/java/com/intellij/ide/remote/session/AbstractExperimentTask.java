package com.intellij.ide.remote.session;

import com.intellij.ide.consent.ProxyFactory;
import com.intellij.ide.consent.SessionLock;
import com.intellij.ide.consent2.SessionParams;
import com.intellij.ide.licensing.ClientId2;
import org.jetbrains.annotations.NotNull;

import java.util.concurrent.CompletionStage;

/** A task run for one remote client of a session: started once, with named flags. */
public abstract class AbstractExperimentTask extends PropertyBindable {
  protected final @NotNull ClientSession session;
  protected final @NotNull ClientId2 clientId;
  protected final @NotNull SessionLock lock;
  protected final @NotNull SessionParams params;

  protected AbstractExperimentTask(@NotNull ClientSession session, long key, @NotNull ClientId2 clientId, @NotNull SessionLock lock,
                                   @NotNull SessionParams params, @NotNull ProxyFactory proxyFactory) {
    super(proxyFactory);
    this.session = session;
    this.clientId = clientId;
    this.lock = lock;
    this.params = params;
  }

  public abstract CompletionStage<Void> startSession();

  public abstract void setFlag(long key, String name, boolean value);

  public abstract boolean isFlagSet(long key, String name);

  public abstract boolean readFlag(short keyHigh, char keyMid, int keyLow);
}
