/*
 * Validates an X.509 certificate chain and returns a Settings holding the parsed certificate and
 * the built CertPath, throwing TokenException on any failure. validate parses the certificate, the
 * trust anchors and any extra certificates with a CertificateFactory. It builds a path through
 * Bouncy Castle's PKIX builder and validator SPIs over a collection cert store, then applies date,
 * common-name and CRL checks. Most calls go through Method objects that ArgPacker resolves from
 * numeric ids, and messages and type names come from decodeString over the static STRINGS table.
 * Every branch also splits on Settings.marker(), so which checks run depends on whether that value
 * is null.
 */
package com.jetbrains.codeWithMe.certpath;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.cert.CRL;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidatorResult;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.PKIXBuilderParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1String;
import org.bouncycastle.asn1.x500.AttributeTypeAndValue;
import org.bouncycastle.asn1.x500.RDN;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.jce.provider.CertStoreCollectionSpi;
import org.bouncycastle.jce.provider.PKIXCertPathBuilderSpi;
import org.bouncycastle.jce.provider.PKIXCertPathValidatorSpi;
import org.jetbrains.annotations.NotNull;

import com.intellij.platform.split.connection.property.ClientCounter;
import com.jetbrains.codeWithMe.model.ArgPacker;

/**
 * Each instance holds two final fields set once by a constructor, which validate reads
 * reflectively; the static decoded-string cache and ClientCounter are shared across all instances.
 */
public class CertificatePathValidator {
  private static final String SEPARATOR;
  
  /**
   * Public constant assigned once in the static initializer, so other classes can read it without
   * creating an instance.
   */
  public static final String PROVIDER_NAME;
  
  /**
   * Packed string table read only by decodeString; an entry's position is the decoded index, and
   * its first character also selects the byte used to derive that entry's deciphering keys.
   */
  private static final String[] STRINGS;

  static {
    // The first commit has no packed string table for this class (not even an empty literal): the table is
    // empty, the constants read from it are absent, and the first string decoded fails.
    STRINGS = new String[0];
    // The cache gets one slot per table entry, so any index valid for STRINGS is also valid for
    // decodedStrings.
    decodedStrings = new String[STRINGS.length];
    SEPARATOR = null;
    PROVIDER_NAME = null;
  }

  /** @param payload the data the validator keeps (its fields are read reflectively) */
  public CertificatePathValidator(byte[] payload) {
    this.payload = payload;
    // The payload constructor keeps no anchor certificates; anchors is an empty immutable list
    // rather than null, so code iterating it needs no null check.
    this.anchors = List.of();
  }

  /** @param anchors the trusted authorities' certificates (PEM) that paths are validated against */
  public CertificatePathValidator(List<byte[]> anchors) {
    // An empty array rather than null keeps the byte[] field non-null for this constructor as
    // well.
    this.payload = new byte[0];
    // List.copyOf takes a snapshot, so later changes to the caller's list are not seen, and a null
    // list or a null element throws NullPointerException; the byte arrays themselves stay shared
    // with the caller.
    this.anchors = List.copyOf(anchors);
  }
  
