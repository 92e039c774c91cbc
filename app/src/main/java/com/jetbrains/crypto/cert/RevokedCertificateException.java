package com.jetbrains.crypto.cert;

// A certificate of the chain is listed in a revocation list.
public class RevokedCertificateException extends ValidationException {
    public RevokedCertificateException(CertificateChainValidator validator, String message) {
        super(validator, message);
    }
}
