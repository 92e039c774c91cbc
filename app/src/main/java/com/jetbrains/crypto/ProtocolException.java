package com.jetbrains.crypto;

// A licence-server reply that breaks the protocol (missing or stale signed data). invert() is the branch guard the
// floating-licence client tests: unset (null) on the normal path.
public class ProtocolException extends Exception {
    private static int[] inverted;

    public ProtocolException(String message) {
        super(message);
    }

    public static int[] invert() {
        return inverted;
    }
}
