package com.jetbrains.crypto.cert;

// A certificate chain that CertificateChainValidator rejects.
public class ValidationException extends Exception {
    private final CertificateChainValidator validator;

    public ValidationException(CertificateChainValidator validator, String message) {
        super(message);
        this.validator = validator;
    }
}
