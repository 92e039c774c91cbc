package com.intellij.ide.consent;

import com.intellij.ide.remote.session.ObservableModel;
import org.jetbrains.annotations.NotNull;

import javax.swing.JComponent;
import java.awt.FlowLayout;

/** The component bound to one option model. */
public class OptionBinding extends JComponent {
  private final @NotNull ObservableModel model;

  public OptionBinding(@NotNull ObservableModel model, long key) {
    this.model = model;
    setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
  }

  public @NotNull ObservableModel getModel() {
    return model;
  }
}
