package com.intellij.licensing.record;

/**
 * The licence a session runs under, as its record store keeps it.
 */
public interface LicenseRecord {
}
