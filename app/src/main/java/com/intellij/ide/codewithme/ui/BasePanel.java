package com.intellij.ide.codewithme.ui;

import com.intellij.ide.remote.session.Bindable;
import org.jetbrains.annotations.NotNull;

import javax.swing.JPanel;

/** A panel of one kind showing one model; created, then refreshed as its model changes. */
abstract class BasePanel<T extends Bindable> extends JPanel {
  protected final @NotNull PanelKind kind;
  protected final @NotNull T model;

  BasePanel(short keyHigh, @NotNull PanelKind kind, char keyMiddle, @NotNull T model, int keyLow) {
    this.kind = kind;
    this.model = model;
  }

  abstract void onCreate(long key);
}
