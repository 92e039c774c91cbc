package com.intellij.ide.y.T;

/**
 * An action run on the event thread once a future is done, with its result.
 */
public interface A {
  void run(Object result);
}
