package com.intellij.ide.licensing;

import com.jetbrains.ls.responses.EncodedAsset;
import com.jetbrains.ls.responses.License;

import org.jetbrains.annotations.NotNull;

/**
 * A licence asset linked to another one (the asset it was issued with); it is checked through that link.
 */
public abstract class LinkedLicensedAsset extends AbstractLicensedAsset {
  protected LinkedLicensedAsset(@NotNull String name, short keyHigh, @NotNull String description, char keyMiddle,
                                @NotNull EncodedAsset asset, @NotNull License license, int keyLow) {
    super(name, keyHigh, description, keyMiddle, asset, license, keyLow);
  }
}
