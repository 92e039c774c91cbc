// Stand-in for the IntelliJ Platform's SettingsTreeView (host API): the project a settings page belongs to.
package com.intellij.openapi.options.newEditor;

import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.project.Project;

public final class SettingsTreeView {
  private SettingsTreeView() {}

  public static Project prepareProject(Project project, Configurable configurable) {
    return project;
  }
}
