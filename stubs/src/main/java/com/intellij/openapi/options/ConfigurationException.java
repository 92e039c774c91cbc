// Stand-in for the IntelliJ Platform's ConfigurationException (host API): settings that can't be applied.
package com.intellij.openapi.options;

public class ConfigurationException extends Exception {
  private final String title;

  public ConfigurationException(String message) { this(message, "Cannot Save Settings"); }

  public ConfigurationException(String message, String title) {
    super(message);
    this.title = title;
  }

  public String getTitle() { return title; }

  public String getMessageHtml() { return getMessage(); }
}
