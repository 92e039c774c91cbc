package com.intellij.ide.remote.session;

/** An option of a session, and the flags its callers branch on. */
public enum SessionOption {
  ;

  private static int _flowFlag;

  public static int flowFlag() {
    return _flowFlag;
  }

  private static int _flowGuard;

  public static int flowGuard() {
    return _flowGuard;
  }
}
