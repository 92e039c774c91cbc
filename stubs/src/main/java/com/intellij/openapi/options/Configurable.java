// Stand-in for the IntelliJ Platform's Configurable (host API): a named settings page, maybe with a top component.
package com.intellij.openapi.options;

import java.awt.Component;

public interface Configurable extends UnnamedConfigurable {
  default String getDisplayName() { return getClass().getSimpleName(); }

  /** What a top component may ask of the settings dialog. */
  interface TopComponentController {
    void showProgress(boolean start);

    default void setLeftComponent(Component component) {}

    default void showProject(boolean show) {}
  }

  /** A page that puts a component above the settings dialog's content. */
  interface TopComponentProvider {
    Component getCenterComponent(TopComponentController controller);

    default boolean isAvailable() { return true; }
  }

  /** A page that is project-level or application-level depending on its instance. */
  interface VariableProjectAppLevel {
    boolean isProjectLevel();
  }

  /** A page that scrolls its content itself. */
  interface NoScroll {}

  /** A page laid out without the dialog's margin. */
  interface NoMargin {}

  /** A wrapper that tells whether its page is of a given class. */
  interface ClassCastChecker {
    <T> boolean tryToCast(Class<T> type);
  }
}
