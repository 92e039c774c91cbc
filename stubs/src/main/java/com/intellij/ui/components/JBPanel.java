// Stand-in for the IntelliJ Platform's JBPanel (host API).
package com.intellij.ui.components;

import javax.swing.JPanel;
import java.awt.LayoutManager;

public class JBPanel<T extends JBPanel<T>> extends JPanel {
  public JBPanel() { super(); }

  public JBPanel(LayoutManager layout) { super(layout); }
}
