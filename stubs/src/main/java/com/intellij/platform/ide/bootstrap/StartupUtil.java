// Stand-in for the IntelliJ Platform's StartupUtil (host API).
package com.intellij.platform.ide.bootstrap;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;

public final class StartupUtil {
  private StartupUtil() {}

  /** Completed with true/false once the IDE knows whether this is its first start. */
  public static final CompletableDeferred<Boolean> isInitialStart = CompletableDeferredKt.CompletableDeferred(null);
}
