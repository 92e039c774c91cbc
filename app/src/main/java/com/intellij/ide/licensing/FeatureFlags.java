package com.intellij.ide.licensing;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Deferred;

/**
 * The base of a licence check: what a check (LicenseCheckSession) says about its key, state and project,
 * and the deferred result it hands out; the result is made once, from the facade supplier, until {@link #reset}.
 * Its static predicates are the branch flags of the licence classes, fixed when the class loads.
 */
public abstract class FeatureFlags extends BaseCollector {
  private static final boolean ON = Boolean.parseBoolean("true");

  private final LazySupplier<?> facade;
  private CompletableDeferred<Object> result;

  protected FeatureFlags(long key, LazySupplier<?> facade) {
    this.facade = facade;
  }

  static boolean isPrimary() { return !ON; }

  static boolean isSecondary() { return ON; }

  static boolean isEnabled() { return ON; }

  static boolean isSuspended() { return !ON; }

  static boolean isPrimaryEnabled() { return !ON; }

  static boolean isSecondaryEnabled() { return ON; }

  protected abstract boolean getFlag(long key);

  public abstract PluginLoader getProjectHolder(long key);

  public abstract BaseClientHelper getSettings(short keyHigh, char keyMiddle, int keyLow);

  public abstract String getLicenseKey(long key);

  public abstract LicenseState getPendingState(long key);

  protected abstract boolean isLocked(long key);

  public abstract void attach(long key, DetailedMessage failureReason);

  protected abstract void setActive(long key);

  protected abstract void setReady(long key);

  public synchronized Deferred getDeferredResult(short keyHigh, char keyMiddle, int keyLow) {
    if (result == null) {
      result = CompletableDeferredKt.CompletableDeferred(null);
      result.complete(facade.get());
    }
    return result;
  }

  protected synchronized void reset(long key) {
    if (result != null && !result.isCompleted()) {
      result.cancel(null);
    }
    result = null;
    facade.drop();
  }
}
