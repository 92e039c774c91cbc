// Stand-in for the shaded BouncyCastle RSAKeyParameters (com.jetbrains.crypto.core); hands on to BouncyCastle's.
package com.jetbrains.crypto.core.impl.engine.params.rsa;

import java.math.BigInteger;
import org.bouncycastle.crypto.params.RSAKeyParameters;

public class ValueHolder extends RSAKeyParameters {
    public ValueHolder(long key, boolean isPrivate, BigInteger modulus, BigInteger exponent) {
        super(isPrivate, modulus, exponent);
    }
}
