package com.intellij.ide.consent2;

/** The status of a consent experiment; its cards are named by the status. The counters the consent panel branches on. */
public enum ExperimentStatus {
  ;

  private static int _poll;

  public static int poll() {
    return _poll;
  }

  private static int _flag;

  public static int flag() {
    return _flag;
  }

  public static void enter(int count) {
    _poll = count;
  }
}