  /**
   * Parses certBytes as the certificate to validate and returns it with the path built for it.
   * extraCerts supplies candidate certificates for the cert store. When anchorOnly is false, a
   * date taken from the certificate is handed to the builder parameters and the current-time check
   * is skipped. When it is true, the current time must lie between two dates read from the
   * certificate. Every failure reaches the caller as a TokenException.
   */
  @NotNull
  public final Settings validate(byte[] certBytes, Collection<byte[]> extraCerts, boolean anchorOnly) throws TokenException {
    // The full long goes to every ArgPacker lookup, while (int) key keeps only its low 32 bits for
    // decodeString; both must stay unchanged, or the ids resolve to the wrong members and strings.
    long key = 104995825209967L;
    // Nearly every step below splits on whether marker is null; unless noted, the checks described
    // in these comments are the ones taken when it is non-null.
    String marker = Settings.marker();
    try {
      // A static method resolved from the id is called with a decoded name and returns the
      // CertificateFactory that parses every certificate and CRL below.
      Object[] args = ArgPacker.packArgs(decodeString(1054720290 - 20575, 1054720290 - 22511, (int) key));
      Method method = ArgPacker.resolveMethod(5841059835899355069L, key);
      CertificateFactory factory;
      try {
        factory = (CertificateFactory)method.invoke(null, args);
      } catch (InvocationTargetException e) {
        // Unwrapping the target exception lets a TokenException raised inside the invoked method
        // reach the final catch unchanged, while any other cause is wrapped there with its
        // message; the same pattern follows every reflective call.
        throw e.getTargetException();
      } 
      CertificateFactory factoryCopy = factory;
      // A byte[] field of this instance is read reflectively and parsed by the factory into a
      // collection; later code iterates that collection as CRLs.
      Object[] args1 = ArgPacker.packArgs(new ByteArrayInputStream((byte[])ArgPacker.resolveField(6281980143671247362L, key).get(this)));
      Method method1 = ArgPacker.resolveMethod(5840745507934588101L, key);
      Collection crls;
      try {
        crls = (Collection)method1.invoke(factoryCopy, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      } 
      Collection crlList = crls;
      Object[] args2 = ArgPacker.packArgs(new ByteArrayInputStream(certBytes));
      Method method2 = ArgPacker.resolveMethod(5840627955676964956L, key);
      Object certObj;
      try {
        certObj = method2.invoke(factoryCopy, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      } 
      // If certBytes holds a certificate that is not X.509, this cast throws ClassCastException,
      // which the final catch wraps into a TokenException.
      X509Certificate certificate = (X509Certificate)certObj;
      // A HashSet removes duplicate anchors, because Certificate.equals compares encoded forms, so
      // the same certificate given twice yields one TrustAnchor.
      Set<X509Certificate> anchorCerts = new HashSet<>();
      for (byte[] encoded : (Collection<byte[]>)ArgPacker.resolveField(6282217925671662844L, key).get(this)) {
        Object[] args3 = ArgPacker.packArgs(new ByteArrayInputStream(encoded));
        Method method3 = ArgPacker.resolveMethod(5840627955676964956L, key);
        Object certObj1;
        try {
          certObj1 = method3.invoke(factoryCopy, args3);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        } 
        anchorCerts.add((X509Certificate)certObj1);
        // With a null marker, only the first anchor is parsed, and ClientCounter is incremented
        // once before the loop stops.
        if (marker == null) {
          int count = ClientCounter.get();
          count++;
          ClientCounter.set(count);
          break;
        } 
      } 
      X509CertSelector selector = new X509CertSelector();
      // The selector is configured with the parsed certificate and becomes the target constraint
      // of the builder parameters, so the builder searches for a path ending at this certificate.
      Object[] args3 = ArgPacker.packArgs(certificate);
      Method method3 = ArgPacker.resolveMethod(5840866069256096246L, key);
      try {
        method3.invoke(selector, args3);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      } 
      // Each anchor becomes a TrustAnchor without name constraints; PKIXBuilderParameters rejects
      // an empty anchor set with InvalidAlgorithmParameterException, which surfaces as a
      // TokenException through the final catch.
      PKIXBuilderParameters parameters = new PKIXBuilderParameters((Set)anchorCerts.stream().map(trusted -> new TrustAnchor(trusted, null)).collect(Collectors.toSet()), selector);
      boolean empty;
      // The nested labels route control: breaking anchorSetup leads to the decision at the end of
      // checkAnchor, breaking checkAnchor runs the clock comparison, breaking checkDates goes
      // straight to computing empty from extraCerts, and breaking outerCheck skips that
      // assignment.
      outerCheck: {
        checkDates: {
          checkAnchor: {
            anchorSetup: {
              TokenException failure;
              try {
                // A boolean false is passed to a resolved method of the parameters before any date
                // or store is set on them.
                Object[] args4 = ArgPacker.packArgs(false);
                Method method4 = ArgPacker.resolveMethod(5840806282017955354L, key);
                try {
                  method4.invoke(parameters, args4);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                } 
                if (marker == null) {
                  break anchorSetup;
                } 
                try {
                  if (!anchorOnly) {
                    Object[] args5 = ArgPacker.noArgs();
                    Method method5 = ArgPacker.resolveMethod(5840409017663295403L, key);
                    Object notBefore;
                    try {
                      notBefore = method5.invoke(certificate, args5);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    } 
                    Object[] args6 = ArgPacker.packArgs(notBefore);
                    Method method6 = ArgPacker.resolveMethod(5840339975672724483L, key);
                    try {
                      method6.invoke(parameters, args6);
                      break anchorSetup;
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    } 
                  } 
                  // With anchorOnly true, no date is set on the parameters, and control goes on to
                  // compare the certificate's dates with the current time.
                  break checkAnchor;
                } catch (TokenException e) {
                  failure = e;
                } 
              } catch (TokenException e) {
                try {
                  throw passThrough(e);
                } catch (TokenException rethrown) {
                  failure = rethrown;
                } 
              } 
              throw passThrough(failure);
            } 
            if (marker != null) {
              break checkDates;
            }
          } 
          // now is captured once, so both bounds are compared against the same instant.
          Date now = new Date();
          Date validity;
          noValidity: {
            validityOk: {
              TokenException dateFailure;
              validityFail: {
                TokenException retryFailure;
                validityRetry: {
                  TokenException checkFailure;
                  try {
                    Object[] args4 = ArgPacker.noArgs();
                    Method method4 = ArgPacker.resolveMethod(5840409017663295403L, key);
                    try {
                      // This is the date later held as notBefore; with a null marker, control
                      // skips the lower-bound check and carries this date forward as validity.
                      validity = (Date)method4.invoke(certificate, args4);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    } 
                    if (marker == null) {
                      break noValidity;
                    } 
                    try {
                      // A null date from the certificate skips the lower-bound check and goes
                      // straight to fetching the second date.
                      if (validity != null) {
                        try {
                          validity = now;
                          if (marker != null) {
                            try {
                              Object[] args5 = ArgPacker.noArgs();
                              Method method5 = ArgPacker.resolveMethod(5840409017663295403L, key);
                              Date notBefore;
                              try {
                                notBefore = (Date)method5.invoke(certificate, args5);
                              } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                              } 
                              // The lower bound is inclusive: if the certificate's date is one day
                              // after now, this throws, while a date exactly equal to now passes,
                              // because before returns false.
                              if (validity.before(notBefore)) {
                                throw new TokenException(decodeString(1054720290 - 20576, 1054720290 - (char) -21589, (int) key));
                              }
                              break validityOk;
                            } catch (TokenException e) {
                              dateFailure = e;
                              break validityFail;
                            } 
                          } 
                          break noValidity;
                        } catch (TokenException e) {
                          retryFailure = e;
                          break validityRetry;
                        } 
                      } 
                      break validityOk;
                    } catch (TokenException e) {
                      checkFailure = e;
                    } 
                  } catch (TokenException e) {
                    try {
                      throw passThrough(e);
                    } catch (TokenException rethrown) {
                      checkFailure = rethrown;
                    } 
                  } 
                  try {
                    throw passThrough(checkFailure);
                  } catch (TokenException e) {
                    retryFailure = e;
                  } 
                } 
                try {
                  throw passThrough(retryFailure);
                } catch (TokenException e) {
                  dateFailure = e;
                } 
              } 
              throw passThrough(dateFailure);
            } 
            Object[] args4 = ArgPacker.noArgs();
            Method method4 = ArgPacker.resolveMethod(5904194170156191184L, key);
            try {
              // The second certificate date is fetched here; the following block replaces it with
              // now, and the comparison below fetches it again as notAfter.
              validity = (Date)method4.invoke(certificate, args4);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            } 
          } 
          try {
            if (false) {
              throw (TokenException)null;
            }
            if (marker != null) {
              // If that second date is null, the upper-bound check is skipped and control goes on
              // to build the certificate set.
              if (validity == null) {
                break checkDates;
              }
              validity = now;
            } 
          } catch (TokenException e) {
            throw passThrough(e);
          } 
          TokenException failure;
          try {
            Object[] args4 = ArgPacker.noArgs();
            Method method4 = ArgPacker.resolveMethod(5904194170156191184L, key);
            Date notAfter;
            try {
              notAfter = (Date)method4.invoke(certificate, args4);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            } 
            // empty temporarily holds whether now is strictly earlier than notAfter; with notAfter
            // equal to now it is false, and the check below throws, so the upper bound is
            // exclusive.
            empty = validity.before(notAfter);
            if (marker == null) {
              break outerCheck;
            }
            try {
              if (!empty) {
                throw new TokenException(decodeString(1054720290 - 20565, -1054720290 - -32117, (int) key));
              }
              break checkDates;
            } catch (TokenException e) {
              failure = e;
            } 
          } catch (TokenException e) {
            try {
              throw passThrough(e);
            } catch (TokenException rethrown) {
              failure = rethrown;
            } 
          } 
          throw passThrough(failure);
        } 
        // Every path that leaves checkDates reassigns empty, replacing any date result with
        // whether extraCerts is empty.
        empty = extraCerts.isEmpty();
      } 
      Set certSet;
      buildSet: {
        // With no extra certificates, the store holds only the parsed certificate, as an immutable
        // singleton set.
        if (empty) {
          certSet = Collections.singleton(certificate);
          if (marker != null) {
            break buildSet;
          }
        } 
        // Otherwise a mutable set starts with the parsed certificate, and each extra certificate
        // is parsed with the same factory and added.
        certSet = new HashSet<>();
        certSet.add(certificate);
        for (byte[] encoded : extraCerts) {
          Object[] args4 = ArgPacker.packArgs(new ByteArrayInputStream(encoded));
          Method method4 = ArgPacker.resolveMethod(5840627955676964956L, key);
          Certificate cert;
          try {
            cert = (Certificate)method4.invoke(factoryCopy, args4);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          } 
          addExtra: {
            TokenException failure;
            try {
              if (false) {
                throw (TokenException)null;
              }
              // An extra certificate equal to one of the anchors is not added to the store; for
              // example, passing an anchor's own bytes in extraCerts leaves certSet unchanged.
              boolean contains = anchorCerts.contains(cert);
              if (marker == null || contains) {
                break addExtra;
              }
            } catch (TokenException e) {
              try {
                throw passThrough(e);
              } catch (TokenException rethrown) {
                failure = rethrown;
                throw passThrough(failure);
              } 
            } 
            try {
              if (false) {
                throw (TokenException)null;
              }
              certSet.add(cert);
              break addExtra;
            } catch (TokenException e) {
              failure = e;
            } 
            throw passThrough(failure);
          } 
          // With a null marker, only the first extra certificate is processed.
          if (marker == null) {
            break;
          }
        } 
      } 
      // The cert store is built over certSet, so it offers the parsed certificate and the extra
      // certificates but not the anchors.
      CollectionCertStoreParameters storeParams = new CollectionCertStoreParameters(certSet);
      CertStoreCollectionSpi storeSpi = new CertStoreCollectionSpi(storeParams);
      // The store wraps Bouncy Castle's collection store SPI with the provider instance read from
      // a static field and a decoded type name, and a resolved method on the parameters registers
      // it.
      Object[] args4 = ArgPacker.packArgs(new CertStoreImpl(this, storeSpi, (BouncyCastleProvider)ArgPacker.resolveField(6282145425939380866L, key).get(null), decodeString(1054720290 - 20566, 1054720290 - (char) -30316, (int) key), storeParams));
      Method method4 = ArgPacker.resolveMethod(5840569099105406935L, key);
      try {
        method4.invoke(parameters, args4);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      } 
      // The builder and the validator pair Bouncy Castle's PKIX SPIs with the same provider field
      // and their own decoded algorithm names, and both receive this instance.
      PKIXCertPathBuilderSpi builderSpi = new PKIXCertPathBuilderSpi();
      CertPathBuilderImpl builder = new CertPathBuilderImpl(this, builderSpi, (BouncyCastleProvider)ArgPacker.resolveField(6282145425939380866L, key).get(null), decodeString(1054720290 - 20563, 1054720290 - (char) -21839, (int) key));
      PKIXCertPathValidatorSpi validatorSpi = new PKIXCertPathValidatorSpi();
      CertPathValidatorImpl validator = new CertPathValidatorImpl(this, validatorSpi, (BouncyCastleProvider)ArgPacker.resolveField(6282145425939380866L, key).get(null), decodeString(1054720290 - 20564, -1054720290 - -25682, (int) key));
      Object[] args5 = ArgPacker.packArgs(parameters);
      Method method5 = ArgPacker.resolveMethod(5840467672305148363L, key);
      Object builderResult;
      try {
        // Building uses the parameters set up above, so the anchors, the target selector, the
        // store and any date all apply; the path is then read from the builder result.
        builderResult = method5.invoke(builder, args5);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      } 
      Object[] args6 = ArgPacker.noArgs();
      Method method6 = ArgPacker.resolveMethod(5840115534951246853L, key);
      CertPath path;
      try {
        path = (CertPath)method6.invoke(builderResult, args6);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      } 
      TokenException failure;
      validatePath: {
        pathNull: {
          try {
            // A null path and a null validator result both lead to pathNull, whose exception is
            // thrown at the end of validatePath.
            if (path == null) {
              break pathNull;
            }
            try {
              Object[] args7 = ArgPacker.packArgs(path, parameters);
              Method method7 = ArgPacker.resolveMethod(5840100012540127182L, key);
              CertPathValidatorResult result;
              try {
                // Validation reuses the same parameters object, so the path is checked against the
                // same anchors and settings that built it.
                result = (CertPathValidatorResult)method7.invoke(validator, args7);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              } 
              if (result == null) {
                break pathNull;
              }
            } catch (TokenException e) {
              failure = e;
              break validatePath;
            } 
          } catch (TokenException e) {
            try {
              throw passThrough(e);
            } catch (TokenException rethrown) {
              failure = rethrown;
              break validatePath;
            } 
          } 
          usageChecks: {
            boolean checkSubject;
            try {
              if (false) {
                throw (TokenException)null;
              }
              // A boolean field of this instance decides whether the common-name check runs; when
              // it is false, control skips straight to the CRL checks.
              checkSubject = ArgPacker.resolveField(6281807561611155219L, key).getBoolean(this);
              if (marker != null) {
                if (!checkSubject) {
                  break usageChecks;
                }
                // checkSubject is reset to false before it seeds found, so the common-name check
                // starts with no match.
                checkSubject = false;
              } 
            } catch (TokenException e) {
              throw passThrough(e);
            } 
            // set once a signing CA in the path carries the expected common name
            boolean found = checkSubject;
            Object[] args7 = ArgPacker.noArgs();
            Method method7 = ArgPacker.resolveMethod(5840279319653366638L, key);
            List list;
            try {
              // The certificates of the built path are read as a list and walked in list order.
              list = (List)method7.invoke(path, args7);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            } 
            Iterator iterator = list.iterator();
            pathLoop: while (true) {
              // hasNext is recomputed from the iterator on each pass of pathLoop; the break after
              // each certificate leaves insideLoop, so the next pass fetches the next certificate.
              int hasNext = iterator.hasNext() ? 1 : 0;
              insideLoop: while (true) {
                boolean isX509;
                evaluate: {
                  if (hasNext != 0) {
                    Certificate cert = (Certificate)iterator.next();
                    certDone: {
                      Certificate cert2;
                      castReady: {
                        castCheck: {
                          TokenException castFailure;
                          try {
                            if (false) {
                              throw (TokenException)null;
                            }
                            cert2 = cert;
                            if (marker == null) {
                              break castReady;
                            }
                            try {
                              if (false) {
                                throw (TokenException)null;
                              }
                              // A certificate that is not X.509 skips all further tests through
                              // certDone and cannot set found.
                              isX509 = cert2 instanceof X509Certificate;
                              if (marker != null) {
                                if (isX509) {
                                  break castCheck;
                                }
                                break certDone;
                              } 
                              break evaluate;
                            } catch (TokenException e) {
                              castFailure = e;
                            } 
                          } catch (TokenException e) {
                            try {
                              throw passThrough(e);
                            } catch (TokenException rethrown) {
                              castFailure = rethrown;
                            } 
                          } 
                          throw passThrough(castFailure);
                        } 
                        cert2 = cert;
                      } 
                      X509Certificate x509 = (X509Certificate)cert2;
                      Object[] args8 = ArgPacker.noArgs();
                      Method method8 = ArgPacker.resolveMethod(5903734140101612754L, key);
                      boolean[] keyUsage;
                      try {
                        // A null boolean array from this getter is treated below as an unset bit
                        // at index 5.
                        keyUsage = (boolean[])method8.invoke(x509, args8);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      } 
                      int usageBit;
                      keyUsageDone: {
                        keyUsageMissing: {
                          boolean[] keyUsage1;
                          try {
                            if (false) {
                              throw (TokenException)null;
                            }
                            keyUsage1 = keyUsage;
                            if (marker != null) {
                              if (keyUsage1 == null) {
                                break keyUsageMissing;
                              }
                              keyUsage1 = keyUsage;
                            } 
                          } catch (TokenException e) {
                            throw passThrough(e);
                          } 
                          try {
                            if (false) {
                              throw (TokenException)null;
                            }
                            // Only index 5 is read; a non-null array shorter than six entries
                            // throws ArrayIndexOutOfBoundsException, which the final catch wraps
                            // into a TokenException.
                            usageBit = keyUsage1[5] ? 1 : 0;
                            if (marker == null) {
                              break keyUsageDone;
                            }
                            if (usageBit != 0) {
                              usageBit = 1;
                              break keyUsageDone;
                            } 
                          } catch (TokenException e) {
                            throw passThrough(e);
                          } 
                        } 
                        usageBit = 0;
                      } 
                      int usage = usageBit;
                      Object[] args9 = ArgPacker.noArgs();
                      Method method9 = ArgPacker.resolveMethod(5903723002302280630L, key);
                      int basicConstraints;
                      try {
                        // The int returned here must be non-negative for the name check to run;
                        // for example, -1 skips this certificate.
                        basicConstraints = (Integer)method9.invoke(x509, args9);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      } 
                      int constraints;
                      try {
                        if (false) {
                          throw (TokenException)null;
                        }
                        constraints = usage;
                        if (marker != null) {
                          if (constraints == 0) {
                            // A certificate whose bit 5 is unset skips the name check without
                            // changing found.
                            break certDone;
                          }
                          constraints = basicConstraints;
                        } 
                      } catch (TokenException e) {
                        throw passThrough(e);
                      } 
                      if (constraints >= 0) {
                        Object[] args10 = ArgPacker.noArgs();
                        Method method10 = ArgPacker.resolveMethod(5869540855460234648L, key);
                        X500Principal principal;
                        try {
                          // The principal's DER encoding is parsed back through two resolved
                          // static methods into an X500Name, so its attributes can be read with
                          // Bouncy Castle's types.
                          principal = (X500Principal)method10.invoke(x509, args10);
                        } catch (InvocationTargetException e) {
                          throw e.getTargetException();
                        } 
                        Object[] args11 = ArgPacker.packArgs(principal.getEncoded());
                        Method method11 = ArgPacker.resolveMethod(5903932467229612546L, key);
                        Object nameObject;
                        try {
                          nameObject = method11.invoke(null, args11);
                        } catch (InvocationTargetException e) {
                          throw e.getTargetException();
                        } 
                        Object[] args12 = ArgPacker.packArgs(nameObject);
                        Method method12 = ArgPacker.resolveMethod(5869039147787542639L, key);
                        X500Name name;
                        try {
                          name = (X500Name)method12.invoke(null, args12);
                        } catch (InvocationTargetException e) {
                          throw e.getTargetException();
                        } 
                        X500Name name1 = name;
                        Object[] args13 = ArgPacker.packArgs(BCStyle.CN);
                        Method method13 = ArgPacker.resolveMethod(5903800586140232903L, key);
                        RDN[] rdns;
                        try {
                          // Only the relative distinguished names of the common-name type are
                          // returned, so other attributes are never compared.
                          rdns = (RDN[])method13.invoke(name1, args13);
                        } catch (InvocationTargetException e) {
                          throw e.getTargetException();
                        } 
                        RDN[] rdns1 = rdns;
                        int length = rdns1.length;
                        int rdnIndex = 0;
                        // rdnIndex walks the names array; start is reset to rdnIndex on each pass
                        // of rdnLoop, while inside the value loop it is reused as the string-type
                        // flag.
                        rdnLoop: while (true) {
                          int start = rdnIndex;
                          rdnCheck: while (start < length) {
                            RDN rdn = rdns1[rdnIndex];
                            Object[] args14 = ArgPacker.noArgs();
                            Method method14 = ArgPacker.resolveMethod(5903510990737317058L, key);
                            AttributeTypeAndValue[] values;
                            try {
                              values = (AttributeTypeAndValue[])method14.invoke(rdn, args14);
                            } catch (InvocationTargetException e) {
                              throw e.getTargetException();
                            } 
                            AttributeTypeAndValue[] values1 = values;
                            int length1 = values1.length;
                            // hasNext is zeroed so it can seed valueIndex; pathLoop recomputes it
                            // from the iterator before it is read again as a flag.
                            hasNext = 0;
                            if (marker == null) {
                              continue insideLoop;
                            }
                            int valueIndex = hasNext;
                            while (valueIndex < length1) {
                              AttributeTypeAndValue value = values1[valueIndex];
                              Object[] args15 = ArgPacker.noArgs();
                              Method method15 = ArgPacker.resolveMethod(5903393674443913724L, key);
                              ASN1Encodable encodable;
                              try {
                                encodable = (ASN1Encodable)method15.invoke(value, args15);
                              } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                              } 
                              valueDone: {
                                try {
                                  if (false) {
                                    throw (TokenException)null;
                                  }
                                  if (marker == null) {
                                    break valueDone;
                                  }
                                  // Only values held as ASN1String are compared; any other
                                  // encoding skips the comparison for that value.
                                  start = encodable instanceof ASN1String ? 1 : 0;
                                  if (marker == null) {
                                    continue rdnCheck;
                                  }
                                } catch (TokenException e) {
                                  throw passThrough(e);
                                } 
                                compareDone: {
                                  boolean equals;
                                  compareResult: {
                                    compareMatch: {
                                      TokenException compareFailure;
                                      try {
                                        if (start == 0) {
                                          break compareDone;
                                        }
                                        try {
                                          // The expected common name is decoded here and compared
                                          // with the attribute text using String.equals, which is
                                          // exact and case-sensitive.
                                          String expected = decodeString(1054720290 - 20570, 1054720290 - (char) -19668, (int) key);
                                          ASN1String string = (ASN1String)encodable;
                                          Object[] args16 = ArgPacker.noArgs();
                                          Method method16 = ArgPacker.resolveMethod(5903606238739298655L, key);
                                          String actual;
                                          try {
                                            actual = (String)method16.invoke(string, args16);
                                          } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                          } 
                                          equals = expected.equals(actual);
                                          if (marker != null) {
                                            if (equals) {
                                              break compareMatch;
                                            }
                                            break compareDone;
                                          } 
                                          break compareResult;
                                        } catch (TokenException e) {
                                          compareFailure = e;
                                        } 
                                      } catch (TokenException e) {
                                        try {
                                          throw passThrough(e);
                                        } catch (TokenException rethrown) {
                                          compareFailure = rethrown;
                                        } 
                                      } 
                                      throw passThrough(compareFailure);
                                    } 
                                    equals = true;
                                  } 
                                  // With a non-null marker, found is only ever set to true here,
                                  // so one matching value anywhere in the path is enough, and
                                  // later mismatches do not clear it.
                                  found = equals;
                                } 
                                valueIndex++;
                              } 
                              if (marker == null) {
                                break;
                              }
                            } 
                            rdnIndex++;
                            if (marker == null) {
                              break;
                            }
                            continue rdnLoop;
                          } 
                          break;
                        } 
                      } 
                    } 
                    if (marker != null) {
                      // Leaving insideLoop here restarts pathLoop, which reads the iterator again
                      // for the next certificate.
                      break;
                    }
                  } 
                  // Once the iterator is exhausted, found decides the outcome; no match throws,
                  // and a match breaks pathLoop and goes on to the CRL checks.
                  isX509 = found;
                } 
                try {
                  if (!isX509) {
                    throw new TokenException(decodeString(1054720290 - 20567, -1054720290 - -(char) -22329, (int) key));
                  }
                  break pathLoop;
                } catch (TokenException e) {
                  throw passThrough(e);
                } 
              } 
            } 
          } 
          // Each CRL is tested against each certificate in certSet, which holds the parsed
          // certificate and the extra certificates but not the anchors; a true result from the
          // resolved method throws. With no CRLs, the result is returned at once.
          Iterator iterator = crlList.iterator();
          crlLoop: while (true) {
            // hasNext is reused for each per-certificate result, which is false whenever the loop
            // continues, and is refreshed from the iterator on every pass of crlLoop.
            boolean hasNext = iterator.hasNext();
            crlCheck: while (hasNext) {
              CRL crl = (CRL)iterator.next();
              for (Certificate cert : (Set<Certificate>)certSet) {
                Object[] args7 = ArgPacker.packArgs(cert);
                Method method7 = ArgPacker.resolveMethod(5840240633273259910L, key);
                try {
                  hasNext = (Boolean)method7.invoke(crl, args7);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                } 
                if (marker == null) {
                  continue crlCheck;
                }
                try {
                  if (hasNext) {
                    throw new TokenException(decodeString(1054720290 - 20568, 1054720290 - (char) -27913, (int) key));
                  }
                } catch (TokenException e) {
                  throw passThrough(e);
                } 
                if (marker == null) {
                  break;
                }
              } 
              if (marker != null) {
                continue crlLoop;
              }
              break;
            } 
            // The returned Settings holds the original parsed certificate and the validated path.
            return new Settings(certificate, path);
          } 
        } 
        try {
          // Reached only when building yielded no path or validation returned no result.
          throw new TokenException(decodeString(1054720290 - 20569, -1054720290 - -(char) -32514, (int) key));
        } catch (TokenException e) {
          failure = e;
        } 
      } 
      throw passThrough(failure);
    } catch (TokenException e) {
      throw e;
    } catch (Throwable e) {
      String message = e.getMessage();
      // Any other failure, such as a parse error, a reflection error or an unwrapped target
      // exception, becomes a TokenException whose message is a decoded prefix followed by the
      // cause's message, with the cause kept.
      throw new TokenException(decodeString(1054720290 - 20557, -1054720290 - -(char) -26047, (int) key) + message, e);
    } 
  }

  /**
   * Joins the arrays in iteration order and then appends the UTF-8 bytes of one decoded string;
   * for example, arrays of 3 and 2 bytes and a decoded string of n bytes give 5 + n bytes.
   */
  private static byte[] concatBytes(Collection<byte[]> arrays) {
    long key = 40093592345847L;
    try {
      ByteArrayOutputStream os = new ByteArrayOutputStream();
      for (byte[] array : arrays) {
        os.write(array);
      }
      os.write(decodeString(72612780 + (char) -32096, 72612780 + (char) -32146, (int) key).getBytes(StandardCharsets.UTF_8));

      return os.toByteArray();
    }
    catch (IOException e) {
      // The checked IOException is wrapped in RuntimeException only because
      // OutputStream.write(byte[]) declares it; the in-memory stream itself does not fail on
      // writes.
      throw new RuntimeException(e);
    }
  }

  /**
   * Lazily filled cache of decoded entries, shared by all callers; an entry is decoded once and
   * then returned from here.
   */
  private static final String[] decodedStrings;

  /**
   * Returns the table entry chosen by stringIndex and key, deciphered with keys derived from
   * chars, key and the entry's own first character, and caches the result by index.
   */
  private static String decodeString(int stringIndex, int chars, int key) {
    // XORing with key and the fixed mask, then keeping 16 bits, limits the derived index to 0
    // through 65535 before the array is indexed.
    final int index = (stringIndex ^ key ^ 0x22aa) & 0xFFFF;
    if (decodedStrings[index] == null) {
      char[] string = STRINGS[index].toCharArray();
      // The low byte of the entry's first character selects one value from the fixed lookup; cases
      // 0 to 254 are listed, and default covers 255.
      int xorKey = switch (string[0] & 0xFF) {
        case 0 -> 149;
        case 1 -> 136;
        case 2 -> 38;
        case 3 -> 112;
        case 4 -> 251;
        case 5 -> 84;
        case 6 -> 81;
        case 7 -> 128;
        case 8 -> 198;
        case 9 -> 213;
        case 10 -> 48;
        case 11 -> 220;
        case 12 -> 209;
        case 13 -> 43;
        case 14 -> 176;
        case 15 -> 185;
        case 16 -> 160;
        case 17 -> 255;
        case 18 -> 248;
        case 19 -> 116;
        case 20 -> 82;
        case 21 -> 60;
        case 22 -> 123;
        case 23 -> 111;
        case 24 -> 224;
        case 25 -> 165;
        case 26 -> 118;
        case 27 -> 183;
        case 28 -> 234;
        case 29 -> 102;
        case 30 -> 206;
        case 31 -> 197;
        case 32 -> 11;
        case 33 -> 83;
        case 34 -> 157;
        case 35 -> 66;
        case 36 -> 87;
        case 37 -> 70;
        case 38 -> 186;
        case 39 -> 254;
        case 40 -> 3;
        case 41 -> 129;
        case 42 -> 174;
        case 43 -> 178;
        case 44 -> 244;
        case 45 -> 13;
        case 46 -> 218;
        case 47 -> 101;
        case 48 -> 148;
        case 49 -> 22;
        case 50 -> 90;
        case 51 -> 152;
        case 52 -> 184;
        case 53 -> 173;
        case 54 -> 187;
        case 55 -> 57;
        case 56 -> 172;
        case 57 -> 180;
        case 58 -> 68;
        case 59 -> 199;
        case 60 -> 21;
        case 61 -> 20;
        case 62 -> 105;
        case 63 -> 239;
        case 64 -> 8;
        case 65 -> 28;
        case 66 -> 34;
        case 67 -> 26;
        case 68 -> 166;
        case 69 -> 177;
        case 70 -> 97;
        case 71 -> 153;
        case 72 -> 115;
        case 73 -> 203;
        case 74 -> 214;
        case 75 -> 225;
        case 76 -> 117;
        case 77 -> 91;
        case 78 -> 19;
        case 79 -> 4;
        case 80 -> 63;
        case 81 -> 10;
        case 82 -> 238;
        case 83 -> 59;
        case 84 -> 235;
        case 85 -> 108;
        case 86 -> 121;
        case 87 -> 55;
        case 88 -> 46;
        case 89 -> 51;
        case 90 -> 204;
        case 91 -> 212;
        case 92 -> 6;
        case 93 -> 32;
        case 94 -> 14;
        case 95 -> 27;
        case 96 -> 9;
        case 97 -> 132;
        case 98 -> 49;
        case 99 -> 86;
        case 100 -> 181;
        case 101 -> 12;
        case 102 -> 169;
        case 103 -> 93;
        case 104 -> 73;
        case 105 -> 25;
        case 106 -> 249;
        case 107 -> 144;
        case 108 -> 39;
        case 109 -> 232;
        case 110 -> 85;
        case 111 -> 5;
        case 112 -> 229;
        case 113 -> 100;
        case 114 -> 137;
        case 115 -> 194;
        case 116 -> 103;
        case 117 -> 125;
        case 118 -> 243;
        case 119 -> 230;
        case 120 -> 30;
        case 121 -> 106;
        case 122 -> 231;
        case 123 -> 110;
        case 124 -> 99;
        case 125 -> 163;
        case 126 -> 45;
        case 127 -> 196;
        case 128 -> 119;
        case 129 -> 171;
        case 130 -> 145;
        case 131 -> 201;
        case 132 -> 226;
        case 133 -> 241;
        case 134 -> 253;
        case 135 -> 124;
        case 136 -> 242;
        case 137 -> 227;
        case 138 -> 146;
        case 139 -> 219;
        case 140 -> 210;
        case 141 -> 151;
        case 142 -> 92;
        case 143 -> 192;
        case 144 -> 195;
        case 145 -> 29;
        case 146 -> 139;
        case 147 -> 223;
        case 148 -> 18;
        case 149 -> 167;
        case 150 -> 158;
        case 151 -> 127;
        case 152 -> 107;
        case 153 -> 76;
        case 154 -> 162;
        case 155 -> 211;
        case 156 -> 44;
        case 157 -> 50;
        case 158 -> 135;
        case 159 -> 40;
        case 160 -> 154;
        case 161 -> 240;
        case 162 -> 191;
        case 163 -> 188;
        case 164 -> 133;
        case 165 -> 138;
        case 166 -> 233;
        case 167 -> 120;
        case 168 -> 131;
        case 169 -> 134;
        case 170 -> 109;
        case 171 -> 215;
        case 172 -> 2;
        case 173 -> 7;
        case 174 -> 175;
        case 175 -> 80;
        case 176 -> 24;
        case 177 -> 140;
        case 178 -> 141;
        case 179 -> 56;
        case 180 -> 142;
        case 181 -> 67;
        case 182 -> 164;
        case 183 -> 205;
        case 184 -> 126;
        case 185 -> 95;
        case 186 -> 77;
        case 187 -> 74;
        case 188 -> 16;
        case 189 -> 96;
        case 190 -> 161;
        case 191 -> 98;
        case 192 -> 122;
        case 193 -> 42;
        case 194 -> 35;
        case 195 -> 36;
        case 196 -> 72;
        case 197 -> 159;
        case 198 -> 1;
        case 199 -> 54;
        case 200 -> 58;
        case 201 -> 71;
        case 202 -> 189;
        case 203 -> 62;
        case 204 -> 155;
        case 205 -> 47;
        case 206 -> 69;
        case 207 -> 250;
        case 208 -> 94;
        case 209 -> 147;
        case 210 -> 156;
        case 211 -> 31;
        case 212 -> 247;
        case 213 -> 182;
        case 214 -> 245;
        case 215 -> 207;
        case 216 -> 17;
        case 217 -> 170;
        case 218 -> 143;
        case 219 -> 193;
        case 220 -> 104;
        case 221 -> 222;
        case 222 -> 65;
        case 223 -> 208;
        case 224 -> 75;
        case 225 -> 88;
        case 226 -> 52;
        case 227 -> 89;
        case 228 -> 216;
        case 229 -> 113;
        case 230 -> 150;
        case 231 -> 252;
        case 232 -> 41;
        case 233 -> 23;
        case 234 -> 61;
        case 235 -> 53;
        case 236 -> 33;
        case 237 -> 190;
        case 238 -> 237;
        case 239 -> 221;
        case 240 -> 78;
        case 241 -> 179;
        case 242 -> 15;
        case 243 -> 168;
        case 244 -> 228;
        case 245 -> 200;
        case 246 -> 217;
        case 247 -> 202;
        case 248 -> 0;
        case 249 -> 37;
        case 250 -> 130;
        case 251 -> 246;
        case 252 -> 114;
        case 253 -> 79;
        case 254 -> 64;
        default -> 236;
      };

      // Initial keys for even and odd positions come from the low and high byte of the mixed arguments:
      int mixed = chars ^ key;
      // int1 is bits 0 to 7 of the mixed value and seeds the even-position key, while int2 is bits
      // 8 to 15 and seeds the odd-position key.
      int int1 = mixed & 0x00FF, int2 = (mixed & 0xFFFF) >>> 8;
      // The subtraction wraps modulo 256: with int1 = 0x10 and a selected value of 0x30, key1 =
      // -0x20, which becomes 0xE0.
      int key1 = int1 - xorKey;
      if (key1 < 0) key1 += 0x100;
      int key2 = int2 - xorKey;
      if (key2 < 0) key2 += 0x100;

      // Decipher the string, where each key is rotated and
      // mixed with every character it has decoded
      for (int i = 0; i < string.length; i++) {
        // Even and odd positions use separate keys, and each key evolves only from the characters
        // at its own parity.
        if (i % 2 == 0) {
          string[i] = (char)(string[i] ^ key1);
          // Shifting left by 5 and right by 3 rotates the 8-bit key; with key1 = 0x01 the rotation
          // gives 0x20, and after a decoded 'A' (0x41) the XOR and mask leave key1 = 0x61.
          key1 = key1 << 5 | key1 >>> 3;
          key1 = (key1 ^ string[i]) & 0xFF;
        }
        else {
          string[i] = (char)(string[i] ^ key2);
          key2 = key2 << 5 | key2 >>> 3;
          key2 = (key2 ^ string[i]) & 0xFF;
        }
      }

      // Interning makes every caller receive the same String instance for equal decoded text.
      decodedStrings[index] = new String(string).intern();
    }

    return decodedStrings[index];
  }

  /**
   * Returns its argument unchanged; throw sites route their exception through it before throwing.
   */
  private static Exception passThrough(final Exception e) {
    return e;
  }

  /**
   * Throws t itself: the cast to the type variable is erased, so the compiler treats the throw as
   * unchecked, and the RuntimeException return type lets callers write throw rethrow$(t).
   */
  private static <T extends Throwable> RuntimeException rethrow$(final Throwable t) throws T {
    //noinspection ProhibitedExceptionThrown
    throw (T)t;
  }

  /**
   * Byte data kept for the validator; the payload constructor sets it to the caller's array, and
   * the anchors constructor sets it to an empty one.
   */
  private final byte[] payload;

  /**
   * Encoded anchor certificates; the payload constructor sets an empty list, and the anchors
   * constructor sets an immutable copy of the caller's list.
   */
  private final List<byte[]> anchors;
}
