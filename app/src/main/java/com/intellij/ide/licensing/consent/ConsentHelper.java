package com.intellij.ide.licensing.consent;

import com.intellij.ide.codewithme.LicenseKey;
import com.intellij.ide.licensing.PluginLoader;

import org.jetbrains.annotations.NotNull;

/**
 * Holds the project of a licence check, found by the check's licence key.
 */
public final class ConsentHelper implements PluginLoader {
  private final LicenseKey licenseKey;

  public ConsentHelper(@NotNull LicenseKey licenseKey, long key) {
    this.licenseKey = licenseKey;
  }

  public LicenseKey getLicenseKey() {
    return licenseKey;
  }
}
