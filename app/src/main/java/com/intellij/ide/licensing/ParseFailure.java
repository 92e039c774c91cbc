package com.intellij.ide.licensing;

import java.io.IOException;

/**
 * A licence document that isn't the JSON it should be.
 */
final class ParseFailure extends IOException {
  ParseFailure(String message) {
    super(message);
  }
}
