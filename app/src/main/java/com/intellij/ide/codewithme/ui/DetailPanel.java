package com.intellij.ide.codewithme.ui;

import com.intellij.ide.codewithme.Marker;
import com.intellij.ide.remote.session.ClientSession;
import org.jetbrains.annotations.NotNull;

import javax.swing.JPanel;

/** A panel that shows the details of one kind; the sessions and markers its subclasses branch on (none). */
public abstract class DetailPanel extends JPanel {
  private static ClientSession[] sessions;
  private static Marker[] markers;

  protected final @NotNull PanelKind kind;

  protected DetailPanel(long key, @NotNull PanelKind kind) {
    this.kind = kind;
  }

  public static ClientSession[] getSessions() {
    return sessions;
  }

  public static Marker[] markers() {
    return markers;
  }
}
