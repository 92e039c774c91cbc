package com.jetbrains.codeWithMe.certpath;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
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
import com.jetbrains.codeWithMe.model.ReflectionBridge;

public class CertificatePathValidator {
  private static final String SEPARATOR;
  
  public static final String PROVIDER_NAME;
  
  private static final String[] STRINGS;
  
  @NotNull
  public final Settings validate(byte[] certBytes, Collection<byte[]> extraCerts, boolean anchorOnly) throws TokenException {
    long key = 104995825209967L;
    String marker = Settings.marker();
    try {
      Object[] args = ReflectionBridge.args(decodeString(1054720290 - 20575, 1054720290 - 22511, (int) key));
      Method method = ReflectionBridge.method(5841059835899355069L, key);
      CertificateFactory factory;
      try {
        factory = (CertificateFactory)method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      } 
      CertificateFactory factoryCopy = factory;
      Object[] args1 = ReflectionBridge.args(new ByteArrayInputStream((byte[])ReflectionBridge.field(6281980143671247362L, key).get(this)));
      Method method1 = ReflectionBridge.method(5840745507934588101L, key);
      Collection crls;
      try {
        crls = (Collection)method1.invoke(factoryCopy, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      } 
      Collection crlList = crls;
      Object[] args2 = ReflectionBridge.args(new ByteArrayInputStream(certBytes));
      Method method2 = ReflectionBridge.method(5840627955676964956L, key);
      Object certObj;
      try {
        certObj = method2.invoke(factoryCopy, args2);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      } 
      X509Certificate certificate = (X509Certificate)certObj;
      Set<X509Certificate> anchorCerts = new HashSet<>();
      for (byte[] encoded : (Collection<byte[]>)ReflectionBridge.field(6282217925671662844L, key).get(this)) {
        Object[] args3 = ReflectionBridge.args(new ByteArrayInputStream(encoded));
        Method method3 = ReflectionBridge.method(5840627955676964956L, key);
        Object certObj1;
        try {
          certObj1 = method3.invoke(factoryCopy, args3);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        } 
        anchorCerts.add((X509Certificate)certObj1);
        if (marker == null) {
          int count = ClientCounter.get();
          count++;
          ClientCounter.set(count);
          break;
        } 
      } 
      X509CertSelector selector = new X509CertSelector();
      Object[] args3 = ReflectionBridge.args(certificate);
      Method method3 = ReflectionBridge.method(5840866069256096246L, key);
      try {
        method3.invoke(selector, args3);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      } 
      PKIXBuilderParameters parameters = new PKIXBuilderParameters((Set)anchorCerts.stream().map(trusted -> new TrustAnchor(trusted, null)).collect(Collectors.toSet()), selector);
      boolean empty;
      outerCheck: {
        checkDates: {
          checkAnchor: {
            anchorSetup: {
              TokenException failure;
              try {
                Object[] args4 = ReflectionBridge.args(false);
                Method method4 = ReflectionBridge.method(5840806282017955354L, key);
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
                    Object[] args5 = ReflectionBridge.noArgs();
                    Method method5 = ReflectionBridge.method(5840409017663295403L, key);
                    Object notBefore;
                    try {
                      notBefore = method5.invoke(certificate, args5);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    } 
                    Object[] args6 = ReflectionBridge.args(notBefore);
                    Method method6 = ReflectionBridge.method(5840339975672724483L, key);
                    try {
                      method6.invoke(parameters, args6);
                      break anchorSetup;
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    } 
                  } 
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
                    Object[] args4 = ReflectionBridge.noArgs();
                    Method method4 = ReflectionBridge.method(5840409017663295403L, key);
                    try {
                      validity = (Date)method4.invoke(certificate, args4);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    } 
                    if (marker == null) {
                      break noValidity;
                    } 
                    try {
                      if (validity != null) {
                        try {
                          validity = now;
                          if (marker != null) {
                            try {
                              Object[] args5 = ReflectionBridge.noArgs();
                              Method method5 = ReflectionBridge.method(5840409017663295403L, key);
                              Date notBefore;
                              try {
                                notBefore = (Date)method5.invoke(certificate, args5);
                              } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                              } 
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
            Object[] args4 = ReflectionBridge.noArgs();
            Method method4 = ReflectionBridge.method(5904194170156191184L, key);
            try {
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
            Object[] args4 = ReflectionBridge.noArgs();
            Method method4 = ReflectionBridge.method(5904194170156191184L, key);
            Date notAfter;
            try {
              notAfter = (Date)method4.invoke(certificate, args4);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            } 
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
        empty = extraCerts.isEmpty();
      } 
      Set certSet;
      buildSet: {
        if (empty) {
          certSet = Collections.singleton(certificate);
          if (marker != null) {
            break buildSet;
          }
        } 
        certSet = new HashSet<>();
        certSet.add(certificate);
        for (byte[] encoded : extraCerts) {
          Object[] args4 = ReflectionBridge.args(new ByteArrayInputStream(encoded));
          Method method4 = ReflectionBridge.method(5840627955676964956L, key);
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
          if (marker == null) {
            break;
          }
        } 
      } 
      CollectionCertStoreParameters storeParams = new CollectionCertStoreParameters(certSet);
      CertStoreCollectionSpi storeSpi = new CertStoreCollectionSpi(storeParams);
      Object[] args4 = ReflectionBridge.args(new CertStoreImpl(this, storeSpi, (BouncyCastleProvider)ReflectionBridge.field(6282145425939380866L, key).get(null), decodeString(1054720290 - 20566, 1054720290 - (char) -30316, (int) key), storeParams));
      Method method4 = ReflectionBridge.method(5840569099105406935L, key);
      try {
        method4.invoke(parameters, args4);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      } 
      PKIXCertPathBuilderSpi builderSpi = new PKIXCertPathBuilderSpi();
      CertPathBuilderImpl builder = new CertPathBuilderImpl(this, builderSpi, (BouncyCastleProvider)ReflectionBridge.field(6282145425939380866L, key).get(null), decodeString(1054720290 - 20563, 1054720290 - (char) -21839, (int) key));
      PKIXCertPathValidatorSpi validatorSpi = new PKIXCertPathValidatorSpi();
      CertPathValidatorImpl validator = new CertPathValidatorImpl(this, validatorSpi, (BouncyCastleProvider)ReflectionBridge.field(6282145425939380866L, key).get(null), decodeString(1054720290 - 20564, -1054720290 - -25682, (int) key));
      Object[] args5 = ReflectionBridge.args(parameters);
      Method method5 = ReflectionBridge.method(5840467672305148363L, key);
      Object builderResult;
      try {
        builderResult = method5.invoke(builder, args5);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      } 
      Object[] args6 = ReflectionBridge.noArgs();
      Method method6 = ReflectionBridge.method(5840115534951246853L, key);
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
            if (path == null) {
              break pathNull;
            }
            try {
              Object[] args7 = ReflectionBridge.args(path, parameters);
              Method method7 = ReflectionBridge.method(5840100012540127182L, key);
              CertPathValidatorResult result;
              try {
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
              checkSubject = ReflectionBridge.field(6281807561611155219L, key).getBoolean(this);
              if (marker != null) {
                if (!checkSubject) {
                  break usageChecks;
                }
                checkSubject = false;
              } 
            } catch (TokenException e) {
              throw passThrough(e);
            } 
            // set once a signing CA in the path carries the expected common name
            boolean found = checkSubject;
            Object[] args7 = ReflectionBridge.noArgs();
            Method method7 = ReflectionBridge.method(5840279319653366638L, key);
            List list;
            try {
              list = (List)method7.invoke(path, args7);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            } 
            Iterator iterator = list.iterator();
            pathLoop: while (true) {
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
                      Object[] args8 = ReflectionBridge.noArgs();
                      Method method8 = ReflectionBridge.method(5903734140101612754L, key);
                      boolean[] keyUsage;
                      try {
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
                      Object[] args9 = ReflectionBridge.noArgs();
                      Method method9 = ReflectionBridge.method(5903723002302280630L, key);
                      int basicConstraints;
                      try {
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
                            break certDone;
                          }
                          constraints = basicConstraints;
                        } 
                      } catch (TokenException e) {
                        throw passThrough(e);
                      } 
                      if (constraints >= 0) {
                        Object[] args10 = ReflectionBridge.noArgs();
                        Method method10 = ReflectionBridge.method(5869540855460234648L, key);
                        X500Principal principal;
                        try {
                          principal = (X500Principal)method10.invoke(x509, args10);
                        } catch (InvocationTargetException e) {
                          throw e.getTargetException();
                        } 
                        Object[] args11 = ReflectionBridge.args(principal.getEncoded());
                        Method method11 = ReflectionBridge.method(5903932467229612546L, key);
                        Object nameObject;
                        try {
                          nameObject = method11.invoke(null, args11);
                        } catch (InvocationTargetException e) {
                          throw e.getTargetException();
                        } 
                        Object[] args12 = ReflectionBridge.args(nameObject);
                        Method method12 = ReflectionBridge.method(5869039147787542639L, key);
                        X500Name name;
                        try {
                          name = (X500Name)method12.invoke(null, args12);
                        } catch (InvocationTargetException e) {
                          throw e.getTargetException();
                        } 
                        X500Name name1 = name;
                        Object[] args13 = ReflectionBridge.args(BCStyle.CN);
                        Method method13 = ReflectionBridge.method(5903800586140232903L, key);
                        RDN[] rdns;
                        try {
                          rdns = (RDN[])method13.invoke(name1, args13);
                        } catch (InvocationTargetException e) {
                          throw e.getTargetException();
                        } 
                        RDN[] rdns1 = rdns;
                        int length = rdns1.length;
                        int rdnIndex = 0;
                        rdnLoop: while (true) {
                          int start = rdnIndex;
                          rdnCheck: while (start < length) {
                            RDN rdn = rdns1[rdnIndex];
                            Object[] args14 = ReflectionBridge.noArgs();
                            Method method14 = ReflectionBridge.method(5903510990737317058L, key);
                            AttributeTypeAndValue[] values;
                            try {
                              values = (AttributeTypeAndValue[])method14.invoke(rdn, args14);
                            } catch (InvocationTargetException e) {
                              throw e.getTargetException();
                            } 
                            AttributeTypeAndValue[] values1 = values;
                            int length1 = values1.length;
                            hasNext = 0;
                            if (marker == null) {
                              continue insideLoop;
                            }
                            int valueIndex = hasNext;
                            while (valueIndex < length1) {
                              AttributeTypeAndValue value = values1[valueIndex];
                              Object[] args15 = ReflectionBridge.noArgs();
                              Method method15 = ReflectionBridge.method(5903393674443913724L, key);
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
                                          String expected = decodeString(1054720290 - 20570, 1054720290 - (char) -19668, (int) key);
                                          ASN1String string = (ASN1String)encodable;
                                          Object[] args16 = ReflectionBridge.noArgs();
                                          Method method16 = ReflectionBridge.method(5903606238739298655L, key);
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
                      break;
                    }
                  } 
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
          Iterator iterator = crlList.iterator();
          crlLoop: while (true) {
            boolean hasNext = iterator.hasNext();
            crlCheck: while (hasNext) {
              CRL crl = (CRL)iterator.next();
              for (Certificate cert : (Set<Certificate>)certSet) {
                Object[] args7 = ReflectionBridge.args(cert);
                Method method7 = ReflectionBridge.method(5840240633273259910L, key);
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
            return new Settings(certificate, path);
          } 
        } 
        try {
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
      throw new TokenException(decodeString(1054720290 - 20557, -1054720290 - -(char) -26047, (int) key) + message, e);
    } 
  }
}
