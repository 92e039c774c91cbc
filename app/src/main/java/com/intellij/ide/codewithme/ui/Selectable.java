package com.intellij.ide.codewithme.ui;

/** A panel whose selection follows its model: refresh shows the current state. */
public interface Selectable {
  void refresh(long key);
}
