// Stand-in for the IntelliJ Platform's UnnamedConfigurable (host API): a settings page's UI and its apply/reset.
package com.intellij.openapi.options;

import javax.swing.JComponent;

public interface UnnamedConfigurable {
  default JComponent createComponent() { return null; }

  default boolean isModified() { return false; }

  default void apply() throws ConfigurationException {}

  default void reset() {}

  default void disposeUIResources() {}
}
