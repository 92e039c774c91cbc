/*
 * Builds ping, obtain, prolong and release requests and sends them, with most steps done by
 * invoking the Method that ArgPacker.resolveMethod returns for a fixed numeric id and the caller's
 * key. Each of the four request methods first derives sub-keys by XORing the key with constants
 * below 2^48, splits several of them into short, char and int parts, then fills the request
 * through a chain of reflective calls whose results feed later calls. sendRequest sends a request,
 * reads a response from a field of the reply and, for an OK code, checks a string and a time taken
 * from the response. Error texts come from a small string table unpacked by the static initializer
 * and decoded lazily by decodeString. Every public method passes any failure through rethrow.
 */
package com.jetbrains.crypto.binding;

import com.jetbrains.codeWithMe.model.ArgPacker;
import com.jetbrains.crypto.AbstractClient;
import com.jetbrains.crypto.ProtocolException;
import com.jetbrains.ls.requests.AbstractRequest;
import com.jetbrains.ls.requests.ObtainTicketRequest;
import com.jetbrains.ls.requests.PingRequest;
import com.jetbrains.ls.requests.ProlongTicketRequest;
import com.jetbrains.ls.requests.ReleaseTicketRequest;
import com.jetbrains.ls.responses.AbstractFloatingResponse;
import com.jetbrains.ls.responses.ObtainTicketResponse;
import com.jetbrains.ls.responses.PingResponse;
import com.jetbrains.ls.responses.ProlongTicketResponse;
import com.jetbrains.ls.responses.ReleaseTicketResponse;
import com.jetbrains.ls.responses.ResponseCode;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Builds license server requests and sends them through reflectively resolved calls.
 */
