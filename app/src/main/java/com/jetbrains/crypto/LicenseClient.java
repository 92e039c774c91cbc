/*
 * Builds licensing requests, sends them, and returns the typed response taken from the reply. Each
 * public method follows the same fixed sequence. It forms a 64-bit key, either rebuilt from three
 * parts or taken whole, and XORs it with constants to get one value per step. It then calls
 * reflectively resolved static helpers for a salt, five info strings and a build number, builds
 * and fills the request, sends it, and reads the response out of a field of the reply. The class
 * keeps no fields, so calls share no state here. Every failure, including exceptions from the
 * helpers, leaves through sneakyThrow unchanged.
 */
package com.jetbrains.crypto;

import com.jetbrains.codeWithMe.model.ArgPacker;
import com.jetbrains.ls.requests.ObtainAgreementRequest;
import com.jetbrains.ls.requests.ObtainAnonTrialRequest;
import com.jetbrains.ls.requests.ObtainFreeLicenseRequest;
import com.jetbrains.ls.requests.ObtainLicenseRequest;
import com.jetbrains.ls.requests.ObtainTrialDryRunRequest;
import com.jetbrains.ls.requests.ObtainTrialRequest;
import com.jetbrains.ls.requests.ValidateKeyRequest;
import com.jetbrains.ls.requests.ValidateLicenseRequest;
import com.jetbrains.ls.responses.ObtainAgreementResponse;
import com.jetbrains.ls.responses.ObtainAnonTrialResponse;
import com.jetbrains.ls.responses.ObtainFreeLicenseResponse;
import com.jetbrains.ls.responses.ObtainLicenseResponse;
import com.jetbrains.ls.responses.ObtainTrialResponse;
import com.jetbrains.ls.responses.ValidateKeyResponse;
import com.jetbrains.ls.responses.ValidateLicenseResponse;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Exposes only static entry points and declares no fields, so each call is independent of the
 * others. Each entry point either returns the response object read from the reply or lets the
 * underlying throwable escape unchanged.
 */
