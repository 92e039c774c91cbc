// Stand-in for the shaded BouncyCastle DefaultServiceProperties (com.jetbrains.crypto.shaded); hands on to BouncyCastle's.
package com.jetbrains.crypto.shaded.bundle.impl.core.properties;

import com.jetbrains.crypto.shaded.bundle.impl.core.ModeSelector;
import com.jetbrains.crypto.shaded.bundle.impl.core.params.ValueHolder;
import org.bouncycastle.crypto.CryptoServicePurpose;
import org.bouncycastle.crypto.constraints.DefaultServiceProperties;

public class EngineProperties extends DefaultServiceProperties {
    public EngineProperties(String algorithm, int bitsOfSecurity, long key, ValueHolder parameters, ModeSelector mode) {
        super(algorithm, bitsOfSecurity, parameters, CryptoServicePurpose.valueOf(mode.name()));
    }
}
