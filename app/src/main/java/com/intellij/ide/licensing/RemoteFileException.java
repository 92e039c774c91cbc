package com.intellij.ide.licensing;

/**
 * Writing a licence record to its file failed.
 */
public final class RemoteFileException extends SessionException {
  private final FileAccess store;

  public RemoteFileException(FileAccess store, Throwable cause) {
    super(cause.getMessage(), cause);
    this.store = store;
  }

  public FileAccess getStore() {
    return store;
  }
}
