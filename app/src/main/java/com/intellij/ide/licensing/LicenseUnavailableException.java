package com.intellij.ide.licensing;

/**
 * No licence can be had for the session: the heading and message say why, for the user.
 */
public final class LicenseUnavailableException extends MissingFileException {
  private final String heading;

  public LicenseUnavailableException(String heading, long key, String message) {
    super(message);
    this.heading = heading;
  }

  public String getHeading() {
    return heading;
  }
}
