/*
 * Forwards the Bindable operations of a wrapped model to objects and methods that ArgPacker
 * resolves at runtime from fixed numeric keys together with a caller-supplied long token. Each
 * forwarding method reads a target object from a resolved field of this instance, packs its
 * arguments plus a derived token, and invokes a resolved Method. It then unwraps
 * InvocationTargetException so the callee's own throwable surfaces, and rethrows it unchecked
 * through sneakyThrow. resolveTarget maps an entity to a ResolvedTarget by testing it against a
 * chain of session types, and a static keys array, set to null when the class is initialized,
 * decides which branches run. fail and decodeString build IllegalStateException messages from a
 * static string table that is decoded lazily.
 */
package com.intellij.ide.remote.proxy;

import com.intellij.ide.consent.ProxyFactory;
import com.intellij.ide.remote.session.ActionContext;
import com.intellij.ide.remote.session.ActionHolder;
import com.intellij.ide.remote.session.ActionSource;
import com.intellij.ide.remote.session.Bindable;
import com.intellij.ide.remote.session.BindingHandle;
import com.intellij.ide.remote.session.CollabSession;
import com.intellij.ide.remote.session.CommandHandler;
import com.intellij.ide.remote.session.ComponentModel;
import com.intellij.ide.remote.session.DataSource;
import com.intellij.ide.remote.session.FeedbackItem;
import com.intellij.ide.remote.session.ItemList;
import com.intellij.ide.remote.session.LicenseView;
import com.intellij.ide.remote.session.PropertyTarget;
import com.intellij.ide.remote.session.model.RemoteKey;
import com.intellij.ide.remote.session.SessionCallback;
import com.intellij.ide.statistics.EventGroup;
import com.intellij.ide.statistics.ResolvedTarget;
import com.jetbrains.codeWithMe.model.ArgPacker;

import java.awt.AWTEvent;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Abstract base that implements Bindable by delegation; subclasses hand their model to the
 * constructor, and every override below routes its call through reflection rather than calling the
 * model directly.
 */
public abstract class RemoteProxy<M extends Bindable> implements Bindable {

  /**
   * Set once in the constructor; the forwarding methods never read it by name and instead take
   * their targets from fields that ArgPacker resolves on this instance.
   */
  protected final M model;

  protected RemoteProxy(M model) {
    this.model = model;
  }

