package com.intellij.ide.codewithme.ui;

import com.intellij.ide.codewithme.Item;
import com.intellij.ide.consent.SessionLock;
import com.intellij.ui.components.JBList;
import org.jetbrains.annotations.NotNull;

import javax.swing.DefaultListModel;

/** The list of items a selection panel offers, under the session lock of its client. */
public class Flags extends JBList<Item> {
  private final @NotNull SessionLock lock;

  public Flags(@NotNull DefaultListModel<Item> model, @NotNull SessionLock lock, long key) {
    super(model);
    this.lock = lock;
  }

  public @NotNull SessionLock getLock() {
    return lock;
  }
}
