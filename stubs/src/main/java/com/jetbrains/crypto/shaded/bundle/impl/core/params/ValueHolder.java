// Stand-in for the shaded BouncyCastle RSAKeyParameters (com.jetbrains.crypto.shaded); hands on to BouncyCastle's.
package com.jetbrains.crypto.shaded.bundle.impl.core.params;

import com.jetbrains.crypto.shaded.bundle.impl.core.CodecParameters;
import java.math.BigInteger;
import org.bouncycastle.crypto.params.RSAKeyParameters;

public class ValueHolder extends RSAKeyParameters implements CodecParameters {
    public ValueHolder(boolean isPrivate, BigInteger modulus, BigInteger exponent) {
        super(isPrivate, modulus, exponent);
    }
}
