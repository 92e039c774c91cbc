package com.intellij.ide.y.L;

import com.intellij.ide.y.E;
import com.intellij.ide.y.I;

/**
 * J's index over its source.
 */
final class Pn implements I {
  private final E source;

  Pn(E source, long key) {
    this.source = source;
  }
}
