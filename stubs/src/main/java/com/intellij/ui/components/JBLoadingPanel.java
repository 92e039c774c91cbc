// Stand-in for the IntelliJ Platform's JBLoadingPanel (host API): a panel that shows "loading" until its content is in.
package com.intellij.ui.components;

import com.intellij.openapi.Disposable;

import javax.swing.JLabel;
import javax.swing.JPanel;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.LayoutManager;

public class JBLoadingPanel extends JPanel {
  private final JPanel contentPanel;
  private final JLabel loadingLabel = new JLabel("Loading...");

  public JBLoadingPanel(LayoutManager manager, Disposable parent) {
    super(new BorderLayout());
    contentPanel = new JPanel(manager);
    super.addImpl(contentPanel, BorderLayout.CENTER, -1);
  }

  public JPanel getContentPanel() { return contentPanel; }

  public void startLoading() {
    super.addImpl(loadingLabel, BorderLayout.NORTH, -1);
  }

  public void stopLoading() {
    remove(loadingLabel);
  }

  /** Components added to the panel go into its content panel. */
  @Override
  protected void addImpl(Component comp, Object constraints, int index) {
    contentPanel.add(comp, constraints, index);
  }
}
