// Stand-in for the IntelliJ Platform's ConfigurableCardPanel (host API): creates a settings page's component.
package com.intellij.openapi.options.ex;

import com.intellij.openapi.options.UnnamedConfigurable;
import javax.swing.JComponent;

public final class ConfigurableCardPanel {
  private ConfigurableCardPanel() {}

  public static JComponent createConfigurableComponent(UnnamedConfigurable configurable) {
    if (configurable == null) return null;
    JComponent component = configurable.createComponent();
    if (component != null) configurable.reset();
    return component;
  }
}
