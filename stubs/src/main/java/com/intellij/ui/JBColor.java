// Stand-in for the IntelliJ Platform's JBColor (host API).
package com.intellij.ui;

import java.awt.Color;

public class JBColor extends Color {
  public static final JBColor gray = new JBColor(Color.gray, Color.gray);
  public static final JBColor MAGENTA = new JBColor(Color.magenta, Color.magenta);

  public JBColor(Color regular, Color dark) { super(regular.getRGB(), true); }

  public static Color background() { return Color.white; }
}
