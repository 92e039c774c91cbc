package com.intellij.ide.licensing;

import java.io.IOException;

/**
 * Thrown when the visitor of a JSON walk declines to go on; the walk ends quietly.
 */
final class StopParsing extends IOException {
  @Override
  public synchronized Throwable fillInStackTrace() {
    return this;
  }
}
