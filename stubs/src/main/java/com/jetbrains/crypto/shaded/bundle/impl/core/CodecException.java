// Stand-in for the shaded BouncyCastle DataLengthException (com.jetbrains.crypto.shaded); hands on to BouncyCastle's.
package com.jetbrains.crypto.shaded.bundle.impl.core;

import org.bouncycastle.crypto.DataLengthException;

public class CodecException extends DataLengthException {
    public CodecException(String message) {
        super(message);
    }
}
