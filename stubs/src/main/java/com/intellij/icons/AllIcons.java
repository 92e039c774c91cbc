// Stand-in for the IntelliJ Platform's AllIcons (host API).
package com.intellij.icons;

import javax.swing.Icon;
import java.awt.Component;
import java.awt.Graphics;

public final class AllIcons {
  private AllIcons() {}

  static Icon empty() {
    return new Icon() {
      @Override public void paintIcon(Component c, Graphics g, int x, int y) {}
      @Override public int getIconWidth() { return 16; }
      @Override public int getIconHeight() { return 16; }
    };
  }

  public static final class General {
    private General() {}

    public static final Icon NotificationWarning = empty();
    public static final Icon SuccessLogin = empty();
    public static final Icon BalloonError = empty();
    public static final Icon InspectionsOK = empty();
    public static final Icon ContextHelp = empty();
  }
}
