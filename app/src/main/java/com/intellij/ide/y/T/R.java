package com.intellij.ide.y.T;

import com.intellij.ide.y.u.s;

/**
 * The registry of the service, named after its source.
 */
public class R {
  private final s name;

  public R(s name, long key) {
    this.name = name;
  }

  public s getName() {
    return name;
  }
}
