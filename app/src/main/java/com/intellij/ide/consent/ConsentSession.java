package com.intellij.ide.consent;

/** The consent session running, if any: none. */
public class ConsentSession {
  protected ConsentSession() {
  }

  private static ConsentSession current;

  public static ConsentSession current() {
    return current;
  }
}
