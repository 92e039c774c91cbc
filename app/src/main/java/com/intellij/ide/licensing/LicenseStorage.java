package com.intellij.ide.licensing;

/**
 * Where a licence state keeps its records (a FileAccess per record kind).
 */
public interface LicenseStorage {
}
