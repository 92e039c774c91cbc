// Stand-in for the IntelliJ Platform's ComponentUtil (host API): Swing hierarchy helpers.
package com.intellij.ui;

import java.awt.Component;

public final class ComponentUtil {
  private ComponentUtil() {}

  /** The nearest of [component] and its parents that is a [type], or null. */
  public static <T> T getParentOfType(Class<? extends T> type, Component component) {
    for (Component c = component; c != null; c = c.getParent()) {
      if (type.isInstance(c)) return type.cast(c);
    }
    return null;
  }
}
