package com.jetbrains.codeWithMe.certpath;

import java.security.Provider;
import java.security.cert.CertPathValidator;
import java.security.cert.CertPathValidatorSpi;

/** A certification path validator over the given implementation, made without looking the provider up by name. */
final class CertPathValidatorImpl extends CertPathValidator {
  CertPathValidatorImpl(CertificatePathValidator owner, CertPathValidatorSpi spi, Provider provider, String algorithm) {
    super(spi, provider, algorithm);
  }
}
