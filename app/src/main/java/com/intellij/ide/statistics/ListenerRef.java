package com.intellij.ide.statistics;

/**
 * The event logger's registration as a listener; cleared when the logger lets go of it.
 */
public final class ListenerRef {
  private final FusEventLogger logger;

  public ListenerRef(long key, FusEventLogger logger) {
    this.logger = logger;
  }

  public FusEventLogger getLogger() {
    return logger;
  }
}
