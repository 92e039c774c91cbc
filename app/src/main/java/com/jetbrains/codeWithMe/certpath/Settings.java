package com.jetbrains.codeWithMe.certpath;

import java.security.cert.CertPath;
import java.security.cert.X509Certificate;

/** The result of a successful validation: the certificate and the path that chains it to a trusted anchor. */
public final class Settings {
  private static final String MARKER = Settings.class.getSimpleName();

  private final X509Certificate certificate;
  private final CertPath path;

  public Settings(X509Certificate certificate, CertPath path) {
    this.certificate = certificate;
    this.path = path;
  }

  public X509Certificate getCertificate() {
    return certificate;
  }

  public CertPath getPath() {
    return path;
  }

  /** The validator's flow marker: always present. */
  public static String marker() {
    return MARKER;
  }
}
