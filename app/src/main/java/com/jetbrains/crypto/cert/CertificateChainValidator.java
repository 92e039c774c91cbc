package com.jetbrains.crypto.cert;

import com.intellij.ide.session.ClientSession;
import com.intellij.remote.net.core.InternalException;
import com.jetbrains.codeWithMe.model.ArgPacker;
import com.jetbrains.crypto.ProtocolHandler;
import com.jetbrains.crypto.core.RevocationList;
import com.jetbrains.crypto.core.impl.engine.params.rsa.ValueHolder;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.PublicKey;
import java.security.Signature;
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
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

public class CertificateChainValidator {
  private final ProtocolHandler store;
  private static ClientSession[] sharedStates;
  private static final String[] originalStrings;
  private static final String[] strings;

  // Unpacks the encoded string table used by decodeString.
  static
  {
    String[] decoded = new String[8];
    ClientSession[] initialStates = new ClientSession[2];
    int count = 0;
    setSharedStates(initialStates);
    String packed = "";
    int packedLength = ""
        .length();
    char chunkLength = '\u0005';
    int position = -1;
    nextTable:
    while (true)
    {
      int key = 91;
      position++;
      String chunk = packed.substring(position, position + chunkLength);
      int table = -1;
      while (true)
      {
        int currentTable = table;
        char[] chars = chunk.toCharArray();
        int length = chars.length;
        int index = 0;
        int chunkKey = key;
        boolean checkEnd;
        if (length <= 1)
        {
          checkEnd = false;
        }
        else
        {
          checkEnd = true;
        }
        while (true)
        {
          if (checkEnd)
          {
            if (length <= index)
            {
              String value = new String(chars).intern();
              switch (currentTable)
              {
                case 0:
                  decoded[count++] = value;
                  if ((position += chunkLength) < packedLength)
                  {
                    chunkLength = packed.charAt(position);
                    break;
                  }
                  originalStrings = decoded;
                  strings = new String[8];
                  break nextTable;
                default:
                  decoded[count++] = value;
                  if ((position += chunkLength) < packedLength)
                  {
                    chunkLength = packed.charAt(position);
                    continue nextTable;
                  }
                  packed = "";
                  packedLength = ""
                      .length();
                  chunkLength = 'P';
                  position = -1;
                  break;
              }
              key = 73;
              position++;
              chunk = packed.substring(position, position + chunkLength);
              table = 0;
              break;
            }
            checkEnd = false;
            continue;
          }
          int keyValue = chunkKey;
          int charIndex = index;
          while (true)
          {
            char original = chars[charIndex];
            int mix;
            switch (index % 7)
            {
              case 0:
                mix = 4;
                break;
              case 1:
                mix = 33;
                break;
              case 2:
                mix = 119;
                break;
              case 3:
                mix = 126;
                break;
              case 4:
                mix = 73;
                break;
              case 5:
                mix = 18;
                break;
              default:
                mix = 19;
                break;
            }
            chars[charIndex] = (char) (original ^ (keyValue ^ mix));
            index++;
            if (chunkKey != 0)
            {
              checkEnd = true;
              break;
            }
            keyValue = chunkKey;
            charIndex = chunkKey;
          }
        }
      }
    }
  }

  public CertificateChainValidator(ProtocolHandler handler) {
    this.store = handler;
  }

  @SuppressWarnings("WeakerAccess")
  @NotNull
  protected Object loadCertificate(long k) throws Exception
  {
    try
    {
      Object[] factoryArgs = ArgPacker.packArgs(decodeString(1874432070 - (char) -5656, -1874301000 + -(char) -317, (int) k));
      Method factoryMethod = ArgPacker.resolveMethod(5523897075618480666L, k);
      Object certFactory;
      try
      {
        certFactory = factoryMethod.invoke(null, factoryArgs);
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }
      Object handler = ArgPacker.resolveField(5524830562889465775L, k).get(this);
      Object[] certArgs = ArgPacker.packArgs(new ByteArrayInputStream((byte[]) ArgPacker.resolveField(5672784667881403325L, k).get(handler)));
      Method certMethod = ArgPacker.resolveMethod(5524047336487876091L, k);
      try
      {
        return (Certificate) certMethod.invoke(certFactory, certArgs);
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }
    }
    catch (Throwable t)
    {
      throw rethrow(t);
    }
  }

