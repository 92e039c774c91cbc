package com.jetbrains.codeWithMe.certpath;

/** A certificate (token) failed validation: unparsable, outside its validity, not chaining to a trusted anchor, or revoked. */
public class TokenException extends Exception {
  public TokenException(String message) {
    super(message);
  }

  public TokenException(String message, Throwable cause) {
    super(message, cause);
  }
}
