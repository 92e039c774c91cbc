/*
 * Builds a session bridge handler whose setup and result come from members looked up by numeric id
 * and called reflectively. The constructor joins three key parts into one 64-bit key and passes a
 * transformed split of it, plus a resolved ProxyFactory, to the superclass. It then invokes a
 * static member with the bindable, a derived key and the lock, and hands that result, with a
 * static field value, to an instance member of this object. resolveResult walks from the lock to a
 * client state, a remote service and its dates, and returns an empty, unavailable or day-count
 * result. Any failure is rethrown unchecked through sneakyThrow.
 */
package com.intellij.ide.remote.session;

import com.intellij.ide.remote.session.Bindable;
import com.intellij.ide.remote.session.ClientSession;
import com.intellij.ide.remote.ClientState;
import com.intellij.ide.consent.NodeDescriptor;
import com.intellij.ide.consent.ProxyFactory;
import com.intellij.ide.consent.SessionLock;
import com.intellij.remote.api.RemoteService;
import com.jetbrains.codeWithMe.model.ArgPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

class ReflectiveProxy extends AbstractBridgeHandler implements ComponentModel {
  ReflectiveProxy(
    @NotNull short keyHigh,
    @NotNull ClientSession session,
    @NotNull char keyMiddle,
    int keyLow,
    @NotNull Bindable bindable,
    @NotNull SessionLock lock
  ) throws IllegalAccessException {
    // The three super arguments split the transformed key into its top 16 bits, bits 32 to 47 and
    // low 32 bits, the inverse of combineKey's layout. combineKey is recomputed for each argument
    // because no local can be declared before super.
    super(
      session,
      bindable,
      (short) ((combineKey(keyHigh, keyMiddle, keyLow) ^ 0x7fbdc8a34f01L) >>> 48),
      (char) ((combineKey(keyHigh, keyMiddle, keyLow) ^ 0x7fbdc8a34f01L) << 16 >>> 48),
      (int) ((combineKey(keyHigh, keyMiddle, keyLow) ^ 0x7fbdc8a34f01L) << 32 >>> 32),
      lock,
      (ProxyFactory) ArgPacker.resolveField(1130203237068757071L, combineKey(keyHigh, keyMiddle, keyLow)).get(null)
    );
    // Each reflective call gets its own key, derived from the combined key by XOR, so the same
    // constructor arguments always yield the same call keys.
    long key = combineKey(keyHigh, keyMiddle, keyLow);
    long resultKey = key ^ 0x54cb563e5ec6L;
    long bindKey = key ^ 0x6ae2df1b0009L;
    try {
      // Members are looked up by numeric id and called reflectively.
      Object fieldValue = ArgPacker.resolveField(1076118060694822797L, key).get(null);
      Object[] resultArgs = ArgPacker.packArgs(bindable, resultKey, lock);
      Method resultMethod = ArgPacker.resolveMethod(713536352061833429L, key);
      Object result;
      try {
        // A null receiver means the resolved method must be static.
        result = resultMethod.invoke(null, resultArgs);
      } catch (InvocationTargetException e) {
        // Unwrapping the reflective wrapper lets the callee's own exception reach the outer catch
        // and leave the constructor as it was thrown.
        throw e.getTargetException();
      }
      Object[] bindArgs = ArgPacker.packArgs(fieldValue, result, bindKey);
      Method bindMethod = ArgPacker.resolveMethod(1144114248608501736L, key);
      try {
        // This runs on this object after super has completed, so the superclass state is already
        // set when the bound member sees it.
        bindMethod.invoke(this, bindArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  // Joins the three key parts passed to the constructor into one 64-bit key.
  private static long combineKey(short keyHigh, char keyMiddle, int keyLow) {
    // Example: keyHigh 1, keyMiddle 2, keyLow 3 gives 0x0001000200000003. The shift pair on keyLow
    // drops sign extension, so keyLow -1 fills only the low 32 bits. keyMiddle is a char and is
    // already unsigned.
    return (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
  }

  private static Descriptor resolveResult(@NotNull Bindable bindable, @NotNull long key, @NotNull SessionLock lock) {
    try {
      long descriptorKey = key ^ 0x22dc5868efa1L;
      long stateKey = key ^ 0x45ac28d9e196L;
      int stateKeyHigh = (int) (stateKey >>> 48);
      int stateKeyMiddle = (int) (stateKey << 16 >>> 48);
      int stateKeyLow = (int) (stateKey << 32 >>> 32);
      long stateCheckKey = key ^ 0x2172db1c195bL;
      int stateCheckKeyHigh = (int) (stateCheckKey >>> 48);
      int stateCheckKeyMiddle = (int) (stateCheckKey << 16 >>> 48);
      int stateCheckKeyLow = (int) (stateCheckKey << 32 >>> 32);
      long serviceKey = key ^ 0x1d4052181a2eL;
      long serviceCheckKey = key ^ 0xc429cd66c05L;
      long endDateKey = key ^ 0xa47623e6393L;
      long otherDateKey = key ^ 0xd754aa7d529L;
      // When flag is nonzero, every null and validity check below is skipped, and each later step
      // runs on whatever the lookups returned.
      int flag = ControlFlags.value();

      int stateArg = flag;
      // The lock's descriptor is compared to a static field value only when the key is positive
      // and flag is 0; a match ends with an empty result. For a positive key, the state lookup
      // then gets the high part of the derived state key instead of flag.
      if (key > 0L) {
        if (flag == 0) {
          Object[] descriptorArgs = ArgPacker.packArgs(descriptorKey);
          Method descriptorMethod = ArgPacker.resolveMethod(5879720865650157637L, key);
          NodeDescriptor descriptor;
          try {
            descriptor = (NodeDescriptor) descriptorMethod.invoke(lock, descriptorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (descriptor == (NodeDescriptor) ArgPacker.resolveField(5950263270348700518L, key).get(null)) {
            return new EmptyResult();
          }
        }
        stateArg = (short) stateKeyHigh;
      }

      Object[] stateArgs = ArgPacker.packArgs((short) stateArg, (char) stateKeyMiddle, stateKeyLow, bindable);
      Method stateMethod = ArgPacker.resolveMethod(5840078991154027460L, key);
      ClientState state;
      try {
        state = (ClientState) stateMethod.invoke(lock, stateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // A missing client state, or one that fails its check, gives an unavailable result. A
      // missing service or end date later gives an empty result instead.
      if (key >= 0L && flag == 0 && state == null) {
        return new UnavailableResult();
      }
      if (flag == 0) {
        Object[] checkArgs = ArgPacker.packArgs((short) stateCheckKeyHigh, (char) stateCheckKeyMiddle, stateCheckKeyLow);
        Method checkMethod = ArgPacker.resolveMethod(5950236688161519811L, key);
        boolean stateValid;
        try {
          stateValid = (Boolean) checkMethod.invoke(state, checkArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (!stateValid) {
          return new UnavailableResult();
        }
      }
      Object[] serviceArgs = ArgPacker.packArgs(serviceKey);
      Method serviceMethod = ArgPacker.resolveMethod(5939237619894403130L, key);
      Object serviceValue;
      try {
        serviceValue = serviceMethod.invoke(state, serviceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      RemoteService service = (RemoteService) serviceValue;

      if (key > 0L && flag == 0 && service == null) {
        return new EmptyResult();
      }
      if (flag == 0) {
        Object[] checkArgs = ArgPacker.packArgs(serviceCheckKey);
        Method checkMethod = ArgPacker.resolveMethod(5939518879066286091L, key);
        boolean serviceFlagged;
        try {
          serviceFlagged = (Boolean) checkMethod.invoke(service, checkArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // A true answer from the service check ends with an empty result.
        if (serviceFlagged) {
          return new EmptyResult();
        }
      }
      Object[] endDateArgs = ArgPacker.packArgs(endDateKey);
      Method endDateMethod = ArgPacker.resolveMethod(5844380334904925148L, key);
      Object endDateValue;
      try {
        endDateValue = endDateMethod.invoke(service, endDateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Date endDate = (Date) endDateValue;

      Object end = endDate;
      // For a nonnegative key, the Date is converted with a no-argument method resolved by id, and
      // the result is then cast to Instant below.
      if (key >= 0L) {
        if (flag == 0 && endDate == null) {
          return new EmptyResult();
        }
        Object[] toInstantArgs = ArgPacker.noArgs();
        Method toInstantMethod = ArgPacker.resolveMethod(5798077078661541862L, key);
        try {
          end = toInstantMethod.invoke(endDate, toInstantArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Instant endInstant = (Instant) end;

      // The deadline allows one day past the end date. With flag 0, a passed deadline returns
      // empty; otherwise remaining becomes the whole days to the deadline, so 2.5 days left gives
      // 2. With flag nonzero, remaining stays the 1 or 0 taken from isAfter.
      Instant deadline = endInstant.plus(1L, ChronoUnit.DAYS);
      Instant now = Instant.now();
      int remaining = now.isAfter(deadline) ? 1 : 0;
      if (flag == 0) {
        if (remaining != 0) {
          return new EmptyResult();
        }
        remaining = (int) ChronoUnit.DAYS.between(now, deadline);
      }
      ChronoUnit unit = ChronoUnit.DAYS;
      Object[] otherDateArgs = ArgPacker.packArgs(otherDateKey);
      Method otherDateMethod = ArgPacker.resolveMethod(5959186340718016888L, key);
      Object otherDate;
      try {
        otherDate = otherDateMethod.invoke(service, otherDateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] toInstantArgs = ArgPacker.noArgs();
      Method toInstantMethod = ArgPacker.resolveMethod(5798077078661541862L, key);
      Instant otherInstant;
      try {
        otherInstant = (Instant) toInstantMethod.invoke(otherDate, toInstantArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Days from the other date to the deadline, kept between 0 and one more than the days left.
      int days = Math.min(Math.max((int) unit.between(otherInstant, deadline), 0), remaining + 1);
      // Example: a deadline 10 days after the other date with 3 days remaining gives min(max(10,
      // 0), 4) = 4. An other date after the deadline gives 0.
      return new FallbackResult(days);
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * The cast to T is erased, so no check happens at runtime and t is thrown as is, checked or not.
   * The method never returns; its RuntimeException return type only lets callers write throw
   * sneakyThrow(...).
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
    throw (T) t;
  }
}
