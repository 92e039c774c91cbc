// Stand-in for the IntelliJ Platform's AppExecutorUtil (host API).
package com.intellij.util.concurrency;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppExecutorUtil {
  private AppExecutorUtil() {}

  private static final ExecutorService APP = Executors.newCachedThreadPool(r -> {
    Thread t = new Thread(r, "ApplicationImpl pooled thread");
    t.setDaemon(true);
    return t;
  });

  public static ExecutorService getAppExecutorService() { return APP; }
}
