// Stand-in for the IntelliJ Platform's Alarm (host API).
package com.intellij.util;

import com.intellij.openapi.Disposable;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** Runs requests after a delay until its parent is disposed. */
public class Alarm {
  private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
    Thread t = new Thread(r, "Alarm");
    t.setDaemon(true);
    return t;
  });

  public Alarm(Disposable parent) {
    com.intellij.openapi.util.Disposer.register(parent, executor::shutdownNow);
  }

  public void addRequest(Runnable request, int delayMillis) {
    if (!executor.isShutdown()) executor.schedule(request, delayMillis, TimeUnit.MILLISECONDS);
  }

  public void cancelAllRequests() {}
}
