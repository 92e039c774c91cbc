package com.jetbrains.crypto;

// Holds the trusted root certificate (DER bytes) a CertificateChainValidator checks chains against.
public class ProtocolHandler {
    private final byte[] certificate;

    public ProtocolHandler(byte[] certificate) {
        this.certificate = certificate;
    }
}
