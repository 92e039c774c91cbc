package com.intellij.ide.licensing;

import java.util.function.Supplier;

/**
 * A value computed on first use and kept; {@link #drop()} makes the next use compute it again.
 */
public final class LazySupplier<T> implements Supplier<T> {
  private final Supplier<? extends T> compute;
  private volatile boolean computed;
  private T value;

  public LazySupplier(Supplier<? extends T> compute) {
    this.compute = compute;
  }

  @Override
  public T get() {
    if (!computed) {
      synchronized (this) {
        if (!computed) {
          value = compute.get();
          computed = true;
        }
      }
    }
    return value;
  }

  public synchronized void drop() {
    computed = false;
    value = null;
  }
}
