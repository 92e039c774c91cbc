package com.jetbrains.codeWithMe.certpath;

import java.security.Provider;
import java.security.cert.CertPathBuilder;
import java.security.cert.CertPathBuilderSpi;

/** A certification path builder over the given implementation, made without looking the provider up by name. */
final class CertPathBuilderImpl extends CertPathBuilder {
  CertPathBuilderImpl(CertificatePathValidator owner, CertPathBuilderSpi spi, Provider provider, String algorithm) {
    super(spi, provider, algorithm);
  }
}
