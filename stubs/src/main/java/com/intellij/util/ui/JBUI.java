// Stand-in for the IntelliJ Platform's JBUI (host API).
package com.intellij.util.ui;

import javax.swing.BorderFactory;
import javax.swing.border.Border;
import java.awt.Color;
import java.awt.Insets;

public final class JBUI {
  private JBUI() {}

  /** The stand-in host paints at 1:1. */
  public static int scale(int value) { return value; }

  public static java.awt.Dimension size(int width, int height) { return new java.awt.Dimension(scale(width), scale(height)); }

  public static JBInsets emptyInsets() { return JBInsets.emptyInsets(); }

  public static JBInsets insets(int top, int left, int bottom, int right) { return new JBInsets(top, left, bottom, right); }

  public static JBInsets insetsTop(int top) { return new JBInsets(top, 0, 0, 0); }

  public static JBInsets insetsBottom(int bottom) { return new JBInsets(0, 0, bottom, 0); }

  public static final class Borders {
    private Borders() {}

    public static Border empty() { return BorderFactory.createEmptyBorder(); }

    public static Border empty(int all) { return empty(all, all, all, all); }

    public static Border empty(int vertical, int horizontal) { return empty(vertical, horizontal, vertical, horizontal); }

    public static Border empty(int top, int left, int bottom, int right) {
      return BorderFactory.createEmptyBorder(scale(top), scale(left), scale(bottom), scale(right));
    }

    public static Border empty(Insets insets) { return BorderFactory.createEmptyBorder(insets.top, insets.left, insets.bottom, insets.right); }

    public static Border emptyTop(int top) { return empty(top, 0, 0, 0); }

    public static Border emptyRight(int right) { return empty(0, 0, 0, right); }

    public static Border customLine(Color color) { return BorderFactory.createLineBorder(color); }

    public static Border customLine(Color color, int top, int left, int bottom, int right) {
      return BorderFactory.createMatteBorder(top, left, bottom, right, color);
    }

    public static Border compound(Border outside, Border inside) { return BorderFactory.createCompoundBorder(outside, inside); }
  }

  public static final class CurrentTheme {
    private CurrentTheme() {}

    public static final class StatusBar {
      private StatusBar() {}

      public static final class Widget {
        private Widget() {}

        /** Names of the borders of status-bar widgets (see com.intellij.ui.border.NamedBorder). */
        public static String borderName() { return "StatusBar.Widget.border"; }

        public static String iconBorderName() { return "StatusBar.Widget.iconBorder"; }
      }
    }

    public static final class Validator {
      private Validator() {}

      public static Color warningBackgroundColor() { return new Color(0xFFF6DF); }
    }

    public static final class LicenseDialog {
      private LicenseDialog() {}

      public static Color getSeparatorColor() { return Color.lightGray; }
    }
  }
}
