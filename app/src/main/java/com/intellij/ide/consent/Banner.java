package com.intellij.ide.consent;

import com.intellij.ide.consent2.Flags;
import org.jetbrains.annotations.NotNull;

import javax.swing.JComponent;
import java.awt.BorderLayout;

/** The banner of a consent panel, showing what its presenter shows. */
public class Banner extends JComponent {
  private final @NotNull Flags presenter;

  public Banner(@NotNull Flags presenter, short keyHigh, char keyMiddle, int keyLow) {
    this.presenter = presenter;
    setLayout(new BorderLayout());
  }

  public @NotNull Flags getPresenter() {
    return presenter;
  }
}