public class LicenseClient extends AbstractClient {
  /**
   * Sends an agreement request carrying the optional user name, email, company, country and
   * locale, plus the timestamp and accepted flag. The key arrives split into a short, a char and
   * an int and is rebuilt first, because every resolveMethod and resolveField call below uses the
   * combined value. The nullable arguments go straight into the request constructor without
   * checks.
   */
  public static ObtainAgreementResponse obtainAgreement(short keyHigh, String machineId, char keyMiddle,
      @Nullable String userName, @Nullable String email, @Nullable String company, int keyLow,
      @Nullable String country, @Nullable String locale, long timestamp, boolean accepted)
      throws IOException, ProtocolException {
    // The try covers the whole body so that any throwable, checked or not, reaches the single
    // catch at the end. That includes failures from reflection, from the helpers, or from the
    // casts.
    try {
      // the three key parts are packed into a single 64-bit key
      long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      // Each helper receives its own value: the combined key XORed with a fixed constant. XOR
      // flips only the constant's set bits, so editing one constant changes only the value that
      // one step receives.
      long clientInfoKey = key ^ 0x5c0731cbd709L;
      // The split mirrors the packing. >>> 48 takes the top 16 bits, << 16 >>> 48 isolates bits
      // 32–47, and << 32 >>> 32 keeps the low 32. For 0x00010002FFFFFFFF this yields 1, 2 and
      // 0xFFFFFFFF, and the int cast turns the last into -1.
      int clientInfoKeyHigh = (int) (clientInfoKey >>> 48);
      int clientInfoKeyMiddle = (int) (clientInfoKey << 16 >>> 48);
      int clientInfoKeyLow = (int) (clientInfoKey << 32 >>> 32);
      // The host, system and runtime values are passed as whole longs. Only the client, user and
      // build-number values are split back into short, char and int parts.
      long hostInfoKey = key ^ 0x325bed8fbeL;
      long userInfoKey = key ^ 0x250d3ac33864L;
      int userInfoKeyHigh = (int) (userInfoKey >>> 48);
      int userInfoKeyMiddle = (int) (userInfoKey << 16 >>> 48);
      int userInfoKeyLow = (int) (userInfoKey << 32 >>> 32);
      long systemInfoKey = key ^ 0x5f543e4a2f8eL;
      long runtimeInfoKey = key ^ 0x5152d320476fL;
      long buildNumberKey = key ^ 0xef884784e08L;
      int buildNumberKeyHigh = (int) (buildNumberKey >>> 48);
      int buildNumberKeyMiddle = (int) (buildNumberKey << 16 >>> 48);
      int buildNumberKeyLow = (int) (buildNumberKey << 32 >>> 32);
      // sendKey is not split; it is packed alongside the request object when the send helper is
      // called.
      long sendKey = key ^ 0x1751326bda9cL;
      // helper methods are resolved reflectively and invoked statically
      Object[] saltArgs = ArgPacker.noArgs();
      // resolveMethod takes an identifier and the combined key, and the same key is passed to
      // every lookup in this method. The salt helper is called with the empty array from noArgs.
      Method saltMethod = ArgPacker.resolveMethod(1104833317132139025L, key);
      long salt;
      try {
        // The null receiver is valid only for static methods. The result is cast to Long and
        // unboxed, so a null return raises NullPointerException and any other type raises
        // ClassCastException. Both reach the outer catch.
        salt = (Long) saltMethod.invoke(null, saltArgs);
      } catch (InvocationTargetException e) {
        // Unwrapping InvocationTargetException rethrows the helper's own exception. Callers
        // therefore see an IOException or ProtocolException from the helper rather than the
        // reflection wrapper.
        throw e.getTargetException();
      }
      // The casts to short and char give the packed arguments the same short/char/int shape as the
      // key parameters of this method.
      Object[] clientInfoArgs = ArgPacker.packArgs((short) clientInfoKeyHigh, (char) clientInfoKeyMiddle,
          clientInfoKeyLow);
      Method clientInfoMethod = ArgPacker.resolveMethod(1110288383486217892L, key);
      String clientInfo;
      try {
        // Each info helper is expected to return a String. A different return type fails this cast
        // with ClassCastException, which escapes through the outer catch like every other failure
        // here.
        clientInfo = (String) clientInfoMethod.invoke(null, clientInfoArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] hostInfoArgs = ArgPacker.packArgs(hostInfoKey);
      Method hostInfoMethod = ArgPacker.resolveMethod(1110353137231812654L, key);
      String hostInfo;
      try {
        hostInfo = (String) hostInfoMethod.invoke(null, hostInfoArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] userInfoArgs = ArgPacker.packArgs((short) userInfoKeyHigh, (char) userInfoKeyMiddle,
          userInfoKeyLow);
      Method userInfoMethod = ArgPacker.resolveMethod(1111019326778301776L, key);
      String userInfo;
      try {
        userInfo = (String) userInfoMethod.invoke(null, userInfoArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] systemInfoArgs = ArgPacker.packArgs(systemInfoKey);
      Method systemInfoMethod = ArgPacker.resolveMethod(1111062951497127086L, key);
      String systemInfo;
      try {
        systemInfo = (String) systemInfoMethod.invoke(null, systemInfoArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] runtimeInfoArgs = ArgPacker.packArgs(runtimeInfoKey);
      Method runtimeInfoMethod = ArgPacker.resolveMethod(1111150383037160963L, key);
      String runtimeInfo;
      try {
        runtimeInfo = (String) runtimeInfoMethod.invoke(null, runtimeInfoArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The salt and all five info strings must be computed before this constructor runs, since it
      // takes them as arguments. They precede the caller's own values in its argument list.
      ObtainAgreementRequest request = new ObtainAgreementRequest(salt, machineId, clientInfo, hostInfo, userInfo,
          systemInfo, runtimeInfo, userName, email, company, country, locale, timestamp, accepted);
      Object[] buildNumberArgs = ArgPacker.packArgs((short) buildNumberKeyHigh, (char) buildNumberKeyMiddle,
          buildNumberKeyLow);
      Method buildNumberMethod = ArgPacker.resolveMethod(1111235019855305301L, key);
      String buildNumber;
      try {
        buildNumber = (String) buildNumberMethod.invoke(null, buildNumberArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The build number is not a constructor argument, so it is fetched after the request exists
      // and attached through the setter. It must stay before the send step so the request handed
      // to the sender already carries it.
      request.setBuildNumber(buildNumber);
      // The request object and sendKey together form the argument array for the send helper. Its
      // return value is kept as a plain Object, since only one field of it is read.
      Object[] sendArgs = ArgPacker.packArgs(request, sendKey);
      Method sendMethod = ArgPacker.resolveMethod(1110838456905156326L, key);
      Object reply;
      try {
        reply = sendMethod.invoke(null, sendArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The returned value is not the reply itself but a field of it, looked up with resolveField
      // and read through Field.get. If that field holds another type, the cast throws
      // ClassCastException.
      return (ObtainAgreementResponse) ArgPacker.resolveField(1128371718920286892L, key).get(reply);
    } catch (Throwable thrown) {
      // Whatever arrives here leaves unchanged: unwrapped helper exceptions,
      // IllegalAccessException from invoke, and cast failures. Writing throw in front of the call
      // satisfies the compiler, because sneakyThrow never returns normally.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Requests a license for licenseId, productCode and productVersion with a licenseCount. Here the
   * key is a single long parameter, so it is used directly for the XOR derivations and lookups
   * with no rebuilding step.
   */
  public static ObtainLicenseResponse obtainLicense(String machineId, String licenseId, long key, int productVersion,
      String productCode, long timestamp, int licenseCount) throws IOException, ProtocolException {
    try {
      // The client value is split into short, char and int exactly as in obtainAgreement, with its
      // own XOR constant.
      long clientInfoKey = key ^ 0xd3d6a0f684dL;
      int clientInfoKeyHigh = (int) (clientInfoKey >>> 48);
      int clientInfoKeyMiddle = (int) (clientInfoKey << 16 >>> 48);
      int clientInfoKeyLow = (int) (clientInfoKey << 32 >>> 32);
      long hostInfoKey = key ^ 0x5108002930faL;
      long userInfoKey = key ^ 0x743761078720L;
      int userInfoKeyHigh = (int) (userInfoKey >>> 48);
      int userInfoKeyMiddle = (int) (userInfoKey << 16 >>> 48);
      int userInfoKeyLow = (int) (userInfoKey << 32 >>> 32);
      long systemInfoKey = key ^ 0xe6e658e90caL;
      long runtimeInfoKey = key ^ 0x6888e4f82bL;
      long buildNumberKey = key ^ 0x5fc2dfbcf14cL;
      int buildNumberKeyHigh = (int) (buildNumberKey >>> 48);
      int buildNumberKeyMiddle = (int) (buildNumberKey << 16 >>> 48);
      int buildNumberKeyLow = (int) (buildNumberKey << 32 >>> 32);
      long sendKey = key ^ 0x466b69af65d8L;
      Object[] saltArgs = ArgPacker.noArgs();
      // This method passes its own identifier values to resolveMethod; none of them repeats an
      // identifier used elsewhere in this class.
      Method saltMethod = ArgPacker.resolveMethod(-5759689175588027051L, key);
      long salt;
      try {
        salt = (Long) saltMethod.invoke(null, saltArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] clientInfoArgs = ArgPacker.packArgs((short) clientInfoKeyHigh, (char) clientInfoKeyMiddle,
          clientInfoKeyLow);
      Method clientInfoMethod = ArgPacker.resolveMethod(-5751984731521224224L, key);
      String clientInfo;
      try {
        // The client info string is the first of five strings gathered in the same order as in
        // every other method: client, host, user, system, runtime.
        clientInfo = (String) clientInfoMethod.invoke(null, clientInfoArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] hostInfoArgs = ArgPacker.packArgs(hostInfoKey);
      Method hostInfoMethod = ArgPacker.resolveMethod(-5752058308203255958L, key);
      String hostInfo;
      try {
        hostInfo = (String) hostInfoMethod.invoke(null, hostInfoArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] userInfoArgs = ArgPacker.packArgs((short) userInfoKeyHigh, (char) userInfoKeyMiddle,
          userInfoKeyLow);
      Method userInfoMethod = ArgPacker.resolveMethod(-5751251709440400876L, key);
      String userInfo;
      try {
        userInfo = (String) userInfoMethod.invoke(null, userInfoArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] systemInfoArgs = ArgPacker.packArgs(systemInfoKey);
      Method systemInfoMethod = ArgPacker.resolveMethod(-5751350829570200598L, key);
      String systemInfo;
      try {
        systemInfo = (String) systemInfoMethod.invoke(null, systemInfoArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] runtimeInfoArgs = ArgPacker.packArgs(runtimeInfoKey);
      Method runtimeInfoMethod = ArgPacker.resolveMethod(-5751157915704843961L, key);
      String runtimeInfo;
      try {
        runtimeInfo = (String) runtimeInfoMethod.invoke(null, runtimeInfoArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // After the gathered strings, the constructor takes licenseId, productCode, productVersion,
      // timestamp and licenseCount positionally, so their order here must match the constructor's
      // parameter order.
      ObtainLicenseRequest request = new ObtainLicenseRequest(salt, machineId, clientInfo, hostInfo, userInfo,
          systemInfo, runtimeInfo, licenseId, productCode, productVersion, timestamp, licenseCount);
      Object[] buildNumberArgs = ArgPacker.packArgs((short) buildNumberKeyHigh, (char) buildNumberKeyMiddle,
          buildNumberKeyLow);
      Method buildNumberMethod = ArgPacker.resolveMethod(-5751176547332020975L, key);
      String buildNumber;
      try {
        buildNumber = (String) buildNumberMethod.invoke(null, buildNumberArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Attaching the build number before building the send arguments keeps it inside the request
      // passed below.
      request.setBuildNumber(buildNumber);
      Object[] sendArgs = ArgPacker.packArgs(request, sendKey);
      Method sendMethod = ArgPacker.resolveMethod(-5751610699912021598L, key);
      Object reply;
      try {
        reply = sendMethod.invoke(null, sendArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Yields the ObtainLicenseResponse stored in a field of the reply. A reply without a
      // matching field makes the lookup or the read fail, and that failure escapes through the
      // catch below.
      return (ObtainLicenseResponse) ArgPacker.resolveField(-5698011049654776344L, key).get(reply);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Validates an existing license for userId and licenseId using a ticket. The key is a whole long
   * given last, so the body starts straight with the XOR derivations.
   */
  public static ValidateLicenseResponse validateLicense(String machineId, String userId, String licenseId,
      String productCode, int productVersion, String ticket, long timestamp, long key)
      throws IOException, ProtocolException {
    try {
      // The client value is split because its helper takes short, char and int arguments; the host
      // value below stays whole.
      long clientInfoKey = key ^ 0x2e9f43c19e2dL;
      int clientInfoKeyHigh = (int) (clientInfoKey >>> 48);
      int clientInfoKeyMiddle = (int) (clientInfoKey << 16 >>> 48);
      int clientInfoKeyLow = (int) (clientInfoKey << 32 >>> 32);
      long hostInfoKey = key ^ 0x72aa29e7c69aL;
      long userInfoKey = key ^ 0x579548c97140L;
      int userInfoKeyHigh = (int) (userInfoKey >>> 48);
      int userInfoKeyMiddle = (int) (userInfoKey << 16 >>> 48);
      int userInfoKeyLow = (int) (userInfoKey << 32 >>> 32);
      long systemInfoKey = key ^ 0x2dcc4c4066aaL;
      long runtimeInfoKey = key ^ 0x23caa12a0e4bL;
      long buildNumberKey = key ^ 0x7c60f672072cL;
      int buildNumberKeyHigh = (int) (buildNumberKey >>> 48);
      int buildNumberKeyMiddle = (int) (buildNumberKey << 16 >>> 48);
      int buildNumberKeyLow = (int) (buildNumberKey << 32 >>> 32);
      // sendKey is derived like the others but goes to the send helper together with the request
      // instead of to an info helper.
      long sendKey = key ^ 0x65c9406193b8L;
      Object[] saltArgs = ArgPacker.noArgs();
      Method saltMethod = ArgPacker.resolveMethod(5075937847423742773L, key);
      long salt;
      try {
        // The unboxing of the salt is the first point where a failing helper stops the method;
        // nothing has been built or sent yet.
        salt = (Long) saltMethod.invoke(null, saltArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] clientInfoArgs = ArgPacker.packArgs((short) clientInfoKeyHigh, (char) clientInfoKeyMiddle,
          clientInfoKeyLow);
      Method clientInfoMethod = ArgPacker.resolveMethod(5065700751472985984L, key);
      String clientInfo;
      try {
        clientInfo = (String) clientInfoMethod.invoke(null, clientInfoArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] hostInfoArgs = ArgPacker.packArgs(hostInfoKey);
      Method hostInfoMethod = ArgPacker.resolveMethod(5065624702231974154L, key);
      String hostInfo;
      try {
        hostInfo = (String) hostInfoMethod.invoke(null, hostInfoArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] userInfoArgs = ArgPacker.packArgs((short) userInfoKeyHigh, (char) userInfoKeyMiddle,
          userInfoKeyLow);
      Method userInfoMethod = ArgPacker.resolveMethod(5066356790535165044L, key);
      String userInfo;
      try {
        userInfo = (String) userInfoMethod.invoke(null, userInfoArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] systemInfoArgs = ArgPacker.packArgs(systemInfoKey);
      Method systemInfoMethod = ArgPacker.resolveMethod(5066333279009840522L, key);
      String systemInfo;
      try {
        systemInfo = (String) systemInfoMethod.invoke(null, systemInfoArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] runtimeInfoArgs = ArgPacker.packArgs(runtimeInfoKey);
      Method runtimeInfoMethod = ArgPacker.resolveMethod(5066527567254804263L, key);
      String runtimeInfo;
      try {
        runtimeInfo = (String) runtimeInfoMethod.invoke(null, runtimeInfoArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Unlike the other requests, userId and licenseId come right after machineId, before the
      // gathered strings. productCode and ticket follow runtimeInfo, then productVersion and
      // timestamp.
      ValidateLicenseRequest request = new ValidateLicenseRequest(salt, machineId, userId, licenseId, clientInfo,
          hostInfo, userInfo, systemInfo, runtimeInfo, productCode, ticket, productVersion, timestamp);
      Object[] buildNumberArgs = ArgPacker.packArgs((short) buildNumberKeyHigh, (char) buildNumberKeyMiddle,
          buildNumberKeyLow);
      Method buildNumberMethod = ArgPacker.resolveMethod(5066431678008349553L, key);
      String buildNumber;
      try {
        buildNumber = (String) buildNumberMethod.invoke(null, buildNumberArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The build-number helper is called only after the request exists; the setter must run
      // before the send arguments are packed.
      request.setBuildNumber(buildNumber);
      Object[] sendArgs = ArgPacker.packArgs(request, sendKey);
      Method sendMethod = ArgPacker.resolveMethod(5066003297872547778L, key);
      Object reply;
      try {
        // The send call is the only step that uses the request object; every earlier helper
        // received only derived key values.
        reply = sendMethod.invoke(null, sendArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Yields the ValidateLicenseResponse held in a field of the reply object.
      return (ValidateLicenseResponse) ArgPacker.resolveField(5083643146548378504L, key).get(reply);
    } catch (Throwable thrown) {
      // Routes every failure through sneakyThrow, so checked exceptions not declared here can
      // still leave the method unwrapped.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Validates a licenseKey string for productCode and productVersion with a ticket. The key again
   * arrives in three parts (keyHigh, keyMiddle, keyLow) spread through the parameter list, and is
   * rebuilt before any lookup.
   */
  public static ValidateKeyResponse validateKey(String machineId, String licenseKey, short keyHigh,
      String productCode, int productVersion, String ticket, char keyMiddle, long timestamp, int keyLow)
      throws IOException, ProtocolException {
    try {
      // A negative keyHigh is harmless here. For -1, (long) gives all ones, but << 48 keeps only
      // 0xFFFF in the top bits. keyMiddle, being a char, is never negative, so at most 0xFFFF
      // lands in bits 32–47.
      long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long clientInfoKey = key ^ 0x7e993f49d5e1L;
      int clientInfoKeyHigh = (int) (clientInfoKey >>> 48);
      int clientInfoKeyMiddle = (int) (clientInfoKey << 16 >>> 48);
      int clientInfoKeyLow = (int) (clientInfoKey << 32 >>> 32);
      long hostInfoKey = key ^ 0x22ac556f8d56L;
      long userInfoKey = key ^ 0x79334413a8cL;
      int userInfoKeyHigh = (int) (userInfoKey >>> 48);
      int userInfoKeyMiddle = (int) (userInfoKey << 16 >>> 48);
      int userInfoKeyLow = (int) (userInfoKey << 32 >>> 32);
      long systemInfoKey = key ^ 0x7dca30c82d66L;
      long runtimeInfoKey = key ^ 0x73ccdda24587L;
      long buildNumberKey = key ^ 0x2c668afa4ce0L;
      int buildNumberKeyHigh = (int) (buildNumberKey >>> 48);
      int buildNumberKeyMiddle = (int) (buildNumberKey << 16 >>> 48);
      int buildNumberKeyLow = (int) (buildNumberKey << 32 >>> 32);
      // Every derived value, sendKey included, depends on the rebuilt key, so a wrong part in the
      // parameters changes all of them together.
      long sendKey = key ^ 0x35cf3ce9d874L;
      Object[] saltArgs = ArgPacker.noArgs();
      Method saltMethod = ArgPacker.resolveMethod(989959116702054649L, key);
      long salt;
      try {
        // The salt helper takes no arguments, yet its lookup still depends on the rebuilt key.
        salt = (Long) saltMethod.invoke(null, saltArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] clientInfoArgs = ArgPacker.packArgs((short) clientInfoKeyHigh, (char) clientInfoKeyMiddle,
          clientInfoKeyLow);
      Method clientInfoMethod = ArgPacker.resolveMethod(972966605337283660L, key);
      String clientInfo;
      try {
        clientInfo = (String) clientInfoMethod.invoke(null, clientInfoArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] hostInfoArgs = ArgPacker.packArgs(hostInfoKey);
      Method hostInfoMethod = ArgPacker.resolveMethod(973031324454705862L, key);
      String hostInfo;
      try {
        hostInfo = (String) hostInfoMethod.invoke(null, hostInfoArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] userInfoArgs = ArgPacker.packArgs((short) userInfoKeyHigh, (char) userInfoKeyMiddle,
          userInfoKeyLow);
      Method userInfoMethod = ArgPacker.resolveMethod(973622695955849144L, key);
      String userInfo;
      try {
        userInfo = (String) userInfoMethod.invoke(null, userInfoArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] systemInfoArgs = ArgPacker.packArgs(systemInfoKey);
      Method systemInfoMethod = ArgPacker.resolveMethod(973739867829130822L, key);
      String systemInfo;
      try {
        systemInfo = (String) systemInfoMethod.invoke(null, systemInfoArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] runtimeInfoArgs = ArgPacker.packArgs(runtimeInfoKey);
      Method runtimeInfoMethod = ArgPacker.resolveMethod(973828639449292011L, key);
      String runtimeInfo;
      try {
        runtimeInfo = (String) runtimeInfoMethod.invoke(null, runtimeInfoArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The request receives the raw licenseKey string as a field, next to productCode and ticket.
      // The rebuilt numeric key never enters the request; it is used only for derivations and
      // lookups.
      ValidateKeyRequest request = new ValidateKeyRequest(salt, machineId, clientInfo, hostInfo, userInfo,
          systemInfo, runtimeInfo, licenseKey, productCode, ticket, productVersion, timestamp);
      Object[] buildNumberArgs = ArgPacker.packArgs((short) buildNumberKeyHigh, (char) buildNumberKeyMiddle,
          buildNumberKeyLow);
      Method buildNumberMethod = ArgPacker.resolveMethod(973838285752309949L, key);
      String buildNumber;
      try {
        buildNumber = (String) buildNumberMethod.invoke(null, buildNumberArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The build number is set after construction, as in every other method.
      request.setBuildNumber(buildNumber);
      Object[] sendArgs = ArgPacker.packArgs(request, sendKey);
      Method sendMethod = ArgPacker.resolveMethod(973445124466852878L, key);
      Object reply;
      try {
        reply = sendMethod.invoke(null, sendArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Yields the ValidateKeyResponse read from a field of the reply.
      return (ValidateKeyResponse) ArgPacker.resolveField(955020989066195012L, key).get(reply);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Builds a dry-run trial request for userId with an optional ticket. It returns
   * ObtainTrialResponse, the same type obtainTrial returns, read from a field of the reply. The
   * key is passed in three parts and rebuilt at the start.
   */
  public static ObtainTrialResponse obtainTrialDryRun(short keyHigh, String productCode, String machineId,
      char keyMiddle, int productVersion, @Nullable int keyLow, String userId, long timestamp,
      @Nullable String ticket) throws IOException, ProtocolException {
    try {
      // Same packing as above. For example, keyHigh 0, keyMiddle 0xFFFF and keyLow 0 give
      // 0x0000FFFF00000000.
      long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long clientInfoKey = key ^ 0x6bc4ac7bff30L;
      int clientInfoKeyHigh = (int) (clientInfoKey >>> 48);
      int clientInfoKeyMiddle = (int) (clientInfoKey << 16 >>> 48);
      int clientInfoKeyLow = (int) (clientInfoKey << 32 >>> 32);
      long hostInfoKey = key ^ 0x37f1c65da787L;
      long userInfoKey = key ^ 0x12cea773105dL;
      int userInfoKeyHigh = (int) (userInfoKey >>> 48);
      int userInfoKeyMiddle = (int) (userInfoKey << 16 >>> 48);
      int userInfoKeyLow = (int) (userInfoKey << 32 >>> 32);
      long systemInfoKey = key ^ 0x6897a3fa07b7L;
      long runtimeInfoKey = key ^ 0x66914e906f56L;
      long buildNumberKey = key ^ 0x393b19c86631L;
      int buildNumberKeyHigh = (int) (buildNumberKey >>> 48);
      int buildNumberKeyMiddle = (int) (buildNumberKey << 16 >>> 48);
      int buildNumberKeyLow = (int) (buildNumberKey << 32 >>> 32);
      // sendKey is computed up front with the other derived values, although it is used only at
      // the end.
      long sendKey = key ^ 0x2092afdbf2a5L;
      Object[] saltArgs = ArgPacker.noArgs();
      Method saltMethod = ArgPacker.resolveMethod(2840680442206442024L, key);
      long salt;
      try {
        // A failure of the salt helper stops the method before any info string is gathered.
        salt = (Long) saltMethod.invoke(null, saltArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] clientInfoArgs = ArgPacker.packArgs((short) clientInfoKeyHigh, (char) clientInfoKeyMiddle,
          clientInfoKeyLow);
      Method clientInfoMethod = ArgPacker.resolveMethod(2833255258254239389L, key);
      String clientInfo;
      try {
        clientInfo = (String) clientInfoMethod.invoke(null, clientInfoArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] hostInfoArgs = ArgPacker.packArgs(hostInfoKey);
      Method hostInfoMethod = ArgPacker.resolveMethod(2833313406071697431L, key);
      String hostInfo;
      try {
        hostInfo = (String) hostInfoMethod.invoke(null, hostInfoArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] userInfoArgs = ArgPacker.packArgs((short) userInfoKeyHigh, (char) userInfoKeyMiddle,
          userInfoKeyLow);
      Method userInfoMethod = ArgPacker.resolveMethod(2833351250777929065L, key);
      String userInfo;
      try {
        userInfo = (String) userInfoMethod.invoke(null, userInfoArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] systemInfoArgs = ArgPacker.packArgs(systemInfoKey);
      Method systemInfoMethod = ArgPacker.resolveMethod(2833465781787131031L, key);
      String systemInfo;
      try {
        systemInfo = (String) systemInfoMethod.invoke(null, systemInfoArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] runtimeInfoArgs = ArgPacker.packArgs(runtimeInfoKey);
      Method runtimeInfoMethod = ArgPacker.resolveMethod(2833519124184315450L, key);
      String runtimeInfo;
      try {
        runtimeInfo = (String) runtimeInfoMethod.invoke(null, runtimeInfoArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The dry-run request takes productCode right after machineId, then the gathered strings,
      // then userId, productVersion, timestamp and the possibly null ticket.
      ObtainTrialDryRunRequest request = new ObtainTrialDryRunRequest(salt, machineId, productCode, clientInfo,
          hostInfo, userInfo, systemInfo, runtimeInfo, userId, productVersion, timestamp, ticket);
      Object[] buildNumberArgs = ArgPacker.packArgs((short) buildNumberKeyHigh, (char) buildNumberKeyMiddle,
          buildNumberKeyLow);
      Method buildNumberMethod = ArgPacker.resolveMethod(2833557598308086380L, key);
      String buildNumber;
      try {
        buildNumber = (String) buildNumberMethod.invoke(null, buildNumberArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The setter runs before the request is packed for sending.
      request.setBuildNumber(buildNumber);
      Object[] sendArgs = ArgPacker.packArgs(request, sendKey);
      Method sendMethod = ArgPacker.resolveMethod(2833690450326253279L, key);
      Object reply;
      try {
        reply = sendMethod.invoke(null, sendArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The response is cast to ObtainTrialResponse; a field holding any other type fails here
      // with ClassCastException.
      return (ObtainTrialResponse) ArgPacker.resolveField(2851341350960831125L, key).get(reply);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Requests a trial for userId with an optional products list and optional ticket. The key is a
   * whole long. Both nullable values are passed on to the request constructor by this method
   * without checks.
   */
  public static ObtainTrialResponse obtainTrial(String productCode, long key, String machineId, int productVersion,
      String userId, long timestamp, @Nullable List products, @Nullable String ticket)
      throws IOException, ProtocolException {
    try {
      // The client value gets its own constant; the short, char and int parts come out as
      // described for obtainAgreement.
      long clientInfoKey = key ^ 0x4c97da27310dL;
      int clientInfoKeyHigh = (int) (clientInfoKey >>> 48);
      int clientInfoKeyMiddle = (int) (clientInfoKey << 16 >>> 48);
      int clientInfoKeyLow = (int) (clientInfoKey << 32 >>> 32);
      long hostInfoKey = key ^ 0x10a2b00169baL;
      long userInfoKey = key ^ 0x359dd12fde60L;
      int userInfoKeyHigh = (int) (userInfoKey >>> 48);
      int userInfoKeyMiddle = (int) (userInfoKey << 16 >>> 48);
      int userInfoKeyLow = (int) (userInfoKey << 32 >>> 32);
      long systemInfoKey = key ^ 0x4fc4d5a6c98aL;
      long runtimeInfoKey = key ^ 0x41c238cca16bL;
      long buildNumberKey = key ^ 0x1e686f94a80cL;
      int buildNumberKeyHigh = (int) (buildNumberKey >>> 48);
      int buildNumberKeyMiddle = (int) (buildNumberKey << 16 >>> 48);
      int buildNumberKeyLow = (int) (buildNumberKey << 32 >>> 32);
      long sendKey = key ^ 0x7c1d9873c98L;
      Object[] saltArgs = ArgPacker.noArgs();
      Method saltMethod = ArgPacker.resolveMethod(-1634462944135635947L, key);
      long salt;
      try {
        // As in every method, the salt is the first helper result and is required as a primitive
        // long.
        salt = (Long) saltMethod.invoke(null, saltArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] clientInfoArgs = ArgPacker.packArgs((short) clientInfoKeyHigh, (char) clientInfoKeyMiddle,
          clientInfoKeyLow);
      Method clientInfoMethod = ArgPacker.resolveMethod(-1626756083074946912L, key);
      String clientInfo;
      try {
        clientInfo = (String) clientInfoMethod.invoke(null, clientInfoArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] hostInfoArgs = ArgPacker.packArgs(hostInfoKey);
      Method hostInfoMethod = ArgPacker.resolveMethod(-1626691326376559062L, key);
      String hostInfo;
      try {
        hostInfo = (String) hostInfoMethod.invoke(null, hostInfoArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] userInfoArgs = ArgPacker.packArgs((short) userInfoKeyHigh, (char) userInfoKeyMiddle,
          userInfoKeyLow);
      Method userInfoMethod = ArgPacker.resolveMethod(-1626025277197239468L, key);
      String userInfo;
      try {
        userInfo = (String) userInfoMethod.invoke(null, userInfoArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] systemInfoArgs = ArgPacker.packArgs(systemInfoKey);
      Method systemInfoMethod = ArgPacker.resolveMethod(-1625982745543331158L, key);
      String systemInfo;
      try {
        systemInfo = (String) systemInfoMethod.invoke(null, systemInfoArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] runtimeInfoArgs = ArgPacker.packArgs(runtimeInfoKey);
      Method runtimeInfoMethod = ArgPacker.resolveMethod(-1625929267796445177L, key);
      String runtimeInfo;
      try {
        runtimeInfo = (String) runtimeInfoMethod.invoke(null, runtimeInfoArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // products and ticket are the last two constructor arguments, after userId, productVersion
      // and timestamp.
      ObtainTrialRequest request = new ObtainTrialRequest(salt, machineId, productCode, clientInfo, hostInfo,
          userInfo, systemInfo, runtimeInfo, userId, productVersion, timestamp, products, ticket);
      Object[] buildNumberArgs = ArgPacker.packArgs((short) buildNumberKeyHigh, (char) buildNumberKeyMiddle,
          buildNumberKeyLow);
      Method buildNumberMethod = ArgPacker.resolveMethod(-1625809584295773103L, key);
      String buildNumber;
      try {
        buildNumber = (String) buildNumberMethod.invoke(null, buildNumberArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The build number is added through the setter rather than the constructor, before sending.
      request.setBuildNumber(buildNumber);
      Object[] sendArgs = ArgPacker.packArgs(request, sendKey);
      Method sendMethod = ArgPacker.resolveMethod(-1626242431206809374L, key);
      Object reply;
      try {
        reply = sendMethod.invoke(null, sendArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Yields the ObtainTrialResponse stored in a field of the reply.
      return (ObtainTrialResponse) ArgPacker.resolveField(-1608672882022689624L, key).get(reply);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Requests an anonymous trial. Apart from the gathered strings, the request carries only
   * machineId, productCode, productVersion and timestamp, with no user, ticket or license fields.
   * The key is passed in three parts.
   */
  public static ObtainAnonTrialResponse obtainAnonTrial(short keyHigh, String machineId, int productVersion,
      char keyMiddle, String productCode, int keyLow, long timestamp) throws IOException, ProtocolException {
    try {
      // The key is rebuilt before the derivations, because each XOR below needs the full 64-bit
      // value.
      long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long clientInfoKey = key ^ 0x5717db86d511L;
      int clientInfoKeyHigh = (int) (clientInfoKey >>> 48);
      int clientInfoKeyMiddle = (int) (clientInfoKey << 16 >>> 48);
      int clientInfoKeyLow = (int) (clientInfoKey << 32 >>> 32);
      long hostInfoKey = key ^ 0xb22b1a08da6L;
      long userInfoKey = key ^ 0x2e1dd08e3a7cL;
      int userInfoKeyHigh = (int) (userInfoKey >>> 48);
      int userInfoKeyMiddle = (int) (userInfoKey << 16 >>> 48);
      int userInfoKeyLow = (int) (userInfoKey << 32 >>> 32);
      long systemInfoKey = key ^ 0x5444d4072d96L;
      long runtimeInfoKey = key ^ 0x5a42396d4577L;
      long buildNumberKey = key ^ 0x5e86e354c10L;
      int buildNumberKeyHigh = (int) (buildNumberKey >>> 48);
      int buildNumberKeyMiddle = (int) (buildNumberKey << 16 >>> 48);
      int buildNumberKeyLow = (int) (buildNumberKey << 32 >>> 32);
      // sendKey, like the host, system and runtime values, stays a whole long.
      long sendKey = key ^ 0x1c41d826d884L;
      Object[] saltArgs = ArgPacker.noArgs();
      Method saltMethod = ArgPacker.resolveMethod(958460901850118153L, key);
      long salt;
      try {
        // The salt is the first helper invoked and must come back as a non-null Long.
        salt = (Long) saltMethod.invoke(null, saltArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] clientInfoArgs = ArgPacker.packArgs((short) clientInfoKeyHigh, (char) clientInfoKeyMiddle,
          clientInfoKeyLow);
      Method clientInfoMethod = ArgPacker.resolveMethod(968417363701353660L, key);
      String clientInfo;
      try {
        clientInfo = (String) clientInfoMethod.invoke(null, clientInfoArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] hostInfoArgs = ArgPacker.packArgs(hostInfoKey);
      Method hostInfoMethod = ArgPacker.resolveMethod(968501911608908342L, key);
      String hostInfo;
      try {
        hostInfo = (String) hostInfoMethod.invoke(null, hostInfoArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] userInfoArgs = ArgPacker.packArgs((short) userInfoKeyHigh, (char) userInfoKeyMiddle,
          userInfoKeyLow);
      Method userInfoMethod = ArgPacker.resolveMethod(969163562725138248L, key);
      String userInfo;
      try {
        userInfo = (String) userInfoMethod.invoke(null, userInfoArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] systemInfoArgs = ArgPacker.packArgs(systemInfoKey);
      Method systemInfoMethod = ArgPacker.resolveMethod(969191800723494582L, key);
      String systemInfo;
      try {
        systemInfo = (String) systemInfoMethod.invoke(null, systemInfoArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] runtimeInfoArgs = ArgPacker.packArgs(runtimeInfoKey);
      Method runtimeInfoMethod = ArgPacker.resolveMethod(969279363318357019L, key);
      String runtimeInfo;
      try {
        runtimeInfo = (String) runtimeInfoMethod.invoke(null, runtimeInfoArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The constructor gets productCode, productVersion and timestamp after the five gathered
      // strings.
      ObtainAnonTrialRequest request = new ObtainAnonTrialRequest(salt, machineId, clientInfo, hostInfo, userInfo,
          systemInfo, runtimeInfo, productCode, productVersion, timestamp);
      Object[] buildNumberArgs = ArgPacker.packArgs((short) buildNumberKeyHigh, (char) buildNumberKeyMiddle,
          buildNumberKeyLow);
      Method buildNumberMethod = ArgPacker.resolveMethod(969379255592818765L, key);
      String buildNumber;
      try {
        buildNumber = (String) buildNumberMethod.invoke(null, buildNumberArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The build number is attached before the request is packed for sending.
      request.setBuildNumber(buildNumber);
      Object[] sendArgs = ArgPacker.packArgs(request, sendKey);
      Method sendMethod = ArgPacker.resolveMethod(968967299419718910L, key);
      Object reply;
      try {
        reply = sendMethod.invoke(null, sendArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Yields the ObtainAnonTrialResponse read from a field of the reply.
      return (ObtainAnonTrialResponse) ArgPacker.resolveField(986502763738968244L, key).get(reply);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Requests a free license for licenseId and productCode with a products list that, unlike in
   * obtainTrial, is not marked nullable. The key is a whole long parameter.
   */
  public static ObtainFreeLicenseResponse obtainFreeLicense(String machineId, String licenseId, long key,
      int productVersion, String productCode, long timestamp, List products) throws IOException, ProtocolException {
    try {
      // The client value is derived and split exactly as in the other methods, with a constant of
      // its own.
      long clientInfoKey = key ^ 0x73f192793b09L;
      int clientInfoKeyHigh = (int) (clientInfoKey >>> 48);
      int clientInfoKeyMiddle = (int) (clientInfoKey << 16 >>> 48);
      int clientInfoKeyLow = (int) (clientInfoKey << 32 >>> 32);
      long hostInfoKey = key ^ 0x2fc4f85f63beL;
      long userInfoKey = key ^ 0xafb9971d464L;
      int userInfoKeyHigh = (int) (userInfoKey >>> 48);
      int userInfoKeyMiddle = (int) (userInfoKey << 16 >>> 48);
      int userInfoKeyLow = (int) (userInfoKey << 32 >>> 32);
      long systemInfoKey = key ^ 0x70a29df8c38eL;
      long runtimeInfoKey = key ^ 0x7ea47092ab6fL;
      long buildNumberKey = key ^ 0x210e27caa208L;
      int buildNumberKeyHigh = (int) (buildNumberKey >>> 48);
      int buildNumberKeyMiddle = (int) (buildNumberKey << 16 >>> 48);
      int buildNumberKeyLow = (int) (buildNumberKey << 32 >>> 32);
      long sendKey = key ^ 0x38a791d9369cL;
      Object[] saltArgs = ArgPacker.noArgs();
      Method saltMethod = ArgPacker.resolveMethod(-2065736079593466351L, key);
      long salt;
      try {
        // The salt comes first, as in every method, and is unboxed to a primitive long.
        salt = (Long) saltMethod.invoke(null, saltArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] clientInfoArgs = ArgPacker.packArgs((short) clientInfoKeyHigh, (char) clientInfoKeyMiddle,
          clientInfoKeyLow);
      Method clientInfoMethod = ArgPacker.resolveMethod(-2060213690702847324L, key);
      String clientInfo;
      try {
        clientInfo = (String) clientInfoMethod.invoke(null, clientInfoArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] hostInfoArgs = ArgPacker.packArgs(hostInfoKey);
      Method hostInfoMethod = ArgPacker.resolveMethod(-2060137631529585618L, key);
      String hostInfo;
      try {
        hostInfo = (String) hostInfoMethod.invoke(null, hostInfoArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] userInfoArgs = ArgPacker.packArgs((short) userInfoKeyHigh, (char) userInfoKeyMiddle,
          userInfoKeyLow);
      Method userInfoMethod = ArgPacker.resolveMethod(-2059537259119234736L, key);
      String userInfo;
      try {
        userInfo = (String) userInfoMethod.invoke(null, userInfoArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] systemInfoArgs = ArgPacker.packArgs(systemInfoKey);
      Method systemInfoMethod = ArgPacker.resolveMethod(-2059440080448669522L, key);
      String systemInfo;
      try {
        systemInfo = (String) systemInfoMethod.invoke(null, systemInfoArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] runtimeInfoArgs = ArgPacker.packArgs(runtimeInfoKey);
      Method runtimeInfoMethod = ArgPacker.resolveMethod(-2059351656691469821L, key);
      String runtimeInfo;
      try {
        runtimeInfo = (String) runtimeInfoMethod.invoke(null, runtimeInfoArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The products list is the final constructor argument, after licenseId, productCode,
      // productVersion and timestamp.
      ObtainFreeLicenseRequest request = new ObtainFreeLicenseRequest(salt, machineId, clientInfo, hostInfo,
          userInfo, systemInfo, runtimeInfo, licenseId, productCode, productVersion, timestamp, products);
      Object[] buildNumberArgs = ArgPacker.packArgs((short) buildNumberKeyHigh, (char) buildNumberKeyMiddle,
          buildNumberKeyLow);
      Method buildNumberMethod = ArgPacker.resolveMethod(-2059330671272135083L, key);
      String buildNumber;
      try {
        buildNumber = (String) buildNumberMethod.invoke(null, buildNumberArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The setter call must precede the send step below.
      request.setBuildNumber(buildNumber);
      Object[] sendArgs = ArgPacker.packArgs(request, sendKey);
      Method sendMethod = ArgPacker.resolveMethod(-2059743417740678426L, key);
      Object reply;
      try {
        reply = sendMethod.invoke(null, sendArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Yields the ObtainFreeLicenseResponse taken from a field of the reply.
      return (ObtainFreeLicenseResponse) ArgPacker.resolveField(-2042127416332788052L, key).get(reply);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // rethrows any throwable without wrapping it, bypassing checked-exception declarations
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so the original throwable object is thrown as is. The
    // RuntimeException return type only exists so callers can write throw sneakyThrow(...), which
    // the compiler treats as ending that path.
    throw (T) thrown;
  }
}
