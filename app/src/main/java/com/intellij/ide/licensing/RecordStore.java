package com.intellij.ide.licensing;

import com.intellij.licensing.record.LicenseRecord;

/**
 * Keeps the licence record of a session: applies and clears it, saves it (when dirty) and takes requests for a new one.
 */
public interface RecordStore {
  void applyState(long key, LicenseRecord record) throws SessionException;

  void updateSession(long key);

  void clearState(long key);

  boolean isPersistent();

  void setSession(LicenseRecord record, long key);

  void flush(long key);

  void setDirty(boolean dirty, long key);

  LicenseRecord getActiveSession();

  void acceptSession(Object request) throws MissingFileException;
}
