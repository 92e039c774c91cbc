package com.intellij.ide.codewithme.ui;

import com.intellij.ide.remote.session.Bindable;
import org.jetbrains.annotations.NotNull;

import javax.swing.JPanel;

/** A panel that shows one model; subclasses build their components for it. */
abstract class PanelBase<T extends Bindable> extends JPanel {
  protected final @NotNull Bindable model;

  PanelBase(long key, @NotNull Bindable model) {
    this.model = model;
  }

  abstract void buildComponents(long key);

  /** How far below the top the content starts; none unless a panel says otherwise. */
  int getTopOffset(long key) {
    return 0;
  }
}
