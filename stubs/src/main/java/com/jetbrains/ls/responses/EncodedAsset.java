// Stand-in for the licence-server protocol's EncodedAsset (com.jetbrains.ls, JetBrains licence server API).
package com.jetbrains.ls.responses;

/**
 * An asset as the licence server encodes it: kept as the text it was read from.
 */
public class EncodedAsset {
  private final String encoded;

  public EncodedAsset(String encoded) {
    this.encoded = encoded;
  }

  @Override
  public String toString() {
    return encoded;
  }
}