  @SuppressWarnings("UnusedReturnValue")
  @NotNull
  public final Object validateChain(short host, char port, int hash, byte[] cert, Collection chain, boolean rfc) throws Exception
  {
    try
    {
      long k = (long) host << 48 | (long) port << 48 >>> 16 | (long) hash << 32 >>> 32;
      long k0 = k ^ 0x523f4af0c766L;
      long k1 = k ^ 0x3323e58a8db6L;
      int k1High = (int) (k1 >>> 48);
      int k1Mid = (int) (k1 << 16 >>> 48);
      int k1Low = (int) (k1 << 32 >>> 32);
      long k2 = k ^ 0x688e46f6a1a1L;
      long k3 = k ^ 0x446ac58027d7L;
      long k4 = k ^ 0x593022126ceaL;
      Object[] factoryArgs = ArgPacker.packArgs(decodeString(625466040 + (char) -31103, -625466040 - 27749, (int) k));
      Method factoryMethod = ArgPacker.resolveMethod(-8372612679256259204L, k);
      CertificateFactory certFactory;
      try
      {
        certFactory = (CertificateFactory) factoryMethod.invoke(null, factoryArgs);
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }
      ClientSession[] states = getSharedStates();
      Object handler = ArgPacker.resolveField(-8373750680488265527L, k).get(this);
      Object[] crlArgs = ArgPacker.packArgs(new ByteArrayInputStream((byte[]) ArgPacker.resolveField(-8512646545973563723L, k).get(handler)));
      Method crlMethod = ArgPacker.resolveMethod(-8372364597372611068L, k);
      Collection crls;
      try
      {
        crls = (Collection) crlMethod.invoke(certFactory, crlArgs);
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }
      Object[] targetArgs = ArgPacker.packArgs(new ByteArrayInputStream(cert));
      Method targetMethod = ArgPacker.resolveMethod(-8372462222991052131L, k);
      Object targetObject;
      try
      {
        targetObject = targetMethod.invoke(certFactory, targetArgs);
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }
      X509Certificate target = (X509Certificate) targetObject;
      Set allCertificates = new HashSet<>();
      allCertificates.add(target);
      boolean validationResult = false;
      int reason = 0;
      try
      {
        Object[] rootArgs = ArgPacker.packArgs(k0);
        Method rootMethod = ArgPacker.resolveMethod(-8373839342537940027L, k);
        Object rootObject;
        try
        {
          rootObject = rootMethod.invoke(this, rootArgs);
        }
        catch (InvocationTargetException e)
        {
          throw e.getTargetException();
        }
        X509Certificate root = (X509Certificate) rootObject;
        X509CertSelector targetConstraints = new X509CertSelector();
        Object[] selectorArgs = ArgPacker.packArgs(target);
        Method selectorMethod = ArgPacker.resolveMethod(-8372207755379961033L, k);
        try
        {
          selectorMethod.invoke(targetConstraints, selectorArgs);
        }
        catch (InvocationTargetException e)
        {
          throw e.getTargetException();
        }
        PKIXBuilderParameters params = new PKIXBuilderParameters(Collections.singleton(new TrustAnchor(root,
            null)), targetConstraints);
        paramsConfigured:
        {
          PKIXBuilderParameters configured;
          Object value;
          applyValue:
          {
            fetchValue:
            {
              Exception failure;
              try
              {
                configured = params;
                value = states;
                if (hash > 0)
                  break applyValue;
                if (value == null)
                  break fetchValue;
                try
                {
                  Object[] flagArgs = ArgPacker.packArgs(false);
                  Method flagMethod = ArgPacker.resolveMethod(-8372284581689817893L, k);
                  try
                  {
                    flagMethod.invoke(configured, flagArgs);
                  }
                  catch (InvocationTargetException e1)
                  {
                    throw e1.getTargetException();
                  }
                  if (!rfc)
                  {
                    configured = params;
                    break fetchValue;
                  }
                  break paramsConfigured;
                }
                catch (Exception e1)
                {
                  failure = e1;
                }
              }
              catch (Exception e1)
              {
                try
                {
                  throw passThrough(e1);
                }
                catch (Exception e2)
                {
                  failure = e2;
                }
              }
              throw passThrough(failure);
            }
            Object[] valueArgs = ArgPacker.noArgs();
            Method valueMethod = ArgPacker.resolveMethod(-8373228722091338390L, k);
            try
            {
              value = valueMethod.invoke(target, valueArgs);
            }
            catch (InvocationTargetException e)
            {
              throw e.getTargetException();
            }
          }
          Object[] applyArgs = ArgPacker.packArgs(value);
          Method applyMethod = ArgPacker.resolveMethod(-8373296053615155518L, k);
          try
          {
            applyMethod.invoke(configured, applyArgs);
          }
          catch (InvocationTargetException e)
          {
            throw e.getTargetException();
          }
        }
        Iterator chainIterator = chain.iterator();
        collectCertificates:
        while (true)
        {
          Object builder;
          buildPath:
          {
            createBuilder:
            {
              if (chainIterator.hasNext())
              {
                byte[] chainCert = (byte[]) chainIterator.next();
                do
                {
                  try
                  {
                    Object[] chainArgs = ArgPacker.packArgs(new ByteArrayInputStream(chainCert));
                    Method chainMethod = ArgPacker.resolveMethod(-8372462222991052131L, k);
                    Certificate chainCertificate;
                    try
                    {
                      chainCertificate = (Certificate) chainMethod.invoke(certFactory, chainArgs);
                    }
                    catch (InvocationTargetException e)
                    {
                      throw e.getTargetException();
                    }
                    allCertificates.add(chainCertificate);
                    builder = states;
                    if (port <= '\0')
                      break buildPath;
                    if (builder == null)
                      break createBuilder;
                    if (states != null)
                      continue collectCertificates;
                  }
                  catch (Exception e)
                  {
                    throw passThrough(e);
                  }
                }
                while (port <= '\0');
              }
              Object[] storeArgs = ArgPacker.packArgs(decodeString(625466040 + (char) -31102,
                  625466040 + 31743, (int) k), new CollectionCertStoreParameters(allCertificates));
              Method storeMethod = ArgPacker.resolveMethod(-8373652843988316502L, k);
              Object certStore;
              try
              {
                certStore = storeMethod.invoke(null, storeArgs);
              }
              catch (InvocationTargetException e)
              {
                throw e.getTargetException();
              }
              Object[] addStoreArgs = ArgPacker.packArgs(certStore);
              Method addStoreMethod = ArgPacker.resolveMethod(-8373102655850425066L, k);
              try
              {
                addStoreMethod.invoke(params, addStoreArgs);
              }
              catch (InvocationTargetException e)
              {
                throw e.getTargetException();
              }
            }
            Object[] builderArgs = ArgPacker.packArgs(decodeString(625466040 + (char) -31101,
                -625466040 - 21252, (int) k));
            Method builderMethod = ArgPacker.resolveMethod(-8373683119420833335L, k);
            try
            {
              builder = builderMethod.invoke(null, builderArgs);
            }
            catch (InvocationTargetException e)
            {
              throw e.getTargetException();
            }
          }
          Object[] buildArgs = ArgPacker.packArgs(params);
          Method buildMethod = ArgPacker.resolveMethod(-8373141966555415798L, k);
          Object buildResult;
          try
          {
            buildResult = buildMethod.invoke(builder, buildArgs);
          }
          catch (InvocationTargetException e)
          {
            throw e.getTargetException();
          }
          Object[] pathArgs = ArgPacker.noArgs();
          Method pathMethod = ArgPacker.resolveMethod(-8372930601100462396L, k);
          CertPath path;
          try
          {
            path = (CertPath) pathMethod.invoke(buildResult, pathArgs);
          }
          catch (InvocationTargetException e)
          {
            throw e.getTargetException();
          }
          Exception failure;
          validationFailed:
          {
            boolean valid;
            try
            {
              Object validator = path;
              if (host >= 0)
              {
                if (validator == null)
                  break;
                try
                {
                  Object[] validatorArgs = ArgPacker.packArgs(decodeString(625466040 + (char) -31100,
                      625466040 + 24582, (int) k));
                  Method validatorMethod = ArgPacker.resolveMethod(-8373485246985802808L, k);
                  try
                  {
                    validator = validatorMethod.invoke(null, validatorArgs);
                  }
                  catch (InvocationTargetException e1)
                  {
                    throw e1.getTargetException();
                  }
                }
                catch (Exception e1)
                {
                  failure = e1;
                  break validationFailed;
                }
              }
              try
              {
                Object[] validateArgs = ArgPacker.packArgs(path, params);
                Method validateMethod = ArgPacker.resolveMethod(-8372990102906880753L, k);
                try
                {
                  valid = (CertPathValidatorResult) validateMethod.invoke(validator, validateArgs) != null;
                }
                catch (InvocationTargetException e1)
                {
                  throw e1.getTargetException();
                }
              }
              catch (Exception e1)
              {
                failure = e1;
                break validationFailed;
              }
            }
            catch (Exception e1)
            {
              try
              {
                throw passThrough(e1);
              }
              catch (Exception e2)
              {
                failure = e2;
                break validationFailed;
              }
            }
            validationResult = valid;
            Object[] certificatesArgs = ArgPacker.noArgs();
            Method certificatesMethod = ArgPacker.resolveMethod(-8372813202058813009L, k);
            List pathCertificates;
            try
            {
              pathCertificates = (List) certificatesMethod.invoke(path, certificatesArgs);
            }
            catch (InvocationTargetException e1)
            {
              throw e1.getTargetException();
            }
            List checkedCertificates;
            try
            {
              checkedCertificates = pathCertificates;
              if (states != null)
              {
                if (checkedCertificates == null)
                  break;
                checkedCertificates = pathCertificates;
              }
            }
            catch (Exception e1)
            {
              throw passThrough(e1);
            }
            if (!checkedCertificates.isEmpty())
            {
              List certificatesForValidation = new ArrayList<>(pathCertificates);
              certificatesForValidation.add(root);
              X509Certificate previousCert = null;
              Iterator certificateIterator = certificatesForValidation.iterator();
              ClientSession[] loopStates;
              do
              {
                if (!certificateIterator.hasNext())
                  break;
                Certificate nextCert = (Certificate) certificateIterator.next();
                X509Certificate current = (X509Certificate) X509Certificate.class
                    .cast(nextCert);
                nextCertificate:
                {
                  X509Certificate keyOwner;
                  Object[] keyArgs;
                  readKey:
                  {
                    useNoArgs:
                    {
                      Exception stepFailure;
                      useCurrentCertificate:
                      {
                        firstCertificate:
                        {
                          Exception checkFailure;
                          try
                          {
                            if (port <= '\0' || states == null)
                              break;
                            try
                            {
                              keyOwner = previousCert;
                              keyArgs = states;
                              if (host >= 0)
                              {
                                if (keyArgs != null)
                                {
                                  if (keyOwner == null)
                                    break firstCertificate;
                                  break useCurrentCertificate;
                                }
                                break useNoArgs;
                              }
                              break readKey;
                            }
                            catch (Exception e3)
                            {
                              checkFailure = e3;
                            }
                          }
                          catch (Exception e3)
                          {
                            try
                            {
                              throw passThrough(e3);
                            }
                            catch (Exception e4)
                            {
                              checkFailure = e4;
                            }
                          }
                          throw passThrough(checkFailure);
                        }
                        previousCert = current;
                        try
                        {
                          loopStates = states;
                          if (port < '\0')
                            continue;
                          if (loopStates != null)
                            break nextCertificate;
                        }
                        catch (Exception e2)
                        {
                          stepFailure = e2;
                          throw passThrough(stepFailure);
                        }
                      }
                      try
                      {
                        keyOwner = current;
                        break useNoArgs;
                      }
                      catch (Exception e2)
                      {
                        stepFailure = e2;
                      }
                      throw passThrough(stepFailure);
                    }
                    keyArgs = ArgPacker.noArgs();
                  }
                  Method keyMethod = ArgPacker.resolveMethod(-8379606046310298007L, k);
                  PublicKey key;
                  try
                  {
                    key = (PublicKey) keyMethod.invoke(keyOwner, keyArgs);
                  }
                  catch (InvocationTargetException e1)
                  {
                    throw e1.getTargetException();
                  }
                  Object[] algorithmArgs = ArgPacker.noArgs();
                  Method algorithmMethod = ArgPacker.resolveMethod(-8373532965410761466L, k);
                  String algorithm;
                  try
                  {
                    algorithm = (String) algorithmMethod.invoke(previousCert, algorithmArgs);
                  }
                  catch (InvocationTargetException e1)
                  {
                    throw e1.getTargetException();
                  }
                  Object[] verifierArgs = ArgPacker.packArgs((short) k1High, (char) k1Mid, algorithm, k1Low);
                  Method verifierMethod = ArgPacker.resolveMethod(-8360890805496568494L, k);
                  ProtocolHandler verifier;
                  try
                  {
                    verifier = (ProtocolHandler) verifierMethod.invoke(null, verifierArgs);
                  }
                  catch (InvocationTargetException e1)
                  {
                    throw e1.getTargetException();
                  }
                  signatureChecked:
                  {
                    Object signatureSource;
                    verifySignature:
                    {
                      createSignature:
                      {
                        boolean verified;
                        verifiedByKey:
                        {
                          Exception verifyFailure;
                          verifyFailed:
                          {
                            Exception rsaFailure;
                            try
                            {
                              signatureSource = verifier;
                              if (hash > 0)
                                break verifySignature;
                              if (signatureSource == null)
                                break createSignature;
                              try
                              {
                                verified = key instanceof RSAPublicKey;
                                if (states != null)
                                {
                                  try
                                  {
                                    if (verified)
                                    {
                                      RSAPublicKey rsaKey = (RSAPublicKey) RSAPublicKey.class
                                          .cast(key);
                                      Object[] modulusArgs = ArgPacker.noArgs();
                                      Method modulusMethod = ArgPacker.resolveMethod(-8360737902802709046L,
                                          k);
                                      BigInteger modulus;
                                      try
                                      {
                                        modulus = (BigInteger) modulusMethod.invoke(rsaKey,
                                            modulusArgs);
                                      }
                                      catch (InvocationTargetException e4)
                                      {
                                        throw e4.getTargetException();
                                      }
                                      RSAPublicKey exponentKey = (RSAPublicKey) RSAPublicKey.class
                                          .cast(key);
                                      Object[] exponentArgs = ArgPacker.noArgs();
                                      Method exponentMethod = ArgPacker.resolveMethod(-8360518391298417224L,
                                          k);
                                      BigInteger exponent;
                                      try
                                      {
                                        exponent = (BigInteger) exponentMethod.invoke(exponentKey,
                                            exponentArgs);
                                      }
                                      catch (InvocationTargetException e4)
                                      {
                                        throw e4.getTargetException();
                                      }
                                      ValueHolder keyParams = new ValueHolder(k2,
                                          false, modulus, exponent);
                                      Object[] tbsArgs = ArgPacker.noArgs();
                                      Method tbsMethod = ArgPacker.resolveMethod(-8373329009529226498L,
                                          k);
                                      byte[] tbs;
                                      try
                                      {
                                        tbs = (byte[]) tbsMethod.invoke(previousCert,
                                            tbsArgs);
                                      }
                                      catch (InvocationTargetException e4)
                                      {
                                        throw e4.getTargetException();
                                      }
                                      Object[] signatureBytesArgs = ArgPacker.noArgs();
                                      Method signatureBytesMethod = ArgPacker.resolveMethod(-8373444204492044889L,
                                          k);
                                      byte[] signatureBytes;
                                      try
                                      {
                                        signatureBytes = (byte[]) signatureBytesMethod.invoke(previousCert,
                                            signatureBytesArgs);
                                      }
                                      catch (InvocationTargetException e4)
                                      {
                                        throw e4.getTargetException();
                                      }
                                      Object[] verifyArgs = ArgPacker.pack(verifier,
                                          keyParams, tbs, k3, signatureBytes);
                                      Method verifyMethod = ArgPacker.resolveMethod(-8360630786994832468L,
                                          k);
                                      try
                                      {
                                        verified = (Boolean) verifyMethod.invoke(null, verifyArgs);
                                        break verifiedByKey;
                                      }
                                      catch (InvocationTargetException e4)
                                      {
                                        throw e4.getTargetException();
                                      }
                                    }
                                    break createSignature;
                                  }
                                  catch (Exception e4)
                                  {
                                    verifyFailure = e4;
                                    break verifyFailed;
                                  }
                                }
                                break verifiedByKey;
                              }
                              catch (Exception e4)
                              {
                                rsaFailure = e4;
                              }
                            }
                            catch (Exception e4)
                            {
                              try
                              {
                                throw passThrough(e4);
                              }
                              catch (Exception e5)
                              {
                                rsaFailure = e5;
                              }
                            }
                            try
                            {
                              throw passThrough(rsaFailure);
                            }
                            catch (Exception e4)
                            {
                              verifyFailure = e4;
                            }
                          }
                          throw passThrough(verifyFailure);
                        }
                        validationResult = verified;
                        if (host < 0 || states != null)
                          break signatureChecked;
                      }
                      Object[] signatureArgs = ArgPacker.packArgs(algorithm);
                      Method signatureMethod = ArgPacker.resolveMethod(-8467249596555281080L,
                          k);
                      try
                      {
                        signatureSource = signatureMethod.invoke(null, signatureArgs);
                      }
                      catch (InvocationTargetException e2)
                      {
                        throw e2.getTargetException();
                      }
                    }
                    Signature signature = (Signature) signatureSource;
                    Object[] initArgs = ArgPacker.packArgs(key);
                    Method initMethod = ArgPacker.resolveMethod(-8374335127051514522L, k);
                    try
                    {
                      initMethod.invoke(signature, initArgs);
                    }
                    catch (InvocationTargetException e2)
                    {
                      throw e2.getTargetException();
                    }
                    Object[] tbsArgs = ArgPacker.noArgs();
                    Method tbsMethod = ArgPacker.resolveMethod(-8373329009529226498L, k);
                    byte[] tbs;
                    try
                    {
                      tbs = (byte[]) tbsMethod.invoke(previousCert, tbsArgs);
                    }
                    catch (InvocationTargetException e2)
                    {
                      throw e2.getTargetException();
                    }
                    Object[] updateArgs = ArgPacker.packArgs(tbs);
                    Method updateMethod = ArgPacker.resolveMethod(-8466773739935315741L, k);
                    try
                    {
                      updateMethod.invoke(signature, updateArgs);
                    }
                    catch (InvocationTargetException e2)
                    {
                      throw e2.getTargetException();
                    }
                    Object[] signatureBytesArgs = ArgPacker.noArgs();
                    Method signatureBytesMethod = ArgPacker.resolveMethod(-8373444204492044889L, k);
                    byte[] signatureBytes;
                    try
                    {
                      signatureBytes = (byte[]) signatureBytesMethod.invoke(previousCert, signatureBytesArgs);
                    }
                    catch (InvocationTargetException e2)
                    {
                      throw e2.getTargetException();
                    }
                    Object[] verifyArgs = ArgPacker.packArgs(signatureBytes);
                    Method verifyMethod = ArgPacker.resolveMethod(-8466855647426024052L, k);
                    try
                    {
                      validationResult = (Boolean) verifyMethod.invoke(signature, verifyArgs);
                    }
                    catch (InvocationTargetException e2)
                    {
                      throw e2.getTargetException();
                    }
                  }
                  boolean keyValid;
                  keyChecked:
                  {
                    keyAccepted:
                    {
                      keyRejected:
                      {
                        Exception primeFailure;
                        primeCheckFailed:
                        {
                          Exception rsaCheckFailure;
                          rsaCheckFailed:
                          {
                            Exception typeFailure;
                            typeCheckFailed:
                            {
                              Exception stateFailure;
                              try
                              {
                                keyValid = validationResult;
                                if (states == null)
                                  break keyChecked;
                                try
                                {
                                  if (keyValid)
                                  {
                                    try
                                    {
                                      keyValid = key instanceof RSAPublicKey;
                                      if (states != null)
                                      {
                                        try
                                        {
                                          if (keyValid)
                                          {
                                            try
                                            {
                                              RSAPublicKey exponentKey = (RSAPublicKey) RSAPublicKey.class
                                                  .cast(key);
                                              Object[] exponentArgs = ArgPacker.noArgs();
                                              Method exponentMethod = ArgPacker.resolveMethod(-8360518391298417224L,
                                                  k);
                                              Object exponent;
                                              try
                                              {
                                                exponent = exponentMethod.invoke(exponentKey, exponentArgs);
                                              }
                                              catch (InvocationTargetException e5)
                                              {
                                                throw e5.getTargetException();
                                              }
                                              RSAPublicKey modulusKey = (RSAPublicKey) RSAPublicKey.class
                                                  .cast(key);
                                              Object[] modulusArgs = ArgPacker.noArgs();
                                              Method modulusMethod = ArgPacker.resolveMethod(-8360737902802709046L,
                                                  k);
                                              Object modulus;
                                              try
                                              {
                                                modulus = modulusMethod.invoke(modulusKey, modulusArgs);
                                              }
                                              catch (InvocationTargetException e5)
                                              {
                                                throw e5.getTargetException();
                                              }
                                              Object[] testArgs = ArgPacker.packArgs(exponent,
                                                  modulus);
                                              Method testMethod = ArgPacker.resolveMethod(-8374392121163296946L,
                                                  k);
                                              Supplier test;
                                              try
                                              {
                                                test = (Supplier) testMethod.invoke(null,
                                                    testArgs);
                                              }
                                              catch (InvocationTargetException e5)
                                              {
                                                throw e5.getTargetException();
                                              }
                                              keyValid = (Boolean) test.get();
                                              if (states == null)
                                                break keyChecked;
                                              if (!keyValid)
                                                break keyRejected;
                                            }
                                            catch (Exception e5)
                                            {
                                              primeFailure = e5;
                                              break primeCheckFailed;
                                            }
                                          }
                                          break keyAccepted;
                                        }
                                        catch (Exception e5)
                                        {
                                          rsaCheckFailure = e5;
                                          break rsaCheckFailed;
                                        }
                                      }
                                      break keyChecked;
                                    }
                                    catch (Exception e5)
                                    {
                                      typeFailure = e5;
                                      break typeCheckFailed;
                                    }
                                  }
                                  break keyAccepted;
                                }
                                catch (Exception e5)
                                {
                                  stateFailure = e5;
                                }
                              }
                              catch (Exception e5)
                              {
                                try
                                {
                                  throw passThrough(e5);
                                }
                                catch (Exception e6)
                                {
                                  stateFailure = e6;
                                }
                              }
                              try
                              {
                                throw passThrough(stateFailure);
                              }
                              catch (Exception e5)
                              {
                                typeFailure = e5;
                              }
                            }
                            try
                            {
                              throw passThrough(typeFailure);
                            }
                            catch (Exception e5)
                            {
                              rsaCheckFailure = e5;
                            }
                          }
                          try
                          {
                            throw passThrough(rsaCheckFailure);
                          }
                          catch (Exception e5)
                          {
                            primeFailure = e5;
                          }
                        }
                        throw passThrough(primeFailure);
                      }
                      validationResult = false;
                      reason = 1;
                    }
                    keyValid = validationResult;
                  }
                  if (!keyValid)
                    break;
                  previousCert = current;
                }
                loopStates = states;
              }
              while (loopStates != null);
            }
            break;
          }
          throw passThrough(failure);
        }
      }
      catch (Exception e)
      {
        validationResult = false;
        reason = 2;
      }
      Exception crlFailure;
      revocationChecked:
      {
        try
        {
          if (hash > 0 || !validationResult)
            break revocationChecked;
        }
        catch (Exception e1)
        {
          try
          {
            throw passThrough(e1);
          }
          catch (Exception e2)
          {
            crlFailure = e2;
            throw passThrough(crlFailure);
          }
        }
        Iterator crlIterator = crls.iterator();
        nextCrl:
        while (true)
        {
          boolean hasNext = crlIterator.hasNext();
          readCrl:
          while (true)
          {
            Object crlObject = null;
            int fetchCrl;
            if (hasNext)
            {
              crlObject = crlIterator.next();
              fetchCrl = 0;
            }
            else
            {
              fetchCrl = 1;
            }
            checkCrl:
            while (true)
            {
              if (fetchCrl != 0)
              {
                try
                {
                  Object[] listArgs = ArgPacker.packArgs(target, k4);
                  Method listMethod = ArgPacker.resolveMethod(-8454621432106236984L, k);
                  try
                  {
                    crlObject = (RevocationList) listMethod.invoke(null, listArgs);
                  }
                  catch (InvocationTargetException e1)
                  {
                    throw e1.getTargetException();
                  }
                  if (hash < 0)
                  {
                    if (ClientSession.current() != null)
                    {
                      setSharedStates(new ClientSession[4]);
                    }
                    return crlObject;
                  }
                }
                catch (Exception e1)
                {
                  throw passThrough(e1);
                }
                fetchCrl = 0;
                continue;
              }
              CRL crl = (CRL) crlObject;
              Iterator setIterator = allCertificates.iterator();
              nextInSet:
              while (true)
              {
                hasNext = setIterator.hasNext();
                while (true)
                {
                  Object candidate = null;
                  int exhausted;
                  if (hasNext)
                  {
                    candidate = setIterator.next();
                    exhausted = 0;
                  }
                  else
                  {
                    exhausted = 1;
                  }
                  while (true)
                  {
                    if (exhausted != 0)
                    {
                      candidate = states;
                      if (host >= 0)
                      {
                        if (candidate == null)
                        {
                          fetchCrl = 1;
                          continue checkCrl;
                        }
                        continue nextCrl;
                      }
                      exhausted = 0;
                      continue;
                    }
                    Object[] revokedArgs = ArgPacker.packArgs((Certificate) candidate);
                    Method revokedMethod = ArgPacker.resolveMethod(-8372844609530442425L, k);
                    try
                    {
                      hasNext = (Boolean) revokedMethod.invoke(crl, revokedArgs);
                    }
                    catch (InvocationTargetException e1)
                    {
                      throw e1.getTargetException();
                    }
                    if (states == null)
                      continue readCrl;
                    try
                    {
                      if (port < '\0')
                        break;
                      if (hasNext)
                        throw new RevokedCertificateException(this,
                            decodeString(625466040 + (char) -31097, 625466040 + 25717, (int) k));
                    }
                    catch (Exception e1)
                    {
                      throw passThrough(e1);
                    }
                    if (states != null)
                      continue nextInSet;
                    exhausted = 1;
                  }
                }
              }
            }
          }
        }
      }
      String error;
      try
      {
        error = reason > 0 ? decodeString(625466040 + (char) -31099, -625466040 - 30400, (int) k) + reason + "" : "";
      }
      catch (Exception e1)
      {
        crlFailure = e1;
        throw passThrough(crlFailure);
      }
      throw new ValidationException(this, decodeString(625466040 + (char) -31098, 625466040 + 25414, (int) k) + error);
    }
    catch (Throwable t)
    {
      throw rethrow(t);
    }
  }

