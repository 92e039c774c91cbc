package com.intellij.ide.y;

/**
 * An entry's data as read from its source.
 */
public class D {
  private final E source;

  public D(long key, E source) {
    this.source = source;
  }

  public E getSource() {
    return source;
  }
}
