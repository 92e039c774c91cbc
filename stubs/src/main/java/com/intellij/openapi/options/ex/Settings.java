// Stand-in for the IntelliJ Platform's Settings (host API): the open settings dialog as data for its pages.
package com.intellij.openapi.options.ex;

import com.intellij.openapi.actionSystem.DataKey;
import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.options.ConfigurableGroup;
import java.util.List;

public abstract class Settings {
  public static final DataKey<Settings> KEY = DataKey.Companion.create("options.editor");

  private final List<? extends ConfigurableGroup> groups;

  protected Settings(List<? extends ConfigurableGroup> groups) { this.groups = groups; }

  /** The page with [id] (its class name) in the dialog's groups. */
  public final Configurable find(String id) {
    for (ConfigurableGroup group : groups) {
      for (Configurable configurable : group.getConfigurables()) {
        if (configurable.getClass().getName().equals(id)) return configurable;
      }
    }
    return null;
  }

  /** Shows [configurable] in the dialog. */
  public final void select(Configurable configurable) {
    if (configurable != null) selectImpl(configurable);
  }

  protected abstract void selectImpl(Configurable configurable);
}
