package com.intellij.ide.y;

import com.intellij.openapi.application.ApplicationManager;

import kotlinx.coroutines.Deferred;

import org.jetbrains.annotations.Nullable;

/**
 * The application service that J implements: its registry entries by name, their launchers and handlers.
 */
public abstract class s {
  public abstract boolean y_4(long key);

  public abstract void y(@Nullable String first, @Nullable String second, e handler, long key);

  public abstract void y(long key, m value);

  public abstract Y y_9(long key);

  public abstract String y_5(long key);

  public abstract Iterable y_8(long key);

  public abstract D y_3(short keyHigh, char keyMiddle, int keyLow);

  public abstract I y_7(long key);

  public abstract Deferred y_10(short keyHigh, char keyMiddle, int keyLow);

  /** The service, if the application has created it. */
  public static @Nullable s y() {
    return ApplicationManager.getApplication().getServiceIfCreated(s.class);
  }
}
