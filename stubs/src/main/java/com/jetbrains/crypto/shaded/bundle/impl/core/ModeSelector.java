// Stand-in for the shaded BouncyCastle CryptoServicePurpose (com.jetbrains.crypto.shaded); the names are BouncyCastle's.
package com.jetbrains.crypto.shaded.bundle.impl.core;

public enum ModeSelector {
    ENCRYPTION,
    DECRYPTION,
    SIGNING,
    VERIFYING
}
