package com.intellij.ide.y.L;

import com.intellij.ide.y.T.R;
import com.intellij.ide.y.Y;

/**
 * A view of J over one registry.
 */
final class l implements Y {
  private final J owner;
  private final R registry;

  l(J owner, R registry) {
    this.owner = owner;
    this.registry = registry;
  }
}
