package com.intellij.ide.licensing;

/**
 * A licence record whose data is missing or can't be read.
 */
public class MissingFileException extends Exception {
  private final String detail;

  public MissingFileException(String message, String detail) {
    super(message);
    this.detail = detail;
  }

  public String getDetail(short keyHigh, char keyMiddle, int keyLow) {
    return detail;
  }
}
