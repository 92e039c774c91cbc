// Stand-in for the shaded BouncyCastle ParametersWithRandom (com.jetbrains.crypto.shaded); hands on to BouncyCastle's.
package com.jetbrains.crypto.shaded.bundle.impl.core.params;

import com.jetbrains.crypto.shaded.bundle.impl.core.CodecParameters;
import java.security.SecureRandom;
import org.bouncycastle.crypto.params.ParametersWithRandom;

public class ParametersWrapper extends ParametersWithRandom implements CodecParameters {
    public ParametersWrapper(CodecParameters parameters, SecureRandom random) {
        super(parameters, random);
    }
}
