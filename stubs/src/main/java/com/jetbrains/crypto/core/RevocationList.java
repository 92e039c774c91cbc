// Stand-in for the shaded BouncyCastle X.509 CRL object (com.jetbrains.crypto.core): a certificate revocation list.
package com.jetbrains.crypto.core;

import java.security.cert.X509CRL;

public abstract class RevocationList extends X509CRL {
}