  private static Supplier<Boolean> probablePrimeTest(BigInteger p, BigInteger g)
  {
    return () -> {
      try
      {
        long k = 94414314949827L;
        long k0 = k ^ 0x257a41893da0L;
        ClientSession[] states = getSharedStates();
        Object[] bitLengthArgs = ArgPacker.noArgs();
        Method bitLengthMethod = ArgPacker.resolveMethod(5740952299478727222L, k);
        int bitLength;
        try
        {
          bitLength = (Integer) bitLengthMethod.invoke(g, bitLengthArgs);
        }
        catch (InvocationTargetException e)
        {
          throw e.getTargetException();
        }
        BigInteger a = new BigInteger(Math.max(bitLength >> 1, 128), new Random());
        boolean result;
        decided:
        {
          rejected:
          {
            compared:
            {
              InternalException failure;
              try
              {
                Object[] firstArgs = ArgPacker.packArgs(a);
                Method firstMethod = ArgPacker.resolveMethod(5740864346643499033L, k);
                Object first;
                try
                {
                  first = firstMethod.invoke(g, firstArgs);
                }
                catch (InvocationTargetException e)
                {
                  throw e.getTargetException();
                }
                Object[] secondArgs = ArgPacker.packArgs(g);
                Method secondMethod = ArgPacker.resolveMethod(5738772393276206774L, k);
                Object second;
                try
                {
                  second = secondMethod.invoke(first, secondArgs);
                }
                catch (InvocationTargetException e)
                {
                  throw e.getTargetException();
                }
                Object[] equalsArgs = ArgPacker.packArgs(second);
                Method equalsMethod = ArgPacker.resolveMethod(5739196919017979909L, k);
                try
                {
                  result = (Boolean) equalsMethod.invoke(a, equalsArgs);
                }
                catch (InvocationTargetException e)
                {
                  throw e.getTargetException();
                }
                if (states == null)
                  break compared;
                if (!result)
                  break rejected;
              }
              catch (InternalException e)
              {
                try
                {
                  throw passThrough(e);
                }
                catch (InternalException e1)
                {
                  failure = e1;
                  throw passThrough(failure);
                }
              }
              try
              {
                Object[] powArgs = ArgPacker.packArgs(p, g);
                Method powMethod = ArgPacker.resolveMethod(5740489049940231542L, k);
                Object expected;
                try
                {
                  expected = powMethod.invoke(a, powArgs);
                }
                catch (InvocationTargetException e)
                {
                  throw e.getTargetException();
                }
                Object[] ownPowArgs = ArgPacker.packArgs(a, k0, p, g);
                Method ownPowMethod = ArgPacker.resolveMethod(5740411274861708219L, k);
                Object actual;
                try
                {
                  actual = ownPowMethod.invoke(null, ownPowArgs);
                }
                catch (InvocationTargetException e)
                {
                  throw e.getTargetException();
                }
                Object[] equalsArgs = ArgPacker.packArgs(actual);
                Method equalsMethod = ArgPacker.resolveMethod(5739196919017979909L, k);
                try
                {
                  result = (Boolean) equalsMethod.invoke(expected, equalsArgs);
                  break compared;
                }
                catch (InvocationTargetException e)
                {
                  throw e.getTargetException();
                }
              }
              catch (InternalException e)
              {
                failure = e;
              }
              throw passThrough(failure);
            }
            try
            {
              if (states == null)
                break decided;
              if (result)
              {
                result = true;
                break decided;
              }
            }
            catch (InternalException e)
            {
              throw passThrough(e);
            }
          }
          result = false;
        }
        return result;
      }
      catch (Throwable t)
      {
        throw rethrow(t);
      }
    };
  }

