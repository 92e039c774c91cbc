package com.intellij.ide.consent2;

import com.intellij.ui.components.JBBox;

/** A box with nothing in it yet, along the given axis. */
final class EmptyBox extends JBBox {
  EmptyBox(int axis) {
    super(axis);
  }
}
