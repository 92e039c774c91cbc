// Stand-in for the IntelliJ Platform's DialogWrapper (host API).
package com.intellij.openapi.ui;

import javax.swing.JDialog;
import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Window;

public abstract class DialogWrapper {
  public static final int OK_EXIT_CODE = 0;
  public static final int CANCEL_EXIT_CODE = 1;
  public static final int NEXT_USER_EXIT_CODE = 2;

  private static final java.util.Map<Window, DialogWrapper> SHOWN = new java.util.WeakHashMap<>();
  private final JDialog peer = new JDialog();
  private int exitCode = CANCEL_EXIT_CODE;

  protected DialogWrapper(boolean canBeParent) {}

  public JDialog getWindow() { return peer; }

  public javax.swing.JComponent getContentPanel() { return (javax.swing.JComponent) peer.getContentPane(); }

  public javax.swing.JRootPane getRootPane() { return peer.getRootPane(); }

  public void setModal(boolean modal) { peer.setModal(modal); }

  public void setTitle(String title) { peer.setTitle(title); }

  public void setResizable(boolean resizable) { peer.setResizable(resizable); }

  public void pack() { peer.pack(); }

  public java.awt.Dimension getSize() { return peer.getSize(); }

  public java.awt.Dimension getPreferredSize() { return peer.getPreferredSize(); }

  public void setSize(int width, int height) { peer.setSize(width, height); }

  /** Shows the dialog and answers whether it closed with OK. */
  public boolean showAndGet() {
    show();
    return exitCode == OK_EXIT_CODE;
  }

  public int getExitCode() { return exitCode; }

  public void show() {
    SHOWN.put(peer, this);
    peer.setVisible(true);
  }

  public void close(int exitCode, boolean isOk) {
    this.exitCode = exitCode;
    SHOWN.remove(peer);
    peer.dispose();
  }

  public void close(int exitCode) { close(exitCode, exitCode == OK_EXIT_CODE); }

  /** The wrapper of the focused dialog, if a wrapper shows it. */
  public static DialogWrapper findInstanceFromFocus() {
    Component c = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
    while (c != null) {
      if (c instanceof Window w && SHOWN.containsKey(w)) return SHOWN.get(w);
      c = c.getParent();
    }
    return null;
  }
}
