// Stand-in for the IntelliJ Platform's Configurable (host API): a named settings page, maybe with a top component.
package com.intellij.openapi.options;

import java.awt.Component;

public interface Configurable extends UnnamedConfigurable {
  default String getDisplayName() { return getClass().getSimpleName(); }

  /** What a top component may ask of the settings dialog. */
  interface TopComponentController {
    void showProgress(boolean start);
  }

  /** A page that puts a component above the settings dialog's content. */
  interface TopComponentProvider {
    Component getCenterComponent(TopComponentController controller);
  }
}
