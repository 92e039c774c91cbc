// Stand-in for the IntelliJ Platform's JBList (host API).
package com.intellij.ui.components;

import javax.swing.JList;
import javax.swing.ListModel;

public class JBList<E> extends JList<E> {
  private boolean expandableItemsEnabled;

  public JBList(ListModel<E> model) {
    super(model);
  }

  /** Whether items too wide for the list show in full on hover. */
  public void setExpandableItemsEnabled(boolean enabled) {
    expandableItemsEnabled = enabled;
  }

  public boolean isExpandableItemsEnabled() {
    return expandableItemsEnabled;
  }
}
