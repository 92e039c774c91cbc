// Stand-in for the shaded BouncyCastle CipherParameters (com.jetbrains.crypto.shaded); hands on to BouncyCastle's.
package com.jetbrains.crypto.shaded.bundle.impl.core;

import org.bouncycastle.crypto.CipherParameters;

public interface CodecParameters extends CipherParameters {
}
