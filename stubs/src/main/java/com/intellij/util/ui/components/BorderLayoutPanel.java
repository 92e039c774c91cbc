// Stand-in for the IntelliJ Platform's BorderLayoutPanel (host API): a JPanel with a BorderLayout and fluent adds.
package com.intellij.util.ui.components;

import javax.swing.JPanel;
import java.awt.BorderLayout;
import java.awt.Component;

public class BorderLayoutPanel extends JPanel {
  public BorderLayoutPanel() { super(new BorderLayout()); }

  public BorderLayoutPanel addToTop(Component component) {
    add(component, BorderLayout.NORTH);
    return this;
  }
}
