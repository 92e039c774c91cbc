// Stand-in for the IntelliJ Platform's StartupUtil (host API): facts about this start of the IDE.
// The stand-in host keeps no config between runs, so every start is an initial start.
package com.intellij.platform.ide.bootstrap;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;

public final class StartupUtil {
  private StartupUtil() {}

  public static final CompletableDeferred<Boolean> isInitialStart = CompletableDeferredKt.CompletableDeferred(Boolean.TRUE);
}
