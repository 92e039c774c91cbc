package com.intellij.ide.codewithme.model;

/** A licence item did not validate. */
public class ValidationException extends Exception {
  public ValidationException(String message) {
    super(message);
  }
}
