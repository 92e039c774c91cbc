package com.intellij.ide.consent2;

import com.intellij.ide.BrowserUtil;
import org.jetbrains.annotations.NotNull;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/** Opens the links of the consent text in the browser. */
final class LinkHandler implements HyperlinkListener {
  private final @NotNull ConsentPanel2 panel;
  private final @NotNull JEditorPane editor;

  LinkHandler(@NotNull ConsentPanel2 panel, @NotNull JEditorPane editor) {
    this.panel = panel;
    this.editor = editor;
  }

  @Override
  public void hyperlinkUpdate(HyperlinkEvent e) {
    if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED && e.getURL() != null) {
      BrowserUtil.browse(e.getURL().toExternalForm());
    }
  }
}