public class PluginBinding extends AbstractClient {
  /**
   * Sends a ping carrying the plugin id, a value derived from it, two derived values, the build
   * number, a time and the headers, and returns the reply cast to PingResponse. Each value is
   * produced by a static reflective call and then stored by an instance call on the same
   * PingRequest. A reply of another type fails the final cast with ClassCastException, which
   * leaves through rethrow unchanged.
   */
  public static PingResponse ping(long key,
                                  String endPoint,
                                  String pluginId,
                                  Map<String, String> headers) throws ProtocolException, IOException {
    // The outer try catches every Throwable, including IllegalAccessException from Method.invoke
    // and the unwrapped exceptions below. It hands each one to rethrow so it leaves unchanged,
    // even when it is a checked type the signature does not declare.
    try {
      // Every sub-key is key XOR a constant below 2^48, so the top 16 bits of each sub-key always
      // equal the top 16 bits of key.
      long pluginKey = key ^ 0x1ded55382115L;
      long firstKey = key ^ 0x590d25e3859bL;
      // Splits firstKey into three parts: the top 16 bits, the next 16 bits, and the low 32 bits.
      // For firstKey 0x0001_0002_0000_0003 this gives firstHigh 1, firstMiddle 2 and firstLow 3.
      // The shift left by 16 before >>> 48 drops the top part, so only bits 32 to 47 remain.
      int firstHigh = (int) (firstKey >>> 48);
      int firstMiddle = (int) (firstKey << 16 >>> 48);
      int firstLow = (int) (firstKey << 32 >>> 32);
      long secondKey = key ^ 0x7001044b616bL;
      int secondHigh = (int) (secondKey >>> 48);
      int secondMiddle = (int) (secondKey << 16 >>> 48);
      int secondLow = (int) (secondKey << 32 >>> 32);
      long buildKey = key ^ 0x3ccbf0a29ba2L;
      int buildHigh = (int) (buildKey >>> 48);
      int buildMiddle = (int) (buildKey << 16 >>> 48);
      int buildLow = (int) (buildKey << 32 >>> 32);
      long sendKey = key ^ 0x6f17419ffc62L;
      PingRequest request = new PingRequest();
      // pluginId is packed together with pluginKey for a static call, which is why invoke gets a
      // null receiver. The result is stored on the request in the next step.
      Object[] arguments = ArgPacker.packArgs(pluginId, pluginKey);
      // Each lookup takes its own fixed id plus the same caller key, and the returned Method is
      // used only for the step that follows.
      Method target = ArgPacker.resolveMethod(-2782483429961705254L, key);
      Object pluginValue;
      try {
        pluginValue = target.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        // InvocationTargetException only wraps what the invoked method threw. Unwrapping it here
        // lets callers see the invoked method's own exception rather than the wrapper, and the
        // same pattern follows every invoke below.
        throw e.getTargetException();
      }
      arguments = ArgPacker.packArgs(pluginValue);
      target = ArgPacker.resolveMethod(-2814624568813209918L, key);
      try {
        // Instance call: the PingRequest is the receiver, so this step stores pluginValue on the
        // request and its return value is ignored.
        target.invoke(request, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Casting firstHigh to short turns values from 32768 upward into negatives, so 0xFFFF
      // becomes -1, while the char cast keeps 0 to 65535. The packed types must fit the resolved
      // method's parameters, or invoke throws IllegalArgumentException.
      arguments = ArgPacker.packArgs((short) firstHigh, (char) firstMiddle, firstLow);
      target = ArgPacker.resolveMethod(-2814545902076859167L, key);
      Object firstValue;
      try {
        firstValue = target.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = ArgPacker.packArgs(firstValue);
      target = ArgPacker.resolveMethod(-2814479630207229143L, key);
      try {
        target.invoke(request, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = ArgPacker.packArgs((short) secondHigh, (char) secondMiddle, secondLow);
      target = ArgPacker.resolveMethod(-2812721364648461501L, key);
      Object secondValue;
      try {
        secondValue = target.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = ArgPacker.packArgs(secondValue);
      target = ArgPacker.resolveMethod(-2812662789241996426L, key);
      try {
        target.invoke(request, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The plain pluginId is stored as well, in addition to the value derived from it with
      // pluginKey above.
      arguments = ArgPacker.packArgs(pluginId);
      target = ArgPacker.resolveMethod(-2812600988222770491L, key);
      try {
        target.invoke(request, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = ArgPacker.packArgs((short) buildHigh, (char) buildMiddle, buildLow);
      target = ArgPacker.resolveMethod(-2683630327168380929L, key);
      String buildNumber;
      try {
        // The static call must return a String or null; any other type fails this cast with
        // ClassCastException.
        buildNumber = (String) target.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Set by a direct call rather than through invoke; a null build number is passed on as it
      // is.
      request.setBuildNumber(buildNumber);
      arguments = ArgPacker.noArgs();
      target = ArgPacker.resolveMethod(-2666383595698409541L, key);
      long time;
      try {
        // The result is unboxed from Long, so a null return throws NullPointerException here,
        // before the time is stored.
        time = (Long) target.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The time from the previous static call is stored on the request by a further instance
      // call.
      arguments = ArgPacker.packArgs(time);
      target = ArgPacker.resolveMethod(-2812527425372499745L, key);
      try {
        target.invoke(request, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Headers are stored after the time and just before the send step.
      arguments = ArgPacker.packArgs(headers);
      target = ArgPacker.resolveMethod(-2812997238893187078L, key);
      try {
        target.invoke(request, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The send step receives sendKey, the endpoint and the filled request. This is the same
      // (long, String, request) argument shape that sendRequest takes, but which method runs is
      // decided only by the id and key.
      arguments = ArgPacker.packArgs(sendKey, endPoint, request);
      target = ArgPacker.resolveMethod(-2812990238603745738L, key);
      Object response;
      try {
        response = target.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A null reply is returned as null, because casting null never fails.
      return (PingResponse) response;
    } catch (Throwable thrown) {
      // rethrow always throws, so this throw statement only satisfies the compiler's need for the
      // method to end in a throw or a return.
      throw rethrow(thrown);
    }
  }

  /**
   * Asks for a ticket and returns the reply as ObtainTicketResponse. Unlike ping, the time and
   * four derived strings are computed first and handed to the ObtainTicketRequest constructor.
   * Every step up to the constructor must therefore succeed before any request object exists, and
   * only the build number and headers are set afterwards.
   */
  public static ObtainTicketResponse obtainTicket(String endPoint,
                                                  String projectName,
                                                  int requestorProvidedSize,
                                                  int previousRequesterProvidedSize,
                                                  boolean canExceedSizeLimit,
                                                  long key,
                                                  Map<String, String> headers) throws ProtocolException, IOException {
    try {
      long projectKey = key ^ 0x3682669c21dcL;
      long firstKey = key ^ 0x5b6e37ef61a2L;
      int firstHigh = (int) (firstKey >>> 48);
      int firstMiddle = (int) (firstKey << 16 >>> 48);
      int firstLow = (int) (firstKey << 32 >>> 32);
      long secondKey = key ^ 0x726216478552L;
      int secondHigh = (int) (secondKey >>> 48);
      int secondMiddle = (int) (secondKey << 16 >>> 48);
      int secondLow = (int) (secondKey << 32 >>> 32);
      long idKey = key ^ 0x480e945e920cL;
      long buildKey = key ^ 0x17a4c3069b6bL;
      int buildHigh = (int) (buildKey >>> 48);
      int buildMiddle = (int) (buildKey << 16 >>> 48);
      int buildLow = (int) (buildKey << 32 >>> 32);
      long sendKey = key ^ 0x4478723bfcabL;
      // The time is fetched before any other value and becomes the constructor's first argument.
      Object[] arguments = ArgPacker.noArgs();
      Method target = ArgPacker.resolveMethod(-2722934704548106382L, key);
      long time;
      try {
        time = (Long) target.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // projectName combined with projectKey yields projectValue; projectName itself is also
      // passed unchanged to the constructor below.
      arguments = ArgPacker.packArgs(projectName, projectKey);
      target = ArgPacker.resolveMethod(-2761962766966401005L, key);
      String projectValue;
      try {
        projectValue = (String) target.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = ArgPacker.packArgs((short) firstHigh, (char) firstMiddle, firstLow);
      target = ArgPacker.resolveMethod(-2864817416144290934L, key);
      String firstValue;
      try {
        firstValue = (String) target.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = ArgPacker.packArgs((short) secondHigh, (char) secondMiddle, secondLow);
      target = ArgPacker.resolveMethod(-2866099136782308312L, key);
      String secondValue;
      try {
        secondValue = (String) target.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // idKey is passed as a single long and is not split the way firstKey and secondKey are.
      arguments = ArgPacker.packArgs(idKey);
      target = ArgPacker.resolveMethod(-2735795767040619680L, key);
      String idValue;
      try {
        idValue = (String) target.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Argument order matters: time, projectName, the two sizes, the boolean, then the four
      // derived strings. Swapping any two String arguments still compiles but builds a different
      // request.
      ObtainTicketRequest request = new ObtainTicketRequest(time, projectName, requestorProvidedSize, previousRequesterProvidedSize,
                                                            canExceedSizeLimit, projectValue, firstValue, secondValue, idValue);
      // buildKey is split like firstKey. For buildKey 0x0000_0000_FFFF_FFFF, buildHigh and
      // buildMiddle are 0, and buildLow is -1 after the int cast.
      arguments = ArgPacker.packArgs((short) buildHigh, (char) buildMiddle, buildLow);
      target = ArgPacker.resolveMethod(-2735656395292684490L, key);
      String buildNumber;
      try {
        buildNumber = (String) target.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      request.setBuildNumber(buildNumber);
      arguments = ArgPacker.packArgs(headers);
      target = ArgPacker.resolveMethod(-2864550473560887501L, key);
      try {
        target.invoke(request, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Same three-argument send step as in ping, with this method's own sendKey constant.
      arguments = ArgPacker.packArgs(sendKey, endPoint, request);
      target = ArgPacker.resolveMethod(-2864453022387935489L, key);
      Object response;
      try {
        response = target.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (ObtainTicketResponse) response;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Renews a ticket and returns ProlongTicketResponse. The flow matches obtainTicket, with
   * ticketId and ticketKey in place of projectName and projectKey. The constructor takes the time,
   * projectName, ticketId, ticketValue and three more derived strings.
   */
  public static ProlongTicketResponse prolongTicket(String endPoint,
                                                    String projectName,
                                                    String ticketId,
                                                    Map<String, String> headers,
                                                    long key) throws ProtocolException, IOException {
    try {
      long ticketKey = key ^ 0x513fed140de5L;
      long firstKey = key ^ 0x3cd3bc674d9bL;
      int firstHigh = (int) (firstKey >>> 48);
      int firstMiddle = (int) (firstKey << 16 >>> 48);
      int firstLow = (int) (firstKey << 32 >>> 32);
      long secondKey = key ^ 0x15df9dcfa96bL;
      int secondHigh = (int) (secondKey >>> 48);
      int secondMiddle = (int) (secondKey << 16 >>> 48);
      int secondLow = (int) (secondKey << 32 >>> 32);
      long idKey = key ^ 0x2fb31fd6be35L;
      long buildKey = key ^ 0x7019488eb752L;
      int buildHigh = (int) (buildKey >>> 48);
      int buildMiddle = (int) (buildKey << 16 >>> 48);
      int buildLow = (int) (buildKey << 32 >>> 32);
      long sendKey = key ^ 0x23c5f9b3d092L;
      Object[] arguments = ArgPacker.noArgs();
      Method target = ArgPacker.resolveMethod(-716258237282024629L, key);
      long time;
      try {
        time = (Long) target.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // ticketId combined with ticketKey produces ticketValue; both the plain id and this value go
      // to the constructor.
      arguments = ArgPacker.packArgs(ticketId, ticketKey);
      target = ArgPacker.resolveMethod(-751275667813501910L, key);
      String ticketValue;
      try {
        ticketValue = (String) target.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = ArgPacker.packArgs((short) firstHigh, (char) firstMiddle, firstLow);
      target = ArgPacker.resolveMethod(-862588859943888973L, key);
      String firstValue;
      try {
        firstValue = (String) target.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = ArgPacker.packArgs((short) secondHigh, (char) secondMiddle, secondLow);
      target = ArgPacker.resolveMethod(-864420954636206063L, key);
      String secondValue;
      try {
        secondValue = (String) target.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = ArgPacker.packArgs(idKey);
      target = ArgPacker.resolveMethod(-706529115954550951L, key);
      String idValue;
      try {
        idValue = (String) target.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // projectName comes before ticketId here, while ReleaseTicketRequest below takes ticketId
      // first, so keep each order when editing either call.
      ProlongTicketRequest request = new ProlongTicketRequest(time, projectName, ticketId, ticketValue, firstValue, secondValue,
                                                              idValue);
      arguments = ArgPacker.packArgs((short) buildHigh, (char) buildMiddle, buildLow);
      target = ArgPacker.resolveMethod(-706615728458570993L, key);
      String buildNumber;
      try {
        buildNumber = (String) target.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      request.setBuildNumber(buildNumber);
      arguments = ArgPacker.packArgs(headers);
      target = ArgPacker.resolveMethod(-862873390959967478L, key);
      try {
        target.invoke(request, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = ArgPacker.packArgs(sendKey, endPoint, request);
      target = ArgPacker.resolveMethod(-862988420357698874L, key);
      Object response;
      try {
        response = target.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (ProlongTicketResponse) response;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Releases a ticket and returns ReleaseTicketResponse. The steps and their order are those of
   * prolongTicket, each with its own XOR constants and method ids.
   */
  public static ReleaseTicketResponse releaseTicket(String endPoint,
                                                    String projectName,
                                                    String ticketId,
                                                    Map<String, String> headers,
                                                    long key) throws ProtocolException, IOException {
    try {
      long ticketKey = key ^ 0x504c9c7bc130L;
      long firstKey = key ^ 0x3da0cd08814eL;
      int firstHigh = (int) (firstKey >>> 48);
      int firstMiddle = (int) (firstKey << 16 >>> 48);
      int firstLow = (int) (firstKey << 32 >>> 32);
      long secondKey = key ^ 0x14aceca065beL;
      int secondHigh = (int) (secondKey >>> 48);
      int secondMiddle = (int) (secondKey << 16 >>> 48);
      int secondLow = (int) (secondKey << 32 >>> 32);
      long idKey = key ^ 0x2ec06eb972e0L;
      long buildKey = key ^ 0x716a39e17b87L;
      int buildHigh = (int) (buildKey >>> 48);
      int buildMiddle = (int) (buildKey << 16 >>> 48);
      int buildLow = (int) (buildKey << 32 >>> 32);
      long sendKey = key ^ 0x22b688dc1c47L;
      Object[] arguments = ArgPacker.noArgs();
      // The time value is fetched first, as in prolongTicket, before ticketValue and the other
      // derived strings.
      Method target = ArgPacker.resolveMethod(4240798339101380510L, key);
      long time;
      try {
        time = (Long) target.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = ArgPacker.packArgs(ticketId, ticketKey);
      target = ArgPacker.resolveMethod(4127531130267842815L, key);
      String ticketValue;
      try {
        ticketValue = (String) target.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = ArgPacker.packArgs((short) firstHigh, (char) firstMiddle, firstLow);
      target = ArgPacker.resolveMethod(4094468550200793958L, key);
      String firstValue;
      try {
        firstValue = (String) target.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = ArgPacker.packArgs((short) secondHigh, (char) secondMiddle, secondLow);
      target = ArgPacker.resolveMethod(4095448592367389892L, key);
      String secondValue;
      try {
        secondValue = (String) target.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = ArgPacker.packArgs(idKey);
      target = ArgPacker.resolveMethod(4243770668923038604L, key);
      String idValue;
      try {
        idValue = (String) target.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // ticketId is the second argument and projectName the third, the reverse of the order
      // ProlongTicketRequest uses.
      ReleaseTicketRequest request = new ReleaseTicketRequest(time, ticketId, projectName, ticketValue, firstValue, secondValue,
                                                              idValue);
      arguments = ArgPacker.packArgs((short) buildHigh, (char) buildMiddle, buildLow);
      target = ArgPacker.resolveMethod(4243685860306464730L, key);
      String buildNumber;
      try {
        buildNumber = (String) target.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      request.setBuildNumber(buildNumber);
      arguments = ArgPacker.packArgs(headers);
      target = ArgPacker.resolveMethod(4094744354044645343L, key);
      try {
        target.invoke(request, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      arguments = ArgPacker.packArgs(sendKey, endPoint, request);
      target = ArgPacker.resolveMethod(4094631784583661075L, key);
      Object response;
      try {
        response = target.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (ReleaseTicketResponse) response;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Holds the chunks unpacked by the static initializer, one per table entry.
   */
  private static final String[] encodedStrings;
  /**
   * Same length as encodedStrings; caches decodeString results and starts with every slot null.
   */
  private static final String[] decodedStrings;

  /**
   * Sends request to endPoint through a reflective call and reads the AbstractFloatingResponse
   * from a field of the reply. Responses whose code is not OK are returned at once. For an OK
   * response it requires a non-null string from the response, passes that string with a second
   * response value to a static check, then compares the string's leading number with a current
   * time. It throws ProtocolException when the string is missing or the time check fails.
   */
  @NotNull
  public static AbstractFloatingResponse sendRequest(long key, String endPoint, AbstractRequest request) throws ProtocolException, IOException {
    try {
      long sendKey = key ^ 0x6a189a1cb83bL;
      long verifyKey = key ^ 0x5f72361f1402L;
      int[] flags = ProtocolException.invert();
      Object[] arguments = ArgPacker.packArgs(endPoint, request, sendKey);
      Method target = ArgPacker.resolveMethod(2636000616360727725L, key);
      Object reply;
      try {
        reply = target.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // resolveField yields a Field that is read with get(reply). The value must be an
      // AbstractFloatingResponse or null, and null throws NullPointerException at getResponseCode
      // below unless the flags return comes first.
      AbstractFloatingResponse response = (AbstractFloatingResponse) ArgPacker.resolveField(2765374263343061860L, key).get(reply);
      // Whenever invert() returned a non-null array, the response goes back right after the field
      // read, skipping every check below.
      if (flags != null) { return response; }
      // Non-OK responses reach the caller unchanged; only OK responses go through the checks that
      // follow.
      if (response.getResponseCode() != ResponseCode.OK) { return response; }

      arguments = ArgPacker.noArgs();
      target = ArgPacker.resolveMethod(2635932257511805427L, key);
      String jsonException;
      try {
        // Response is the receiver here, so the string is read from the response itself and not
        // from the raw reply object.
        jsonException = (String) target.invoke(response, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (jsonException == null) {
        // The message comes from the string table through decodeString, with (int) key, the low 32
        // bits of key, as the salt.
        throw new ProtocolException(decodeString(-1248966030 - -(char) -1664, -1248834960 + -(char) -7176, (int) key));
      }
      arguments = ArgPacker.noArgs();
      target = ArgPacker.resolveMethod(2636714853364021571L, key);
      Object responseTimestamp;
      try {
        responseTimestamp = target.invoke(response, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The static check receives verifyKey, the string, the second response value and an empty
      // CheckOption array. Its return value is not used, so a rejection can only arrive as an
      // exception, which the catch below unwraps.
      arguments = ArgPacker.packArgs(verifyKey, jsonException, responseTimestamp, new CheckOption[]{});
      target = ArgPacker.resolveMethod(2786965319367914761L, key);
      try {
        target.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // the text before the first ':' is a time that must not lie before the current one
      long timeStamp = Long.parseLong(jsonException.substring(0, jsonException.indexOf(':')));
      // The parse just above needs a ':' in the string. With none, indexOf returns -1 and
      // substring(0, -1) throws StringIndexOutOfBoundsException, and non-digits before the colon
      // throw NumberFormatException. For "42:abc" the parsed value is 42.
      arguments = ArgPacker.noArgs();
      target = ArgPacker.resolveMethod(2782508961304695769L, key);
      long now;
      try {
        now = (Long) target.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Equal values pass, since only a strictly smaller timeStamp throws. With now at 100, a
      // timeStamp of 100 is accepted and 99 is rejected.
      if (timeStamp < now) {
        throw new ProtocolException(decodeString(-1248966030 - -(char) -1663, 1248966030 - (char) -16333, (int) key));
      }
      return response;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static Exception unwrap(Exception e){ return e;}

  /**
   * Returns a string chosen by comparing value with a table string. If invert() returns non-null,
   * the table string itself is returned. Otherwise, for a positive key, a match returns the result
   * of a call with lookupKey. Every other case returns the result of a call with the three
   * constantKey parts, where the first part is replaced by the 0 or 1 match flag when key is zero
   * or negative.
   */
  public static String resolveString(String value, long key) {
    try {
      long lookupKey = key ^ 0x7556009632aL;
      long constantKey = key ^ 0x73d9102923b6L;
      int constantHigh = (int) (constantKey >>> 48);
      int constantMiddle = (int) (constantKey << 16 >>> 48);
      int constantLow = (int) (constantKey << 32 >>> 32);
      int[] flags = ProtocolException.invert();
      String decodedString = decodeString(-1591189800 - -16302, -1591189800 - -(char) -25196, (int) key);
      if (flags != null) { return decodedString; }
      // equals is called on the table string, so a null value simply does not match instead of
      // throwing.
      int matched = decodedString.equals(value) ? 1 : 0;
      if (key > 0L) {
        if (matched != 0) {
          Object[] arguments = ArgPacker.packArgs(lookupKey);
          Method target = ArgPacker.resolveMethod(-441200738229245640L, key);
          try {
            return (String) target.invoke(null, arguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // For a positive key without a match, matched takes the top 16 bits of constantKey. The
        // call below then gets the same three-part split used in the request methods.
        matched = (short) constantHigh;
      }
      // for a non-positive key the match flag itself is passed on
      Object[] arguments = ArgPacker.packArgs((short) matched, (char) constantMiddle, constantLow);
      Method target = ArgPacker.resolveMethod(-299587537401103845L, key);
      try {
        return (String) target.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Unpacks the length-prefixed string table
  static {
    // Room for three entries only: a fourth chunk would throw ArrayIndexOutOfBoundsException at
    // count++ and make class initialization fail with ExceptionInInitializerError.
    String[] strings = new String[3];
    int count = 0;
    String packed = "";
    int packedLength = packed.length();
    // The first chunk's length is the char 'K', which is 75. Each later chunk is preceded by one
    // char holding its length.
    char chunkLength = 'K';
    int position = -1;
    while (true) {
      // position starts at -1, so this increment reaches 0 for the first chunk and on later passes
      // steps over the length char read at the end of the loop. Trace: the first chunk covers 0 to
      // 74 and position becomes 75. The length L is then read at 75, and the next chunk is taken
      // from 76 through 75 + L.
      position++;
      char[] chars = packed.substring(position, position + chunkLength).toCharArray();
      int i = 0;
      // The do-while writes chars[0] before it tests the length, so every chunk needs at least one
      // char.
      do {
        int mask;
        // The mask repeats every 7 positions and restarts at 0 for each chunk, because i is reset
        // per chunk.
        switch (i % 7) {
          case 0:
            mask = 119;
            break;
          case 1:
            mask = 38;
            break;
          case 2:
            mask = 31;
            break;
          case 3:
            mask = 50;
            break;
          case 4:
            mask = 124;
            break;
          case 5:
            mask = 98;
            break;
          default:
            mask = 63;
            break;
        }
        // Each char is XORed with a fixed value built from 62 and that position's mask. XOR is its
        // own inverse, so applying the same step twice gives back the packed char.
        chars[i] = (char) (chars[i] ^ (62 ^ mask));
        i++;
      } while (i < chars.length);
      // Interning makes equal chunks share one String instance.
      strings[count++] = new String(chars).intern();
      position += chunkLength;
      // The loop stops only when position reaches or passes the end. Any chars left after a chunk
      // are read as a further length char and chunk.
      if (position >= packedLength) {
        break;
      }
      chunkLength = packed.charAt(position);
    }
    encodedStrings = strings;

    // Every slot starts null, and decodeString fills a slot on its first use.
    decodedStrings = new String[encodedStrings.length];
  }

  // Decodes a string of the table once and caches it
  private static String decodeString(int n, int v, int salt) {
    // Only the low 16 bits of n ^ salt ^ 0x64e2 are kept, and the result must fall inside the
    // three-entry table, or the array access throws ArrayIndexOutOfBoundsException.
    int index = (n ^ salt ^ 0x64e2) & 0xffff;
    // The cache is keyed by index alone, so after the first call the same index returns the cached
    // string whatever v and salt later callers pass. The check and the store are not synchronized,
    // so two threads may both decode, and the last store wins.
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int x = 0;
      // The low 8 bits of the first char select x through a 256-case switch. x++ only reads
      // chars[0] before the case overwrites x, and the loop below still starts at index 0, so the
      // first char is decoded and kept in the result too.
      switch (((int) chars[x++]) & 0xff) {
        case 0:
          x = 26;
          break;
        case 1:
          x = 161;
          break;
        case 2:
          x = 163;
          break;
        case 3:
          x = 192;
          break;
        case 4:
          x = 31;
          break;
        case 5:
          x = 254;
          break;
        case 6:
          x = 199;
          break;
        case 7:
          x = 179;
          break;
        case 8:
          x = 233;
          break;
        case 9:
          x = 218;
          break;
        case 10:
          x = 77;
          break;
        case 11:
          x = 1;
          break;
        case 12:
          x = 16;
          break;
        case 13:
          x = 91;
          break;
        case 14:
          x = 221;
          break;
        case 15:
          x = 186;
          break;
        case 16:
          x = 208;
          break;
        case 17:
          x = 64;
          break;
        case 18:
          x = 184;
          break;
        case 19:
          x = 146;
          break;
        case 20:
          x = 236;
          break;
        case 21:
          x = 8;
          break;
        case 22:
          x = 109;
          break;
        case 23:
          x = 36;
          break;
        case 24:
          x = 157;
          break;
        case 25:
          x = 200;
          break;
        case 26:
          x = 41;
          break;
        case 27:
          x = 72;
          break;
        case 28:
          x = 174;
          break;
        case 29:
          x = 172;
          break;
        case 30:
          x = 55;
          break;
        case 31:
          x = 137;
          break;
        case 32:
          x = 34;
          break;
        case 33:
          x = 142;
          break;
        case 34:
          x = 105;
          break;
        case 35:
          x = 240;
          break;
        case 36:
          x = 241;
          break;
        case 37:
          x = 49;
          break;
        case 38:
          x = 100;
          break;
        case 39:
          x = 135;
          break;
        case 40:
          x = 28;
          break;
        case 41:
          x = 222;
          break;
        case 42:
          x = 182;
          break;
        case 43:
          x = 97;
          break;
        case 44:
          x = 15;
          break;
        case 45:
          x = 43;
          break;
        case 46:
          x = 235;
          break;
        case 47:
          x = 183;
          break;
        case 48:
          x = 220;
          break;
        case 49:
          x = 173;
          break;
        case 50:
          x = 126;
          break;
        case 51:
          x = 164;
          break;
        case 52:
          x = 25;
          break;
        case 53:
          x = 111;
          break;
        case 54:
          x = 63;
          break;
        case 55:
          x = 231;
          break;
        case 56:
          x = 13;
          break;
        case 57:
          x = 250;
          break;
        case 58:
          x = 168;
          break;
        case 59:
          x = 132;
          break;
        case 60:
          x = 201;
          break;
        case 61:
          x = 107;
          break;
        case 62:
          x = 248;
          break;
        case 63:
          x = 212;
          break;
        case 64:
          x = 191;
          break;
        case 65:
          x = 99;
          break;
        case 66:
          x = 205;
          break;
        case 67:
          x = 181;
          break;
        case 68:
          x = 84;
          break;
        case 69:
          x = 69;
          break;
        case 70:
          x = 89;
          break;
        case 71:
          x = 71;
          break;
        case 72:
          x = 148;
          break;
        case 73:
          x = 136;
          break;
        case 74:
          x = 242;
          break;
        case 75:
          x = 79;
          break;
        case 76:
          x = 246;
          break;
        case 77:
          x = 147;
          break;
        case 78:
          x = 47;
          break;
        case 79:
          x = 239;
          break;
        case 80:
          x = 46;
          break;
        case 81:
          x = 94;
          break;
        case 82:
          x = 44;
          break;
        case 83:
          x = 35;
          break;
        case 84:
          x = 143;
          break;
        case 85:
          x = 104;
          break;
        case 86:
          x = 195;
          break;
        case 87:
          x = 149;
          break;
        case 88:
          x = 190;
          break;
        case 89:
          x = 87;
          break;
        case 90:
          x = 253;
          break;
        case 91:
          x = 112;
          break;
        case 92:
          x = 20;
          break;
        case 93:
          x = 38;
          break;
        case 94:
          x = 122;
          break;
        case 95:
          x = 119;
          break;
        case 96:
          x = 51;
          break;
        case 97:
          x = 103;
          break;
        case 98:
          x = 6;
          break;
        case 99:
          x = 145;
          break;
        case 100:
          x = 189;
          break;
        case 101:
          x = 167;
          break;
        case 102:
          x = 210;
          break;
        case 103:
          x = 98;
          break;
        case 104:
          x = 117;
          break;
        case 105:
          x = 255;
          break;
        case 106:
          x = 7;
          break;
        case 107:
          x = 115;
          break;
        case 108:
          x = 131;
          break;
        case 109:
          x = 152;
          break;
        case 110:
          x = 57;
          break;
        case 111:
          x = 244;
          break;
        case 112:
          x = 123;
          break;
        case 113:
          x = 138;
          break;
        case 114:
          x = 95;
          break;
        case 115:
          x = 219;
          break;
        case 116:
          x = 187;
          break;
        case 117:
          x = 114;
          break;
        case 118:
          x = 213;
          break;
        case 119:
          x = 194;
          break;
        case 120:
          x = 76;
          break;
        case 121:
          x = 166;
          break;
        case 122:
          x = 29;
          break;
        case 123:
          x = 101;
          break;
        case 124:
          x = 159;
          break;
        case 125:
          x = 10;
          break;
        case 126:
          x = 42;
          break;
        case 127:
          x = 81;
          break;
        case 128:
          x = 21;
          break;
        case 129:
          x = 83;
          break;
        case 130:
          x = 2;
          break;
        case 131:
          x = 228;
          break;
        case 132:
          x = 169;
          break;
        case 133:
          x = 106;
          break;
        case 134:
          x = 171;
          break;
        case 135:
          x = 129;
          break;
        case 136:
          x = 116;
          break;
        case 137:
          x = 150;
          break;
        case 138:
          x = 88;
          break;
        case 139:
          x = 121;
          break;
        case 140:
          x = 3;
          break;
        case 141:
          x = 188;
          break;
        case 142:
          x = 56;
          break;
        case 143:
          x = 162;
          break;
        case 144:
          x = 217;
          break;
        case 145:
          x = 45;
          break;
        case 146:
          x = 180;
          break;
        case 147:
          x = 67;
          break;
        case 148:
          x = 54;
          break;
        case 149:
          x = 144;
          break;
        case 150:
          x = 197;
          break;
        case 151:
          x = 86;
          break;
        case 152:
          x = 59;
          break;
        case 153:
          x = 237;
          break;
        case 154:
          x = 93;
          break;
        case 155:
          x = 78;
          break;
        case 156:
          x = 227;
          break;
        case 157:
          x = 156;
          break;
        case 158:
          x = 158;
          break;
        case 159:
          x = 39;
          break;
        case 160:
          x = 232;
          break;
        case 161:
          x = 70;
          break;
        case 162:
          x = 60;
          break;
        case 163:
          x = 12;
          break;
        case 164:
          x = 80;
          break;
        case 165:
          x = 215;
          break;
        case 166:
          x = 33;
          break;
        case 167:
          x = 48;
          break;
        case 168:
          x = 85;
          break;
        case 169:
          x = 225;
          break;
        case 170:
          x = 23;
          break;
        case 171:
          x = 134;
          break;
        case 172:
          x = 118;
          break;
        case 173:
          x = 124;
          break;
        case 174:
          x = 4;
          break;
        case 175:
          x = 92;
          break;
        case 176:
          x = 141;
          break;
        case 177:
          x = 154;
          break;
        case 178:
          x = 68;
          break;
        case 179:
          x = 243;
          break;
        case 180:
          x = 0;
          break;
        case 181:
          x = 245;
          break;
        case 182:
          x = 32;
          break;
        case 183:
          x = 209;
          break;
        case 184:
          x = 120;
          break;
        case 185:
          x = 223;
          break;
        case 186:
          x = 140;
          break;
        case 187:
          x = 18;
          break;
        case 188:
          x = 53;
          break;
        case 189:
          x = 5;
          break;
        case 190:
          x = 50;
          break;
        case 191:
          x = 125;
          break;
        case 192:
          x = 128;
          break;
        case 193:
          x = 14;
          break;
        case 194:
          x = 216;
          break;
        case 195:
          x = 211;
          break;
        case 196:
          x = 193;
          break;
        case 197:
          x = 58;
          break;
        case 198:
          x = 9;
          break;
        case 199:
          x = 226;
          break;
        case 200:
          x = 30;
          break;
        case 201:
          x = 224;
          break;
        case 202:
          x = 75;
          break;
        case 203:
          x = 52;
          break;
        case 204:
          x = 206;
          break;
        case 205:
          x = 176;
          break;
        case 206:
          x = 153;
          break;
        case 207:
          x = 27;
          break;
        case 208:
          x = 229;
          break;
        case 209:
          x = 113;
          break;
        case 210:
          x = 198;
          break;
        case 211:
          x = 151;
          break;
        case 212:
          x = 65;
          break;
        case 213:
          x = 22;
          break;
        case 214:
          x = 251;
          break;
        case 215:
          x = 133;
          break;
        case 216:
          x = 185;
          break;
        case 217:
          x = 61;
          break;
        case 218:
          x = 17;
          break;
        case 219:
          x = 73;
          break;
        case 220:
          x = 102;
          break;
        case 221:
          x = 19;
          break;
        case 222:
          x = 96;
          break;
        case 223:
          x = 40;
          break;
        case 224:
          x = 202;
          break;
        case 225:
          x = 249;
          break;
        case 226:
          x = 90;
          break;
        case 227:
          x = 139;
          break;
        case 228:
          x = 170;
          break;
        case 229:
          x = 178;
          break;
        case 230:
          x = 74;
          break;
        case 231:
          x = 108;
          break;
        case 232:
          x = 127;
          break;
        case 233:
          x = 175;
          break;
        case 234:
          x = 66;
          break;
        case 235:
          x = 207;
          break;
        case 236:
          x = 62;
          break;
        case 237:
          x = 110;
          break;
        case 238:
          x = 37;
          break;
        case 239:
          x = 165;
          break;
        case 240:
          x = 82;
          break;
        case 241:
          x = 11;
          break;
        case 242:
          x = 204;
          break;
        case 243:
          x = 177;
          break;
        case 244:
          x = 196;
          break;
        case 245:
          x = 230;
          break;
        case 246:
          x = 24;
          break;
        case 247:
          x = 247;
          break;
        case 248:
          x = 214;
          break;
        case 249:
          x = 238;
          break;
        case 250:
          x = 155;
          break;
        case 251:
          x = 160;
          break;
        case 252:
          x = 234;
          break;
        case 253:
          x = 252;
          break;
        case 254:
          x = 203;
          break;
        default:
          x = 130;
          break;
      }
      // Only the low 16 bits of one are used: the low byte seeds k1 and the next byte seeds k2.
      int one = v ^ salt;

      // Subtracting x can drop below zero, and adding 256 brings the value back into 0 to 255. A
      // low byte of 5 with x of 10 gives -5, which becomes 251.
      int k1 = (one & 0xff) - x;
      if (k1 < 0) k1 += 256;
      // (one & 0xffff) >>> 8 takes bits 8 to 15, a value from 0 to 255, and the same wrap applies.
      int k2 = (((one & 0xffff) >>> 8) - x);
      if (k2 < 0) k2 += 256;

      // Even positions use k1 and odd positions use k2, so the two keys advance independently,
      // each once per two chars.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ k1);
          // After each char, its key is rotated right by 3 within 8 bits and XORed with the
          // decoded char, then masked to 0 to 255; a k1 of 1 rotates to 32. Each later key depends
          // on the chars already decoded, so the chars must be processed in order from index 0.
          k1 = (((k1 >>> 3) | (k1 << 5)) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char) (chars[i] ^ k2);
          k2 = (((k2 >>> 3) | (k2 << 5)) ^ chars[i]) & 0xff;
        }
      }

      // The decoded text is interned and stored, so later calls for this index skip decoding.
      decodedStrings[index] = new String(chars).intern();
    }

    return decodedStrings[index];
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // T is erased at run time, so the unchecked cast never fails and the throwable is thrown
    // unchanged, checked or not. The RuntimeException return type lets callers write throw
    // rethrow(...), even though no value is ever returned.
    throw (T) thrown;
  }
}
