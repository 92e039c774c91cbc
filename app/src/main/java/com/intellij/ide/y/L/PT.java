package com.intellij.ide.y.L;

import com.intellij.ide.y.T.A;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Runs an action with the result of a finished future (on the event thread, where J posts it).
 */
final class PT implements Runnable {
  private final Future<?> future;
  private final A action;

  PT(Future<?> future, A action) {
    this.future = future;
    this.action = action;
  }

  @Override
  public void run() {
    Object result;
    try {
      result = future.get();
    }
    catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      return;
    }
    catch (ExecutionException e) {
      return;
    }
    action.run(result);
  }
}
