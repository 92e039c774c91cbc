package com.jetbrains.codeWithMe.certpath;

import java.security.Provider;
import java.security.cert.CertStore;
import java.security.cert.CertStoreParameters;
import java.security.cert.CertStoreSpi;

/** A certificate store over the given implementation, made without looking the provider up by name. */
final class CertStoreImpl extends CertStore {
  CertStoreImpl(CertificatePathValidator owner, CertStoreSpi spi, Provider provider, String type, CertStoreParameters params) {
    super(spi, provider, type, params);
  }
}
