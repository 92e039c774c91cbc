// Stand-in for the IntelliJ Platform's JBInsets (host API).
package com.intellij.util.ui;

import java.awt.Insets;
import java.util.function.Supplier;

public class JBInsets extends Insets {
  public JBInsets(int top, int left, int bottom, int right) {
    super(JBUI.scale(top), JBUI.scale(left), JBUI.scale(bottom), JBUI.scale(right));
  }

  public static JBInsets emptyInsets() { return new JBInsets(0, 0, 0, 0); }

  /** Insets computed on each use from the supplier; the default is used when the supplier gives none. */
  public static JBInsets create(Supplier<Insets> supplier, Insets defaultValue) {
    Insets value = supplier == null ? null : supplier.get();
    Insets i = value == null ? defaultValue : value;
    return new JBInsets(i.top, i.left, i.bottom, i.right);
  }
}
