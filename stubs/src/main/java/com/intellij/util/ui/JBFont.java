// Stand-in for the IntelliJ Platform's JBFont (host API).
package com.intellij.util.ui;

import java.awt.Font;

public class JBFont extends Font {
  private JBFont(Font font) { super(font); }

  public static JBFont regular() { return new JBFont(new Font(Font.DIALOG, Font.PLAIN, JBUI.scale(13))); }

  public static JBFont medium() { return new JBFont(new Font(Font.DIALOG, Font.PLAIN, JBUI.scale(12))); }

  public static JBFont h1() { return new JBFont(new Font(Font.DIALOG, Font.BOLD, JBUI.scale(20))); }

  public JBFont asBold() { return new JBFont(deriveFont(Font.BOLD)); }

  public JBFont biggerOn(float size) { return new JBFont(deriveFont(getSize2D() + size)); }
}
