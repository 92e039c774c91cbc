package com.intellij.ide.licensing;

/**
 * A licence record that can't be stored or used for the session.
 */
public class SessionException extends Exception {
  public SessionException(String message, short keyHigh, char keyMiddle, int keyLow) {
    super(message);
  }

  public SessionException(String message, Throwable cause) {
    super(message, cause);
  }
}
