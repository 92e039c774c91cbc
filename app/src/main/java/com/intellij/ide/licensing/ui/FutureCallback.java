package com.intellij.ide.licensing.ui;

import java.util.concurrent.CompletableFuture;

/**
 * Completes a future with the answer of a sign-in dialog (null when it was cancelled).
 */
final class FutureCallback implements Handler {
  private final CompletableFuture<Object> future;

  @SuppressWarnings("unchecked")
  FutureCallback(long key, CompletableFuture<?> future) {
    this.future = (CompletableFuture<Object>) future;
  }

  @Override
  public void handle(Object result) {
    future.complete(result);
  }
}
