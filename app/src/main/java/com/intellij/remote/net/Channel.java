/*
 * Pairs an Endpoint with a payload held as Utf8Bytes, with value equality and hashing over both.
 * getEndpoint and readPayload reach a field, and for readPayload a method, through ArgPacker
 * lookups made from constants and the caller's key. Any failure is rethrown unchecked.
 */
package com.intellij.remote.net;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Objects;

import com.jetbrains.codeWithMe.model.ArgPacker;
import org.jetbrains.annotations.NotNull;

/**
 * A communication channel: an endpoint together with its payload.
 */
public class Channel {
  private final Endpoint endpoint;

  @NotNull
  private final Utf8Bytes payload;
private final static String tag="";

  /**
   * The key is unused here, and Utf8Bytes keeps the caller's array itself, so later changes to
   * data show through the payload.
   */
  public Channel (final long key, final byte[] data, final Endpoint endpoint) {




    payload = new Utf8Bytes(data);
    this.endpoint = endpoint;
  }

								   public Endpoint getEndpoint (                       long key) {
    try {
      return (Endpoint) ArgPacker.resolveField(3509133946730268155L, key).get(this);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public byte[] readPayload(long key) {
    try {
      long mixedKey = key ^ 0x7e688e2a53daL;
      Object target = ArgPacker.resolveField(2428396044887629099L, key).get(this);
      // Splits mixedKey into the (short, char, int) parts the resolved method expects. For
      // example, 0x0001000200000003 gives top 16 bits 1, next 16 bits 2 and low 32 bits 3.
      Object[] arguments = ArgPacker.packArgs((short)(mixedKey>>>48),(char)(mixedKey<<16>>>48),(int)(mixedKey<<32>>>32));
      Method method = ArgPacker.resolveMethod(2428552261849893650L, key);
      try {
        return (byte[]) method.invoke(target, arguments);
      } catch (InvocationTargetException e) {
        // Unwraps the invoked method's own exception so callers see the original.
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override public String toString() {
    return tag+endpoint+""+payload+"";
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;

    if (!(o instanceof Channel)) return false;

    Channel channel = (Channel)o;

    return Objects.equals(endpoint,channel.endpoint) && Objects.equals(payload,channel.payload);
  }

  @Override public int hashCode() {
    // Payload is never null, so only endpoint needs a null check; the hash matches equals by
    // combining both fields.
    int result = 29 * payload.hashCode();
    result = result + (endpoint != null ? endpoint.hashCode() : 0);
    return result;
  }

  private static<T extends Throwable> RuntimeException rethrow(Throwable t)throws T{throw (T)t;}
}
