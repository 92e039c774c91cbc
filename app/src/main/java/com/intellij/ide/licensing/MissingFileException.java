package com.intellij.ide.licensing;

/** A licence or session file that should be there is missing, or its data can't be read. */
public class MissingFileException extends Exception {
  private final String detail;

  public MissingFileException(String message) {
    this(message, (String) null);
  }

  public MissingFileException(String message, Throwable cause) {
    super(message, cause);
    this.detail = null;
  }

  public MissingFileException(String message, String detail) {
    super(message);
    this.detail = detail;
  }

  public String getDetail(short keyHigh, char keyMiddle, int keyLow) {
    return detail;
  }
}
