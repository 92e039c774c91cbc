package com.jetbrains.crypto;

/**
 * A licence asset whose signature or encoding doesn't check out.
 */
public class AssetException extends Exception {
  public AssetException(String message) {
    super(message);
  }

  public AssetException(String message, Throwable cause) {
    super(message, cause);
  }
}
