package com.jetbrains.crypto.keys;

import java.math.BigInteger;

// Outcome of CryptoKeys' probable-prime test: probably prime, or provably composite (with a factor when one was
// found, else not a prime power). state() is the branch guard CryptoKeys tests: unset (null) on the normal path.
public class SessionKey {
    private static String[] state;

    private final boolean provablyComposite;
    private final BigInteger factor;

    private SessionKey(boolean provablyComposite, BigInteger factor) {
        this.provablyComposite = provablyComposite;
        this.factor = factor;
    }

    static String[] state() {
        return state;
    }

    static SessionKey probablyPrime() {
        return new SessionKey(false, null);
    }

    static SessionKey provablyCompositeWithFactor(BigInteger factor) {
        return new SessionKey(true, factor);
    }

    static SessionKey provablyCompositeNotPrimePower() {
        return new SessionKey(true, null);
    }
}
