// Stand-in for the shaded BouncyCastle RSAPrivateCrtKeyParameters (com.jetbrains.crypto.shaded): a private RSA key with its CRT values.
package com.jetbrains.crypto.shaded.bundle.impl.core.params;

import java.math.BigInteger;

public class CrtValueHolder extends ValueHolder {
    private final BigInteger publicExponent;
    private final BigInteger p;
    private final BigInteger q;
    private final BigInteger dP;
    private final BigInteger dQ;
    private final BigInteger qInv;

    public CrtValueHolder(BigInteger modulus, BigInteger publicExponent, BigInteger privateExponent, BigInteger p,
                          BigInteger q, BigInteger dP, BigInteger dQ, BigInteger qInv) {
        super(true, modulus, privateExponent);
        this.publicExponent = publicExponent;
        this.p = p;
        this.q = q;
        this.dP = dP;
        this.dQ = dQ;
        this.qInv = qInv;
    }
}