  /**
   * Reads the field that ArgPacker resolves from a fixed key and the token, then casts it to
   * Bindable; reflection or cast failures propagate unchecked through sneakyThrow.
   */
  public Bindable findEntity(long token) {
    try {
      return (Bindable) ArgPacker.resolveField(4158934331611609534L, token).get(this);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Returns null when keys are null and the event being dispatched is not an ActionEvent,
   * including when EventQueue.getCurrentEvent returns null off the dispatch thread; the token is
   * not consulted.
   */
  @Nullable
  protected ActionEvent currentActionEvent(long token) {
    String[] keys = getKeys();
    AWTEvent event = EventQueue.getCurrentEvent();
    // A non-null keys array skips the type test, so whatever event is current is cast and
    // returned.
    if (keys != null || event instanceof ActionEvent) {
      return (ActionEvent) event;
    }
    return null;
  }

  /**
   * Invokes a resolved method on a resolved field target and returns its ProxyFactory; for
   * non-negative tokens a null result first triggers a resolved static call with argument 0.
   */
  @Override
  @NotNull
  public ProxyFactory invokeReturningOutcome(long token) {
    try {
      // XOR with zero leaves the token unchanged, so a token of 5 is passed on as 5.
      long nextToken = token ^ 0L;
      Object target = ArgPacker.resolveField(-6064687702480294948L, token).get(this);
      Object[] arguments = ArgPacker.packArgs(nextToken);
      Method method = ArgPacker.resolveMethod(-5999209594306478485L, token);
      ProxyFactory outcome;
      try {
        outcome = (ProxyFactory) method.invoke(target, arguments);
      } catch (InvocationTargetException e) {
        // Unwraps the reflection wrapper so callers see the callee's original exception, which the
        // outer catch rethrows unchanged.
        throw e.getTargetException();
      }
      // Only non-negative tokens are checked; a negative token lets a null outcome be returned as
      // is, and if the static call returns normally the null is returned too.
      if (token >= 0L && outcome == null) {
        Object[] failArguments = ArgPacker.packArgs(0);
        Method failMethod = ArgPacker.resolveMethod(-6074604188080466913L, token);
        try {
          failMethod.invoke(null, failArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return outcome;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Obtains a ProxyFactory by invoking a resolved method on this object, then maps its enum
   * constant to one of two static EventGroup fields, with the same null guard as
   * invokeReturningOutcome but using id 1.
   */
  @NotNull
  protected EventGroup resolveHandler(long token) {
    try {
      // The derived token differs from token only in the bits set in the constant; applying the
      // same XOR again restores the original.
      long nextToken = token ^ 0x13c250d8dabL;
      // ordinal-to-case table of the outcome enum
      int[] switchMap = (int[]) ArgPacker.resolveField(2745453878657421474L, token).get(null);
      Object[] arguments = ArgPacker.packArgs(nextToken);
      Method method = ArgPacker.resolveMethod(2744967047069291978L, token);
      ProxyFactory outcome;
      try {
        // A null outcome makes the ordinal() call in the switch throw NullPointerException, which
        // the outer catch rethrows.
        outcome = (ProxyFactory) method.invoke(this, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      EventGroup group;
      // The table turns an ordinal into a 1-based case label; an unmapped constant reads 0 and
      // falls to the default, and an ordinal past the table's end throws
      // ArrayIndexOutOfBoundsException.
      switch (switchMap[outcome.ordinal()]) {
        case 1:
          group = (EventGroup) ArgPacker.resolveField(2396488658218471458L, token).get(null);
          break;
        case 2:
          group = (EventGroup) ArgPacker.resolveField(2355906922147936278L, token).get(null);
          break;
        default:
          // MatchException with no message or cause marks a constant that neither case handles.
          throw new MatchException(null, null);
      }
      // Like invokeReturningOutcome, this skips the check for negative tokens, so a null group is
      // only rejected when the token is non-negative.
      if (token >= 0L && group == null) {
        Object[] failArguments = ArgPacker.packArgs(1);
        Method failMethod = ArgPacker.resolveMethod(2745412986923424180L, token);
        try {
          failMethod.invoke(null, failArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return group;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Splits the 64-bit token into three parameters and reassembles it before delegating to a
   * resolved static method together with the value of a resolved instance field.
   */
  @Nullable
  public ResolvedTarget lookupTarget(short tokenHigh, char tokenMiddle, int tokenLow) {
    try {
      // tokenHigh fills bits 48 to 63, tokenMiddle bits 32 to 47, and tokenLow bits 0 to 31, with
      // the shifts clearing sign extension; for 1, 2 and 3 the result is 0x0001000200000003, and a
      // tokenLow of -1 contributes only 0xFFFFFFFF.
      long token = (long) tokenHigh << 48 | (long) tokenMiddle << 48 >>> 16 | (long) tokenLow << 32 >>> 32;
      Object[] arguments = ArgPacker.packArgs(token ^ 0x2770015d39beL,
        ArgPacker.resolveField(7843576663912656080L, token).get(this));
      Method method = ArgPacker.resolveMethod(7847083508500371998L, token);
      try {
        return (ResolvedTarget) method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * With null keys and a positive token, the entity is tested in order against the session types,
   * and the first match returns a static field. Fields are shared by FeedbackItem and
   * ActionContext, and by PropertyTarget and DataSource. ItemList, ActionHolder and ComponentModel
   * instead look up a child and resolve that.
   */
  @Nullable
  protected static ResolvedTarget resolveTarget(long token, @Nullable Bindable entity) {
    try {
      // lookupToken goes to the child lookup, while nestedToken, which equals token, goes with the
      // child to the static resolve call.
      long lookupToken = token ^ 0x2fa1db52d322L;
      long nestedToken = token ^ 0L;
      String[] keys = getKeys();
      boolean matches = entity instanceof ActionSource;
      // Each block records the next type test in matches, and the following block acts on it; so
      // when a block is skipped, the pending test is carried to the next block that runs.
      if (keys == null) {
        if (matches) {
          return (ResolvedTarget) ArgPacker.resolveField(6129189332565648581L, token).get(null);
        }
        matches = entity instanceof LicenseView;
      }
      // With non-null keys every guarded block is skipped, matches keeps the ActionSource test,
      // and only an ActionSource entity reaches the lookup at the end; any other entity returns
      // null.
      if (token >= 0L && keys == null) {
        if (matches) {
          return (ResolvedTarget) ArgPacker.resolveField(6035146651080407905L, token).get(null);
        }
        matches = entity instanceof FeedbackItem;
      }
      if (token >= 0L && keys == null) {
        if (matches) {
          return (ResolvedTarget) ArgPacker.resolveField(6035267768414855972L, token).get(null);
        }
        matches = entity instanceof ActionContext;
      }
      if (token >= 0L && keys == null) {
        if (matches) {
          return (ResolvedTarget) ArgPacker.resolveField(6035267768414855972L, token).get(null);
        }
        matches = entity instanceof SessionCallback;
      }
      if (token >= 0L && keys == null) {
        if (matches) {
          return (ResolvedTarget) ArgPacker.resolveField(6129155748101334836L, token).get(null);
        }
        matches = entity instanceof CollabSession;
      }
      // These four blocks need a strictly positive token; with token 0 they are skipped, so the
      // CollabSession test still pending reaches the ItemList branch below and a CollabSession
      // entity takes the list lookup.
      if (token > 0L && keys == null) {
        if (matches) {
          return (ResolvedTarget) ArgPacker.resolveField(6035237262518381516L, token).get(null);
        }
        matches = entity instanceof CommandHandler;
      }
      if (token > 0L && keys == null) {
        if (matches) {
          return (ResolvedTarget) ArgPacker.resolveField(6129279828755727394L, token).get(null);
        }
        matches = entity instanceof PropertyTarget;
      }
      if (token > 0L && keys == null) {
        if (matches) {
          return (ResolvedTarget) ArgPacker.resolveField(5934325657841687335L, token).get(null);
        }
        matches = entity instanceof DataSource;
      }
      if (token > 0L && keys == null) {
        if (matches) {
          return (ResolvedTarget) ArgPacker.resolveField(5934325657841687335L, token).get(null);
        }
        matches = entity instanceof ItemList;
      }
      if (token >= 0L && keys == null) {
        if (matches) {
          // resolve the entity that the list points to
          Object[] lookupArguments = ArgPacker.packArgs(
            ArgPacker.resolveField(6014638512184484962L, token).get(null), lookupToken);
          // All three child lookups invoke the same resolved method on the entity and differ only
          // in the static field packed as the first argument.
          Method lookup = ArgPacker.resolveMethod(6025491698383358890L, token);
          Object child;
          try {
            child = lookup.invoke(entity, lookupArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The child is cast to Bindable before packing, so a child of another type raises
          // ClassCastException rather than reaching the resolve call.
          Object[] resolveArguments = ArgPacker.packArgs(nestedToken, (Bindable) child);
          Method resolve = ArgPacker.resolveMethod(6149761567557723040L, token);
          try {
            return (ResolvedTarget) resolve.invoke(null, resolveArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        matches = entity instanceof ActionHolder;
      }
      if (keys == null) {
        if (matches) {
          // resolve the entity that the holder points to
          Object[] lookupArguments = ArgPacker.packArgs(
            ArgPacker.resolveField(5963486897213322580L, token).get(null), lookupToken);
          Method lookup = ArgPacker.resolveMethod(6025491698383358890L, token);
          Object child;
          try {
            child = lookup.invoke(entity, lookupArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] resolveArguments = ArgPacker.packArgs(nestedToken, (Bindable) child);
          Method resolve = ArgPacker.resolveMethod(6149761567557723040L, token);
          try {
            return (ResolvedTarget) resolve.invoke(null, resolveArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // For a zero or negative token the entity itself is returned once the holder test fails,
        // so the ComponentModel test never runs for such tokens.
        if (token <= 0L) {
          return (ResolvedTarget) (Object) entity;
        }
        matches = entity instanceof ComponentModel;
      }
      // Also reached by a null entity with a positive token and null keys: every instanceof test
      // is false, so the result is null.
      if (!matches) {
        return null;
      }
      // resolve the entity that the component model points to
      Object[] lookupArguments = ArgPacker.packArgs(
        ArgPacker.resolveField(6012229367324539388L, token).get(null), lookupToken);
      Method lookup = ArgPacker.resolveMethod(6025491698383358890L, token);
      Object child;
      try {
        child = lookup.invoke(entity, lookupArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object nested = (Bindable) child;
      Object[] resolveArguments = ArgPacker.packArgs(nestedToken, nested);
      Method resolve = ArgPacker.resolveMethod(6149761567557723040L, token);
      try {
        return (ResolvedTarget) resolve.invoke(null, resolveArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void setRemoteValue(RemoteKey key, Object value, long token) {
    try {
      long nextToken = token ^ 0L;
      Object target = ArgPacker.resolveField(667827572269435213L, token).get(this);
      // The packing order key, value, token must match the resolved method's parameter order,
      // since Method.invoke rejects mismatched argument types with IllegalArgumentException.
      Object[] arguments = ArgPacker.packArgs(key, value, nextToken);
      Method method = ArgPacker.resolveMethod(1130874443834548530L, token);
      try {
        method.invoke(target, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public Object getRemoteValue(RemoteKey key, long token) {
    try {
      long nextToken = token ^ 0L;
      // Returns whatever the resolved method returns, with no cast, so the value's type depends
      // entirely on the delegate.
      Object target = ArgPacker.resolveField(-8771336715034868148L, token).get(this);
      Object[] arguments = ArgPacker.packArgs(key, nextToken);
      Method method = ArgPacker.resolveMethod(-9170182716587091832L, token);
      try {
        return method.invoke(target, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public BindingHandle applyWithFunction(RemoteKey targetKey, RemoteKey sourceKey, Function function, long token) {
    try {
      long nextToken = token ^ 0L;
      // Packs the target key, source key, mapping function and token in that order and returns the
      // delegate's BindingHandle.
      Object target = ArgPacker.resolveField(-535502863076607848L, token).get(this);
      Object[] arguments = ArgPacker.packArgs(targetKey, sourceKey, function, nextToken);
      Method method = ArgPacker.resolveMethod(-506882051225413140L, token);
      try {
        return (BindingHandle) method.invoke(target, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public BindingHandle combineWithFunction(RemoteKey targetKey, RemoteKey sourceKey1, RemoteKey sourceKey2, BiFunction function, long token) {
    try {
      long nextToken = token ^ 0L;
      Object target = ArgPacker.resolveField(5149761568464078718L, token).get(this);
      // Builds the argument array with ArgPacker.pack instead of packArgs, in the order target
      // key, both source keys, function, token.
      Object[] arguments = ArgPacker.pack(targetKey, sourceKey1, sourceKey2, function, nextToken);
      Method method = ArgPacker.resolveMethod(5121107077147986518L, token);
      try {
        return (BindingHandle) method.invoke(target, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public BindingHandle subscribe(RemoteKey key, long token, Consumer consumer) {
    try {
      long nextToken = token ^ 0L;
      Object target = ArgPacker.resolveField(993305912040082881L, token).get(this);
      // Here the token sits between the key and the consumer, matching the parameter order of this
      // override rather than the other forwarding methods.
      Object[] arguments = ArgPacker.packArgs(key, nextToken, consumer);
      Method method = ArgPacker.resolveMethod(806801760049051159L, token);
      try {
        return (BindingHandle) method.invoke(target, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public BindingHandle subscribeWith(RemoteKey sourceKey, RemoteKey targetKey, long token, Consumer consumer) {
    try {
      long nextToken = token ^ 0L;
      Object target = ArgPacker.resolveField(5772994525686501396L, token).get(this);
      // Two keys precede the token and the consumer comes last, so the argument array mirrors
      // subscribeWith's own signature.
      Object[] arguments = ArgPacker.packArgs(sourceKey, targetKey, nextToken, consumer);
      Method method = ArgPacker.resolveMethod(6204302930513180317L, token);
      try {
        return (BindingHandle) method.invoke(target, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Always ends by throwing IllegalStateException whose message is a decoded format string filled
   * with two arguments; the second argument is chosen by id only while keys are null.
   */
  private static void fail(int id) {
    long salt = 13067843092784L;
    String[] keys = getKeys();
    String message;
    Object[] arguments;
    // Each decodeString call passes the low 32 bits of salt, which must pair with the given index
    // and seed for the right table entry to be selected.
    message = decodeString(-1742313510 + -(char) -4036, 1742444580 - (char) -3458, (int) salt);
    arguments = new Object[2];
    arguments[0] = decodeString(-1742313510 + -(char) -4037, 1742313510 + (char) -5519, (int) salt);
    // With non-null keys the second argument stays null, and String.format renders it as the text
    // null.
    if (keys == null) {
      switch (id) {
        case 1:
          arguments[1] = decodeString(-1742313510 + -(char) -4035, -1742444580 - -(char) -594, (int) salt);
          break;
        default:
          arguments[1] = decodeString(-1742313510 + -(char) -4034, 1742444580 - (char) -15908, (int) salt);
      }
    }

    throw new IllegalStateException(String.format(message, arguments));
  }

  /**
   * Replaces the single static array shared by every instance; null enables the keys == null
   * branches in resolveTarget and fail, while any non-null array changes currentActionEvent and
   * resolveTarget as described there.
   */
  public static void setKeys(String[] keys) {
    sharedKeys = keys;
  }

  public static String[] getKeys() {
    return sharedKeys;
  }

  /**
   * Starts as null, since the static initializer calls setKeys(null) before any other use.
   */
  private static String[] sharedKeys;

  /**
   * Filled once by the static initializer; decodeString reads an entry the first time it is asked
   * for that index.
   */
  private static final String[] ENCODED_STRINGS;

  /**
   * Same length as the encoded table; a null slot means the entry has not been decoded yet.
   */
  private static final String[] DECODED_STRINGS;

  // decodes one of the encoded strings on first use and caches it
  private static String decodeString(int index, int seed, int salt) {
    // The id is masked to 16 bits but must still fall below the table length, otherwise the array
    // access throws ArrayIndexOutOfBoundsException.
    int id = (index ^ salt ^ 0x36AE) & 65535;
    // Decoding happens once per entry and later calls return the cached string; concurrent first
    // calls would each decode and store the same result.
    if (null == DECODED_STRINGS[id]) {
      char[] chars = ENCODED_STRINGS[id].toCharArray();
      int key;
      // The low 8 bits of the first character select a byte from the fixed table, and a value of
      // 255, which has no case, takes the default.
      switch (chars[0] & 255) {
        case 0: key = 117; break; case 1: key = 118; break; case 2: key = 193; break;
        case 3: key = 223; break; case 4: key = 11; break; case 5: key = 21; break;
        case 6: key = 246; break; case 7: key = 105; break; case 8: key = 195; break;
        case 9: key = 12; break; case 10: key = 199; break; case 11: key = 54; break;
        case 12: key = 128; break; case 13: key = 176; break; case 14: key = 8; break;
        case 15: key = 202; break; case 16: key = 217; break; case 17: key = 149; break;
        case 18: key = 249; break; case 19: key = 245; break; case 20: key = 241; break;
        case 21: key = 131; break; case 22: key = 215; break; case 23: key = 7; break;
        case 24: key = 166; break; case 25: key = 32; break; case 26: key = 81; break;
        case 27: key = 62; break; case 28: key = 197; break; case 29: key = 71; break;
        case 30: key = 55; break; case 31: key = 89; break; case 32: key = 84; break;
        case 33: key = 167; break; case 34: key = 73; break; case 35: key = 208; break;
        case 36: key = 85; break; case 37: key = 226; break; case 38: key = 154; break;
        case 39: key = 9; break; case 40: key = 253; break; case 41: key = 49; break;
        case 42: key = 236; break; case 43: key = 157; break; case 44: key = 121; break;
        case 45: key = 137; break; case 46: key = 190; break; case 47: key = 216; break;
        case 48: key = 182; break; case 49: key = 1; break; case 50: key = 214; break;
        case 51: key = 230; break; case 52: key = 5; break; case 53: key = 198; break;
        case 54: key = 24; break; case 55: key = 82; break; case 56: key = 207; break;
        case 57: key = 194; break; case 58: key = 235; break; case 59: key = 147; break;
        case 60: key = 58; break; case 61: key = 211; break; case 62: key = 115; break;
        case 63: key = 35; break; case 64: key = 183; break; case 65: key = 2; break;
        case 66: key = 50; break; case 67: key = 155; break; case 68: key = 169; break;
        case 69: key = 57; break; case 70: key = 107; break; case 71: key = 28; break;
        case 72: key = 30; break; case 73: key = 141; break; case 74: key = 227; break;
        case 75: key = 103; break; case 76: key = 74; break; case 77: key = 53; break;
        case 78: key = 203; break; case 79: key = 254; break; case 80: key = 68; break;
        case 81: key = 83; break; case 82: key = 75; break; case 83: key = 185; break;
        case 84: key = 124; break; case 85: key = 27; break; case 86: key = 187; break;
        case 87: key = 168; break; case 88: key = 110; break; case 89: key = 201; break;
        case 90: key = 59; break; case 91: key = 247; break; case 92: key = 251; break;
        case 93: key = 40; break; case 94: key = 94; break; case 95: key = 225; break;
        case 96: key = 18; break; case 97: key = 13; break; case 98: key = 181; break;
        case 99: key = 42; break; case 100: key = 45; break; case 101: key = 47; break;
        case 102: key = 209; break; case 103: key = 116; break; case 104: key = 228; break;
        case 105: key = 126; break; case 106: key = 192; break; case 107: key = 234; break;
        case 108: key = 250; break; case 109: key = 219; break; case 110: key = 161; break;
        case 111: key = 231; break; case 112: key = 22; break; case 113: key = 108; break;
        case 114: key = 98; break; case 115: key = 48; break; case 116: key = 79; break;
        case 117: key = 144; break; case 118: key = 33; break; case 119: key = 165; break;
        case 120: key = 237; break; case 121: key = 44; break; case 122: key = 229; break;
        case 123: key = 143; break; case 124: key = 86; break; case 125: key = 23; break;
        case 126: key = 240; break; case 127: key = 90; break; case 128: key = 100; break;
        case 129: key = 16; break; case 130: key = 66; break; case 131: key = 111; break;
        case 132: key = 80; break; case 133: key = 213; break; case 134: key = 39; break;
        case 135: key = 135; break; case 136: key = 122; break; case 137: key = 142; break;
        case 138: key = 222; break; case 139: key = 129; break; case 140: key = 120; break;
        case 141: key = 156; break; case 142: key = 51; break; case 143: key = 119; break;
        case 144: key = 10; break; case 145: key = 139; break; case 146: key = 19; break;
        case 147: key = 4; break; case 148: key = 177; break; case 149: key = 163; break;
        case 150: key = 238; break; case 151: key = 196; break; case 152: key = 146; break;
        case 153: key = 180; break; case 154: key = 46; break; case 155: key = 78; break;
        case 156: key = 88; break; case 157: key = 145; break; case 158: key = 123; break;
        case 159: key = 102; break; case 160: key = 95; break; case 161: key = 69; break;
        case 162: key = 178; break; case 163: key = 184; break; case 164: key = 31; break;
        case 165: key = 3; break; case 166: key = 179; break; case 167: key = 233; break;
        case 168: key = 61; break; case 169: key = 64; break; case 170: key = 37; break;
        case 171: key = 133; break; case 172: key = 206; break; case 173: key = 220; break;
        case 174: key = 14; break; case 175: key = 164; break; case 176: key = 160; break;
        case 177: key = 232; break; case 178: key = 162; break; case 179: key = 212; break;
        case 180: key = 221; break; case 181: key = 70; break; case 182: key = 152; break;
        case 183: key = 170; break; case 184: key = 136; break; case 185: key = 72; break;
        case 186: key = 15; break; case 187: key = 186; break; case 188: key = 36; break;
        case 189: key = 101; break; case 190: key = 148; break; case 191: key = 153; break;
        case 192: key = 158; break; case 193: key = 150; break; case 194: key = 242; break;
        case 195: key = 114; break; case 196: key = 91; break; case 197: key = 243; break;
        case 198: key = 77; break; case 199: key = 188; break; case 200: key = 205; break;
        case 201: key = 6; break; case 202: key = 60; break; case 203: key = 210; break;
        case 204: key = 113; break; case 205: key = 140; break; case 206: key = 92; break;
        case 207: key = 189; break; case 208: key = 132; break; case 209: key = 104; break;
        case 210: key = 96; break; case 211: key = 43; break; case 212: key = 252; break;
        case 213: key = 112; break; case 214: key = 125; break; case 215: key = 171; break;
        case 216: key = 76; break; case 217: key = 175; break; case 218: key = 174; break;
        case 219: key = 204; break; case 220: key = 29; break; case 221: key = 52; break;
        case 222: key = 0; break; case 223: key = 134; break; case 224: key = 87; break;
        case 225: key = 127; break; case 226: key = 63; break; case 227: key = 239; break;
        case 228: key = 172; break; case 229: key = 97; break; case 230: key = 244; break;
        case 231: key = 56; break; case 232: key = 255; break; case 233: key = 248; break;
        case 234: key = 41; break; case 235: key = 200; break; case 236: key = 38; break;
        case 237: key = 99; break; case 238: key = 130; break; case 239: key = 109; break;
        case 240: key = 218; break; case 241: key = 34; break; case 242: key = 25; break;
        case 243: key = 67; break; case 244: key = 65; break; case 245: key = 159; break;
        case 246: key = 17; break; case 247: key = 106; break; case 248: key = 151; break;
        case 249: key = 93; break; case 250: key = 26; break; case 251: key = 20; break;
        case 252: key = 138; break; case 253: key = 191; break; case 254: key = 173; break;
        default: key = 224;
      }

      // The two lane keys come from the low and second bytes of seed XOR salt, each reduced by the
      // table byte and wrapped into 0 to 255; a byte of 10 with a table byte of 20 gives 10 - 20 +
      // 256 = 246.
      int k1 = (seed ^ salt) & 255;
      k1 -= key;
      if (k1 < 0) {
        k1 += 256;
      }
      int k2 = ((seed ^ salt) & 65535) >>> 8;
      k2 -= key;
      if (k2 < 0) {
        k2 += 256;
      }
      // Even positions use k1 and odd positions k2; after each character its lane key is rotated
      // right by 3 within 8 bits, so 1 becomes 32, and then XORed with the decoded character,
      // making each result depend on every earlier character in that lane.
      for (int i = 0; i < chars.length; i++) {
        if (0 == i % 2) {
          chars[i] = (char) (chars[i] ^ k1);
          k1 = ((k1 >>> 3 | k1 << 5) ^ chars[i]) & 255;
        } else {
          chars[i] = (char) (chars[i] ^ k2);
          k2 = ((k2 >>> 3 | k2 << 5) ^ chars[i]) & 255;
        }
      }
      // Interning lets equal decoded strings share one instance.
      DECODED_STRINGS[id] = new String(chars).intern();
    }
    return DECODED_STRINGS[id];
  }

  // rethrows checked exceptions without declaring them
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Generic erasure turns this cast into a no-op, so any throwable, checked or not, leaves
    // unwrapped; the declared return type only lets callers write throw sneakyThrow(thrown) so the
    // compiler accepts that the method ends there.
    throw (T) thrown;
  }

  static {
    // Four slots, matching the size of DECODED_STRINGS allocated at the end of the initializer.
    String[] decoded = new String[4];
    int count = 0;
    String data = "";
    int dataLength = ""
      .length();
    char chunkLength = '*';
    int position = -1;
    // Clears the shared keys before any method can read them, which selects the keys == null paths
    // by default.
    setKeys(null);
    int mask = 81;
    boolean secondPart = false;
    while (true) {
      position++;
      // Position is advanced past a length character before each chunk is taken; the first chunk's
      // length comes from chunkLength, and later lengths are read from the data.
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int key;
        // The XOR key cycles with period 7 over each chunk and is combined with the block's mask,
        // 81 for the first block and 85 for the second.
        switch (index % 7) {
          case 0: key = 121; break;
          case 1: key = 41; break;
          case 2: key = 40; break;
          case 3: key = 106; break;
          case 4: key = 84; break;
          case 5: key = 28; break;
          default: key = 39;
        }
        chars[index] = (char) (chars[index] ^ (mask ^ key));
        index++;
      } while (index < chars.length);
      decoded[count++] = new String(chars).intern();
      // If data remains after this chunk, the character at the new position gives the next chunk's
      // length and the loop continues.
      if ((position += chunkLength) < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      // The loop ends only after the second block is used up, so chunks from both blocks land in
      // decoded in order.
      if (secondPart) {
        break;
      }
      // continue with the second encoded block
      data = "";
      dataLength = ""
        .length();
      chunkLength = '\t';
      position = -1;
      mask = 85;
      secondPart = true;
    }
    // Publishes the decoded chunks as the encoded table that decodeString works from, together
    // with an empty cache of the same size.
    ENCODED_STRINGS = decoded;
    DECODED_STRINGS = new String[4];
  }
}
