package com.intellij.ide.consent2;

import com.intellij.ui.components.JBTextField;
import org.jetbrains.annotations.NotNull;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/** A link that asks for feedback moves the focus to the feedback field. */
final class HyperlinkHandler implements HyperlinkListener {
  private final @NotNull ConsentPanel2 panel;
  private final @NotNull JBTextField field;

  HyperlinkHandler(@NotNull ConsentPanel2 panel, @NotNull JBTextField field) {
    this.panel = panel;
    this.field = field;
  }

  @Override
  public void hyperlinkUpdate(HyperlinkEvent e) {
    if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
      field.requestFocusInWindow();
    }
  }
}