  private static Object modPow(BigInteger base, long k, BigInteger exponent, BigInteger modulus)
  {
    try
    {
      ClientSession[] states = getSharedStates();
      BigInteger initial;
      resultReady:
      {
        checked:
        {
          InternalException failure;
          try
          {
            initial = (BigInteger) ArgPacker.resolveField(8216241034371353083L, k).get(null);
            Object[] checkArgs = states;
            if (k > 0L)
            {
              if (checkArgs == null)
                break resultReady;
              checkArgs = ArgPacker.packArgs(modulus);
            }
            Method checkMethod = ArgPacker.resolveMethod(8216144941003079077L, k);
            boolean matches;
            try
            {
              matches = (Boolean) checkMethod.invoke(initial, checkArgs);
            }
            catch (InvocationTargetException e)
            {
              throw e.getTargetException();
            }
            if (!matches)
              break checked;
          }
          catch (InternalException e)
          {
            try
            {
              throw passThrough(e);
            }
            catch (InternalException e1)
            {
              failure = e1;
              throw passThrough(failure);
            }
          }
          try
          {
            return (BigInteger) ArgPacker.resolveField(8215800706358551750L, k).get(null);
          }
          catch (InternalException e)
          {
            failure = e;
          }
          throw passThrough(failure);
        }
        initial = (BigInteger) ArgPacker.resolveField(8216241034371353083L, k).get(null);
      }
      BigInteger result = initial;
      Object[] reduceArgs = ArgPacker.packArgs(modulus);
      Method reduceMethod = ArgPacker.resolveMethod(8215711876865250070L, k);
      BigInteger d;
      try
      {
        d = (BigInteger) reduceMethod.invoke(base, reduceArgs);
      }
      catch (InvocationTargetException e)
      {
        throw e.getTargetException();
      }
      while (true)
      {
        Object[] compareArgs = ArgPacker.packArgs(ArgPacker.resolveField(8215800706358551750L,
            k).get(null));
        Method compareMethod = ArgPacker.resolveMethod(8215931769759863436L, k);
        int comparison;
        try
        {
          comparison = (Integer) compareMethod.invoke(exponent, compareArgs);
        }
        catch (InvocationTargetException e)
        {
          throw e.getTargetException();
        }
        int done;
        if (comparison > 0)
        {
          done = 0;
        }
        else
        {
          done = 1;
        }
        while (true)
        {
          BigInteger remaining;
          if (done == 0)
          {
            int bit;
            stepReady:
            {
              InternalException failure;
              try
              {
                remaining = exponent;
                if (states == null)
                  return remaining;
                bit = 0;
                if (states == null)
                  break stepReady;
              }
              catch (InternalException e)
              {
                try
                {
                  throw passThrough(e);
                }
                catch (InternalException e1)
                {
                  failure = e1;
                  throw passThrough(failure);
                }
              }
              oddChecked:
              {
                try
                {
                  Object[] bitArgs = ArgPacker.packArgs(bit);
                  Method bitMethod = ArgPacker.resolveMethod(8215863811337184448L, k);
                  boolean odd;
                  try
                  {
                    odd = (Boolean) bitMethod.invoke(remaining, bitArgs);
                  }
                  catch (InvocationTargetException e)
                  {
                    throw e.getTargetException();
                  }
                  if (!odd)
                    break oddChecked;
                }
                catch (InternalException e)
                {
                  failure = e;
                  throw passThrough(failure);
                }
                Object[] multiplyArgs = ArgPacker.packArgs(d);
                Method multiplyMethod = ArgPacker.resolveMethod(8217764698057621198L, k);
                Object product;
                try
                {
                  product = multiplyMethod.invoke(result, multiplyArgs);
                }
                catch (InvocationTargetException e)
                {
                  throw e.getTargetException();
                }
                Object[] modArgs = ArgPacker.packArgs(modulus);
                Method modMethod = ArgPacker.resolveMethod(8215711876865250070L, k);
                try
                {
                  result = (BigInteger) modMethod.invoke(product, modArgs);
                }
                catch (InvocationTargetException e)
                {
                  throw e.getTargetException();
                }
              }
              remaining = exponent;
              bit = 1;
            }
            Object[] shiftArgs = ArgPacker.packArgs(bit);
            Method shiftMethod = ArgPacker.resolveMethod(8217706760241786277L, k);
            BigInteger shifted;
            try
            {
              shifted = (BigInteger) shiftMethod.invoke(remaining, shiftArgs);
            }
            catch (InvocationTargetException e)
            {
              throw e.getTargetException();
            }
            exponent = shifted;
            Object[] squareArgs = ArgPacker.packArgs(d);
            Method squareMethod = ArgPacker.resolveMethod(8217764698057621198L, k);
            Object square;
            try
            {
              square = squareMethod.invoke(d, squareArgs);
            }
            catch (InvocationTargetException e)
            {
              throw e.getTargetException();
            }
            Object[] modArgs = ArgPacker.packArgs(modulus);
            Method modMethod = ArgPacker.resolveMethod(8215711876865250070L, k);
            BigInteger reduced;
            try
            {
              reduced = (BigInteger) modMethod.invoke(square, modArgs);
            }
            catch (InvocationTargetException e)
            {
              throw e.getTargetException();
            }
            d = reduced;
            if (states == null)
            {
              done = 1;
              continue;
            }
            break;
          }
          if (k > 0L)
          {
            remaining = result;
            return remaining;
          }
          done = 0;
        }
      }
    }
    catch (Throwable t)
    {
      throw rethrow(t);
    }
  }

