// Stand-in for the IntelliJ Platform's SearchableConfigurable (host API): a settings page with a stable id.
package com.intellij.openapi.options;

public interface SearchableConfigurable extends Configurable {
  String getId();
}
