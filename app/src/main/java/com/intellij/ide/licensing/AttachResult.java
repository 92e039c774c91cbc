package com.intellij.ide.licensing;

/**
 * How attaching a client to a licence check came out.
 */
public enum AttachResult {
  ATTACHED(true),
  ALREADY_ATTACHED(true),
  REJECTED(false);

  private final boolean accepted;

  AttachResult(boolean accepted) {
    this.accepted = accepted;
  }

  public boolean isAccepted() {
    return accepted;
  }
}
