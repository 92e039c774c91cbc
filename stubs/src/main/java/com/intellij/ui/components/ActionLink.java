// Stand-in for the IntelliJ Platform's ActionLink (host API).
package com.intellij.ui.components;

import javax.swing.JButton;
import java.awt.event.ActionListener;

public class ActionLink extends JButton {
  public ActionLink(String text) { super(text); }

  public ActionLink(String text, ActionListener listener) {
    super(text);
    if (listener != null) addActionListener(listener);
  }
}
