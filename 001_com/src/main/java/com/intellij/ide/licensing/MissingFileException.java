package com.intellij.ide.licensing;

/** A licence or session file that should be there is missing. */
public class MissingFileException extends Exception {
  public MissingFileException(String message) {
    super(message);
  }

  public MissingFileException(String message, Throwable cause) {
    super(message, cause);
  }
}
