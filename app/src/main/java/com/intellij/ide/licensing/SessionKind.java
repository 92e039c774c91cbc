package com.intellij.ide.licensing;

/**
 * What a licence request is for.
 */
public enum SessionKind {
  /** A licence obtained for the first time. */
  OBTAIN,
  /** A licence already held, validated again. */
  VALIDATE
}