  public static void setSharedStates(ClientSession[] states) {
    sharedStates = states;
  }

  public static ClientSession[] getSharedStates() {
    return sharedStates;
  }

  private static Exception passThrough(Exception ex) {
    return ex;
  }

  // Decodes an entry of the string table on first use and caches it.
  private static String decodeString(int salt1, int salt2, int k) {
    int index = (salt1 ^ k ^ 0xffffe996) & 0xffff;
    if (strings[index] == null) {
      char[] chars = originalStrings[index].toCharArray();
      int seed;
      switch (chars[0] & 0xff) {
        case 0:
          seed = 125;
          break;
        case 1:
          seed = 153;
          break;
        case 2:
          seed = 5;
          break;
        case 3:
          seed = 149;
          break;
        case 4:
          seed = 145;
          break;
        case 5:
          seed = 138;
          break;
        case 6:
          seed = 220;
          break;
        case 7:
          seed = 74;
          break;
        case 8:
          seed = 27;
          break;
        case 9:
          seed = 203;
          break;
        case 10:
          seed = 140;
          break;
        case 11:
          seed = 11;
          break;
        case 12:
          seed = 60;
          break;
        case 13:
          seed = 95;
          break;
        case 14:
          seed = 48;
          break;
        case 15:
          seed = 171;
          break;
        case 16:
          seed = 162;
          break;
        case 17:
          seed = 55;
          break;
        case 18:
          seed = 85;
          break;
        case 19:
          seed = 235;
          break;
        case 20:
          seed = 183;
          break;
        case 21:
          seed = 158;
          break;
        case 22:
          seed = 34;
          break;
        case 23:
          seed = 202;
          break;
        case 24:
          seed = 165;
          break;
        case 25:
          seed = 250;
          break;
        case 26:
          seed = 196;
          break;
        case 27:
          seed = 22;
          break;
        case 28:
          seed = 110;
          break;
        case 29:
          seed = 127;
          break;
        case 30:
          seed = 123;
          break;
        case 31:
          seed = 59;
          break;
        case 32:
          seed = 102;
          break;
        case 33:
          seed = 141;
          break;
        case 34:
          seed = 108;
          break;
        case 35:
          seed = 37;
          break;
        case 36:
          seed = 150;
          break;
        case 37:
          seed = 190;
          break;
        case 38:
          seed = 117;
          break;
        case 39:
          seed = 31;
          break;
        case 40:
          seed = 83;
          break;
        case 41:
          seed = 1;
          break;
        case 42:
          seed = 75;
          break;
        case 43:
          seed = 154;
          break;
        case 44:
          seed = 98;
          break;
        case 45:
          seed = 184;
          break;
        case 46:
          seed = 185;
          break;
        case 47:
          seed = 193;
          break;
        case 48:
          seed = 199;
          break;
        case 49:
          seed = 139;
          break;
        case 50:
          seed = 137;
          break;
        case 51:
          seed = 189;
          break;
        case 52:
          seed = 4;
          break;
        case 53:
          seed = 43;
          break;
        case 54:
          seed = 67;
          break;
        case 55:
          seed = 170;
          break;
        case 56:
          seed = 173;
          break;
        case 57:
          seed = 71;
          break;
        case 58:
          seed = 124;
          break;
        case 59:
          seed = 253;
          break;
        case 60:
          seed = 232;
          break;
        case 61:
          seed = 238;
          break;
        case 62:
          seed = 46;
          break;
        case 63:
          seed = 174;
          break;
        case 64:
          seed = 160;
          break;
        case 65:
          seed = 223;
          break;
        case 66:
          seed = 254;
          break;
        case 67:
          seed = 243;
          break;
        case 68:
          seed = 115;
          break;
        case 69:
          seed = 101;
          break;
        case 70:
          seed = 104;
          break;
        case 71:
          seed = 215;
          break;
        case 72:
          seed = 249;
          break;
        case 73:
          seed = 157;
          break;
        case 74:
          seed = 245;
          break;
        case 75:
          seed = 42;
          break;
        case 76:
          seed = 227;
          break;
        case 77:
          seed = 214;
          break;
        case 78:
          seed = 66;
          break;
        case 79:
          seed = 204;
          break;
        case 80:
          seed = 126;
          break;
        case 81:
          seed = 84;
          break;
        case 82:
          seed = 65;
          break;
        case 83:
          seed = 237;
          break;
        case 84:
          seed = 3;
          break;
        case 85:
          seed = 186;
          break;
        case 86:
          seed = 142;
          break;
        case 87:
          seed = 122;
          break;
        case 88:
          seed = 87;
          break;
        case 89:
          seed = 192;
          break;
        case 90:
          seed = 82;
          break;
        case 91:
          seed = 24;
          break;
        case 92:
          seed = 180;
          break;
        case 93:
          seed = 198;
          break;
        case 94:
          seed = 252;
          break;
        case 95:
          seed = 218;
          break;
        case 96:
          seed = 177;
          break;
        case 97:
          seed = 205;
          break;
        case 98:
          seed = 81;
          break;
        case 99:
          seed = 161;
          break;
        case 100:
          seed = 52;
          break;
        case 101:
          seed = 21;
          break;
        case 102:
          seed = 151;
          break;
        case 103:
          seed = 40;
          break;
        case 104:
          seed = 33;
          break;
        case 105:
          seed = 56;
          break;
        case 106:
          seed = 167;
          break;
        case 107:
          seed = 225;
          break;
        case 108:
          seed = 132;
          break;
        case 109:
          seed = 17;
          break;
        case 110:
          seed = 128;
          break;
        case 111:
          seed = 210;
          break;
        case 112:
          seed = 206;
          break;
        case 113:
          seed = 147;
          break;
        case 114:
          seed = 61;
          break;
        case 115:
          seed = 131;
          break;
        case 116:
          seed = 38;
          break;
        case 117:
          seed = 133;
          break;
        case 118:
          seed = 216;
          break;
        case 119:
          seed = 156;
          break;
        case 120:
          seed = 50;
          break;
        case 121:
          seed = 240;
          break;
        case 122:
          seed = 9;
          break;
        case 123:
          seed = 18;
          break;
        case 124:
          seed = 100;
          break;
        case 125:
          seed = 30;
          break;
        case 126:
          seed = 236;
          break;
        case 127:
          seed = 144;
          break;
        case 128:
          seed = 211;
          break;
        case 129:
          seed = 234;
          break;
        case 130:
          seed = 63;
          break;
        case 131:
          seed = 41;
          break;
        case 132:
          seed = 120;
          break;
        case 133:
          seed = 233;
          break;
        case 134:
          seed = 222;
          break;
        case 135:
          seed = 49;
          break;
        case 136:
          seed = 54;
          break;
        case 137:
          seed = 130;
          break;
        case 138:
          seed = 201;
          break;
        case 139:
          seed = 79;
          break;
        case 140:
          seed = 28;
          break;
        case 141:
          seed = 221;
          break;
        case 142:
          seed = 200;
          break;
        case 143:
          seed = 58;
          break;
        case 144:
          seed = 97;
          break;
        case 145:
          seed = 244;
          break;
        case 146:
          seed = 208;
          break;
        case 147:
          seed = 251;
          break;
        case 148:
          seed = 96;
          break;
        case 149:
          seed = 207;
          break;
        case 150:
          seed = 187;
          break;
        case 151:
          seed = 47;
          break;
        case 152:
          seed = 90;
          break;
        case 153:
          seed = 64;
          break;
        case 154:
          seed = 2;
          break;
        case 155:
          seed = 105;
          break;
        case 156:
          seed = 45;
          break;
        case 157:
          seed = 181;
          break;
        case 158:
          seed = 168;
          break;
        case 159:
          seed = 194;
          break;
        case 160:
          seed = 62;
          break;
        case 161:
          seed = 163;
          break;
        case 162:
          seed = 175;
          break;
        case 163:
          seed = 70;
          break;
        case 164:
          seed = 8;
          break;
        case 165:
          seed = 0;
          break;
        case 166:
          seed = 109;
          break;
        case 167:
          seed = 14;
          break;
        case 168:
          seed = 197;
          break;
        case 169:
          seed = 93;
          break;
        case 170:
          seed = 226;
          break;
        case 171:
          seed = 57;
          break;
        case 172:
          seed = 112;
          break;
        case 173:
          seed = 68;
          break;
        case 174:
          seed = 20;
          break;
        case 175:
          seed = 213;
          break;
        case 176:
          seed = 155;
          break;
        case 177:
          seed = 88;
          break;
        case 178:
          seed = 111;
          break;
        case 179:
          seed = 113;
          break;
        case 180:
          seed = 134;
          break;
        case 181:
          seed = 76;
          break;
        case 182:
          seed = 136;
          break;
        case 183:
          seed = 121;
          break;
        case 184:
          seed = 209;
          break;
        case 185:
          seed = 94;
          break;
        case 186:
          seed = 212;
          break;
        case 187:
          seed = 191;
          break;
        case 188:
          seed = 44;
          break;
        case 189:
          seed = 143;
          break;
        case 190:
          seed = 247;
          break;
        case 191:
          seed = 217;
          break;
        case 192:
          seed = 106;
          break;
        case 193:
          seed = 78;
          break;
        case 194:
          seed = 119;
          break;
        case 195:
          seed = 246;
          break;
        case 196:
          seed = 26;
          break;
        case 197:
          seed = 19;
          break;
        case 198:
          seed = 80;
          break;
        case 199:
          seed = 114;
          break;
        case 200:
          seed = 146;
          break;
        case 201:
          seed = 53;
          break;
        case 202:
          seed = 91;
          break;
        case 203:
          seed = 32;
          break;
        case 204:
          seed = 116;
          break;
        case 205:
          seed = 92;
          break;
        case 206:
          seed = 69;
          break;
        case 207:
          seed = 39;
          break;
        case 208:
          seed = 229;
          break;
        case 209:
          seed = 13;
          break;
        case 210:
          seed = 255;
          break;
        case 211:
          seed = 72;
          break;
        case 212:
          seed = 188;
          break;
        case 213:
          seed = 7;
          break;
        case 214:
          seed = 248;
          break;
        case 215:
          seed = 169;
          break;
        case 216:
          seed = 135;
          break;
        case 217:
          seed = 36;
          break;
        case 218:
          seed = 242;
          break;
        case 219:
          seed = 77;
          break;
        case 220:
          seed = 172;
          break;
        case 221:
          seed = 178;
          break;
        case 222:
          seed = 231;
          break;
        case 223:
          seed = 73;
          break;
        case 224:
          seed = 51;
          break;
        case 225:
          seed = 152;
          break;
        case 226:
          seed = 129;
          break;
        case 227:
          seed = 176;
          break;
        case 228:
          seed = 195;
          break;
        case 229:
          seed = 179;
          break;
        case 230:
          seed = 35;
          break;
        case 231:
          seed = 16;
          break;
        case 232:
          seed = 15;
          break;
        case 233:
          seed = 89;
          break;
        case 234:
          seed = 6;
          break;
        case 235:
          seed = 219;
          break;
        case 236:
          seed = 99;
          break;
        case 237:
          seed = 12;
          break;
        case 238:
          seed = 23;
          break;
        case 239:
          seed = 241;
          break;
        case 240:
          seed = 29;
          break;
        case 241:
          seed = 164;
          break;
        case 242:
          seed = 86;
          break;
        case 243:
          seed = 159;
          break;
        case 244:
          seed = 228;
          break;
        case 245:
          seed = 107;
          break;
        case 246:
          seed = 148;
          break;
        case 247:
          seed = 10;
          break;
        case 248:
          seed = 118;
          break;
        case 249:
          seed = 166;
          break;
        case 250:
          seed = 230;
          break;
        case 251:
          seed = 25;
          break;
        case 252:
          seed = 239;
          break;
        case 253:
          seed = 182;
          break;
        case 254:
          seed = 103;
          break;
        default:
          seed = 224;
          break;
      }
      int mixed;
      int evenKey = ((mixed = salt2 ^ k) & 0xff) - seed;
      if (evenKey < 0)
        evenKey += 256;
      int oddKey = ((mixed & 0xffff) >>> 8) - seed;
      if (oddKey < 0)
        oddKey += 256;
      for (int pos = 0; pos < chars.length; pos++) {
        char c = chars[pos];
        if (pos % 2 == 0) {
          chars[pos] = (char) (c ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
        } else {
          chars[pos] = (char) (c ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
        }
      }
      strings[index] = new String(chars).intern();
    }
    return strings[index];
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
