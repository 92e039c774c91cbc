/*
 * Stores a value and a list of listeners for each property, and passes changes between properties.
 * notifyValue replaces the stored wrapper and, unless a reflected equality check reports the value
 * unchanged, hands the raw value to each consumer registered for that property. addListener
 * registers a consumer, replays any current value to it, and returns a handle that removes it
 * again. bindListeners, mapBinding and combineBindings register lambdas on source properties;
 * these lambdas read the other property's current value and either report a Pair or write a
 * derived value to a target property. Calls into the maps and between these methods go through
 * ArgPacker lookups keyed by long numbers, and each overridden method rethrows any Throwable
 * unchanged through sneakyThrow.
 */
package com.intellij.ide.remote.session;

import com.intellij.ide.consent.ProxyFactory;
import com.intellij.openapi.util.Pair;
import com.jetbrains.codeWithMe.model.ArgPacker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

// Fields and methods are resolved through ReflectionHelper by keyed lookups.
public class ObservableBindings implements Bindable{
  /**
   * Collaborator supplied at construction; the constructor rejects null before this field is
   * assigned.
   */
  @NotNull
  private final ProxyFactory context;

  /**
   * Maps each property key to the consumers registered for it.
   */
  private final Map<PropertyKey<?>, List<Consumer<?>>> listeners = new HashMap<>();
  /**
   * Holds the most recent PropertyValue wrapper stored for each property key.
   */
  private final Map<PropertyKey<?>, PropertyValue<?>> bindings = new HashMap<>();

  /**
   * Shared static switch read through getFlag. The static initializer resets it to 0 before
   * building the string table.
   */
  private static int flag;
  /**
   * Filled by the static initializer with one interned, XOR-processed string per encoded part.
   * decodeString reads these as raw input, one slot at a time.
   */
  private static final String[] encodedStrings;
  /**
   * Lazy cache parallel to encodedStrings. A slot stays null until decodeString first computes it
   * and then serves that interned result.
   */
  private static final String[] decodedStrings;

  static {
    // Splits each encoded blob into parts. The char just before each part gives that part's
    // length, and the position then moves past the part. There are seven result slots, so the two
    // blobs together can yield at most seven parts before the array overflows.
    String[] decoded = new String[7];
    int count = 0;
    String blob = "";
    int blobLength = ""
        .length();
    // Length of the first part. Every later length is read from the blob itself at the position
    // just after the previous part.
    char partLength = '>';
    // Starts at -1 so that the loop's pre-increment lands on 0 for the first part. For later
    // parts, the same increment steps over the length char.
    int position = -1;
    setFlag(0);
    // Base key for the first blob. Each char is XORed with this key combined with a mask chosen by
    // the char's index within the part.
    int xorKey = 21;
    boolean secondBlob = false;
    while (true) {
      position++;
      // substring takes exactly partLength chars starting at the current position, so a length
      // char that points past the end of the blob raises an exception here.
      char[] chars = blob.substring(position, position + partLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // Seven-entry mask cycle keyed by index modulo 7. Index 0 uses 109, index 7 wraps back to
        // 109, and index 8 uses 120.
        switch (index % 7) {
          case 0:
            mask = 109;
            break;
          case 1:
            mask = 120;
            break;
          case 2:
            mask = 74;
            break;
          case 3:
            mask = 34;
            break;
          case 4:
            mask = 60;
            break;
          case 5:
            mask = 21;
            break;
          default:
            mask = 95;
            break;
        }
        // XOR with the same (xorKey ^ mask) pair is its own inverse, so applying this step twice
        // restores the input char.
        chars[index] = (char) (chars[index] ^ (xorKey ^ mask));
        index++;
      } while (index < chars.length);
      // Each processed part takes the next slot in order and is interned, so equal texts share one
      // instance.
      decoded[count++] = new String(chars).intern();
      // More input remains: the char at the new position becomes the next part's length, and the
      // loop runs again.
      if ((position += partLength) < blobLength) {
        partLength = blob.charAt(position);
        continue;
      }
      // Ends the loop once the second blob is used up. After the first blob, the state below
      // restarts the loop on the second one.
      if (secondBlob) {
        break;
      }
      // continue with the second encoded block
      blob = "";
      blobLength = ""
          .length();
      partLength = '\t';
      position = -1;
      // The second blob has its own base key and its own first-part length. The mask cycle above
      // is unchanged.
      xorKey = 68;
      secondBlob = true;
    }
    // decodedStrings starts with seven empty slots, matching encodedStrings, and decodeString
    // fills them on demand.
    encodedStrings = decoded;
    decodedStrings = new String[7];
  }

  /**
   * A null context goes to reportNotNullViolation with index 0, the argument case. That call
   * throws before the field is assigned.
   */
  public ObservableBindings(long key, @NotNull ProxyFactory context) {
    if (context == null) {
      reportNotNullViolation(0);
    }
    this.context = context;
  }

  /**
   * Reads a field, resolved from the given key, off this instance and returns it cast to
   * ProxyFactory.
   */
  @Override
  @NotNull
  public ProxyFactory getSession(long key) {
    try {
      ProxyFactory session = (ProxyFactory) ArgPacker.resolveField(-6026780588981043512L, key).get(this);
      // With a non-negative key, a null result triggers a reflected static call whose single
      // argument is 1, the index reportNotNullViolation treats as a return-value violation. A
      // negative key skips this check entirely.
      if (key >= 0L && session == null) {
        Object[] reportArgs = ArgPacker.packArgs(1);
        Method report = ArgPacker.resolveMethod(-6026684297970907786L, key);
        try {
          report.invoke(null, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return session;
    } catch (Throwable thrown) {
      // sneakyThrow lets checked exceptions leave this method unchanged, even though its signature
      // declares none.
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public BindingHandle addListener(PropertyKey property, long key, Consumer consumer) {
    try {
      // First step: a reflected call on the resolved map receives the property and a factory that
      // builds a fresh CopyOnWriteArrayList. Its result is the list that the consumer is then
      // added to.
      Object listenerMap = ArgPacker.resolveField(740791286659716577L, key).get(this);
      // CopyOnWriteArrayList copies its array on each add and remove. A notification already
      // iterating the list therefore keeps its snapshot if a listener registers or unregisters
      // during delivery.
      Object[] computeArgs = ArgPacker.packArgs(property, (Function<PropertyKey, List>) absent -> new CopyOnWriteArrayList<>());
      Method compute = ArgPacker.resolveMethod(740527070276322327L, key);
      Object computed;
      try {
        computed = compute.invoke(listenerMap, computeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // This same list object is captured by the returned handle, so the removal targets the list
      // the consumer actually joined.
      List list = (List) computed;
      Object[] addArgs = ArgPacker.packArgs(consumer);
      Method add = ArgPacker.resolveMethod(647018033154532060L, key);
      try {
        add.invoke(list, addArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Second step: looks up the property's current wrapper so the new consumer can receive the
      // value that is already set.
      Object bindingMap = ArgPacker.resolveField(740322187524274436L, key).get(this);
      Object[] getArgs = ArgPacker.packArgs(property);
      Method get = ArgPacker.resolveMethod(591755850882020904L, key);
      Object found;
      try {
        found = get.invoke(bindingMap, getArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A property that was never stored gives null here, and the replay below is then skipped.
      PropertyValue current = (PropertyValue) found;
      // Replay happens only when the key is non-negative and a wrapper exists. The consumer
      // receives the wrapper's inner value, read through a reflected field, not the wrapper
      // itself.
      if (key >= 0L && current != null) {
        Object[] acceptArgs = ArgPacker.packArgs(ArgPacker.resolveField(740404530247640033L,
            key).get(current));
        Method accept = ArgPacker.resolveMethod(585875723885909035L, key);
        try {
          accept.invoke(consumer, acceptArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Disposing the handle removes this consumer from the captured list. The handle resolves its
      // method with a fixed key of its own, not the caller's key.
      return () -> {
        try {
          long handleKey = 67842879854276L;
          Object[] removeArgs = ArgPacker.packArgs(consumer);
          Method remove = ArgPacker.resolveMethod(1499460117895229558L, handleKey);
          try {
            remove.invoke(list, removeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      };
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Reports a Pair of both properties' values each time a value is delivered for either one. Each
   * lambda fetches the other property's current value by a reflected call on this instance, so the
   * Pair is ordered (first, second) whichever property fired.
   */
  @Override
  public BindingHandle bindListeners(PropertyKey first, PropertyKey second, long key, Consumer consumer) {
    try {
      // Derived key that both registrations below share.
      long listenerKey = key ^ 0x2599e1a05dd5L;
      // Fires for the first property. The delivered value becomes the Pair's first element, and
      // the second is fetched fresh.
      Consumer onFirst = firstValue -> {
        try {
          long lambdaKey = 95562500783706L;
          Object[] valueArgs = ArgPacker.packArgs(second, lambdaKey ^ 0x60425d333c82L);
          Method getValue = ArgPacker.resolveMethod(-4893968997266061277L, lambdaKey);
          Object secondValue;
          try {
            secondValue = getValue.invoke(this, valueArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Example: first delivers "a" while second holds "b"; the consumer receives Pair("a",
          // "b").
          Object[] acceptArgs = ArgPacker.packArgs(new Pair(firstValue, secondValue));
          Method accept = ArgPacker.resolveMethod(-4670778911980969180L, lambdaKey);
          try {
            accept.invoke(consumer, acceptArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      };
      // Mirror of onFirst: the delivered value fills the Pair's second slot, and the first is
      // fetched fresh.
      Consumer onSecond = secondValue -> {
        try {
          long lambdaKey = 75429480651742L;
          Object[] valueArgs = ArgPacker.packArgs(first, lambdaKey ^ 0x7231f6bcd906L);
          Method getValue = ArgPacker.resolveMethod(6453996176661376423L, lambdaKey);
          Object firstValue;
          try {
            firstValue = getValue.invoke(this, valueArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] acceptArgs = ArgPacker.packArgs(new Pair(firstValue, secondValue));
          Method accept = ArgPacker.resolveMethod(6533066233358763680L, lambdaKey);
          try {
            accept.invoke(consumer, acceptArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      };
      // Registers onFirst on first, then onSecond on second, through the same resolved method
      // invoked on this instance.
      Object[] firstArgs = ArgPacker.packArgs(first, listenerKey, onFirst);
      Method addFirst = ArgPacker.resolveMethod(6253506627167281577L, key);
      BindingHandle firstHandle;
      try {
        firstHandle = (BindingHandle) addFirst.invoke(this, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondArgs = ArgPacker.packArgs(second, listenerKey, onSecond);
      Method addSecond = ArgPacker.resolveMethod(6253506627167281577L, key);
      BindingHandle secondHandle;
      try {
        secondHandle = (BindingHandle) addSecond.invoke(this, secondArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The combined handle disposes the first registration before the second, calling the
      // no-argument method resolved for each handle.
      return () -> {
        try {
          long handleKey = 20298285302176L;
          Object[] firstDisposeArgs = ArgPacker.noArgs();
          Method disposeFirst = ArgPacker.resolveMethod(-4416589108297059899L, handleKey);
          try {
            disposeFirst.invoke(firstHandle, firstDisposeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] secondDisposeArgs = ArgPacker.noArgs();
          Method disposeSecond = ArgPacker.resolveMethod(-4416589108297059899L, handleKey);
          try {
            disposeSecond.invoke(secondHandle, secondDisposeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      };
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * keyFlag is read once at the start. When it is 0, both the unchanged-value check and the
   * listener lookup are skipped.
   */
  @Override
  public void notifyValue(PropertyKey property, Object value, long key) {
    try {
      int keyFlag = PropertyKey.getFlag();
      // The new value is wrapped and stored before any comparison, so the stored wrapper is
      // replaced even when the value turns out to be unchanged. The reflected put returns the
      // wrapper it displaced, or null for a first store.
      Object bindingMap = ArgPacker.resolveField(1065753108436254088L, key).get(this);
      Object[] putArgs = ArgPacker.packArgs(property, new PropertyValue(value));
      Method put = ArgPacker.resolveMethod(905119850481133230L, key);
      Object replaced;
      try {
        replaced = put.invoke(bindingMap, putArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      PropertyValue previous = (PropertyValue) replaced;
      Object current = previous;
      if (keyFlag != 0) {
        // Only an existing previous wrapper is compared. Its inner value and the new value go to a
        // reflected static two-argument check, and a true result ends the call without notifying
        // anyone. Example: storing 5 over a stored 5 returns here if the check reports them equal,
        // while storing 6 falls through.
        if (previous != null) {
          current = ArgPacker.resolveField(1065671039547418477L, key).get(previous);
          Object[] equalsArgs = ArgPacker.packArgs(current, value);
          Method equals = ArgPacker.resolveMethod(895543346275816733L, key);
          boolean unchanged;
          try {
            unchanged = (Boolean) equals.invoke(null, equalsArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (unchanged) {
            return;
          }
        }
        // The lookup passes a list from a reflected static no-argument call as its fallback. A
        // property with no consumers then yields that list instead of null, so the iteration below
        // needs no null check.
        Object listenerMap = ArgPacker.resolveField(1066128347239256429L, key).get(this);
        Object[] emptyArgs = ArgPacker.noArgs();
        Method emptyList = ArgPacker.resolveMethod(899268406656660299L, key);
        Object fallback;
        try {
          fallback = emptyList.invoke(null, emptyArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] lookupArgs = ArgPacker.packArgs(property, fallback);
        Method lookup = ArgPacker.resolveMethod(1065941876428243070L, key);
        try {
          current = lookup.invoke(listenerMap, lookupArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      ((List) current).forEach((Consumer<Consumer>) listener -> {
        try {
          long lambdaKey = 15782862605013L;
          Object[] acceptArgs = ArgPacker.packArgs(value);
          Method accept = ArgPacker.resolveMethod(5449733647269615531L, lambdaKey);
          try {
            accept.invoke(listener, acceptArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Unwraps the stored value in three reflected steps: a static call on the wrapper, then a map
   * with PropertyValue::getValue, then a final call with null as the fallback result.
   */
  @Override
  public Object getValue(PropertyKey property, long key) {
    try {
      Object bindingMap = ArgPacker.resolveField(-9094110325945798007L, key).get(this);
      Object[] getArgs = ArgPacker.packArgs(property);
      Method get = ArgPacker.resolveMethod(-8954480955374666331L, key);
      Object found;
      try {
        found = get.invoke(bindingMap, getArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The cast leaves a missing entry as null, so an unset property reaches the static wrap step
      // as null rather than failing here.
      Object[] wrapArgs = ArgPacker.packArgs((PropertyValue) found);
      Method wrap = ArgPacker.resolveMethod(-9183038249273913408L, key);
      Object wrapped;
      try {
        wrapped = wrap.invoke(null, wrapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] mapArgs = ArgPacker.packArgs((Function<PropertyValue<Object>, Object>) PropertyValue::getValue);
      Method map = ArgPacker.resolveMethod(-9182952862364364154L, key);
      Object mapped;
      try {
        mapped = map.invoke(wrapped, mapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The null argument is the fallback handed to the final call, for the case where no wrapper
      // was found.
      Object[] orElseArgs = ArgPacker.packArgs(null);
      Method orElse = ArgPacker.resolveMethod(-9093837308625073872L, key);
      try {
        return orElse.invoke(mapped, orElseArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Each value delivered for source is passed through function, and the result is written to
   * target by a reflected call on this instance. That call receives target, the result and a key
   * derived inside the lambda.
   */
  @Override
  public BindingHandle mapBinding(PropertyKey target, PropertyKey source, Function function, long key) {
    try {
      // The listener is registered through a reflected call on this instance, with source, a key
      // derived from the caller's key, and the lambda. The handle from that call is returned
      // unchanged, so disposing it detaches only this source listener.
      Object[] listenArgs = ArgPacker.packArgs(source, key ^ 0x6c8d6e6cf559L, (Consumer<Object>) sourceValue -> {
        try {
          // The lambda resolves its methods with its own fixed key, and derives the key for the
          // write from it, rather than using the caller's key.
          long lambdaKey = 116242860131278L;
          long setKey = lambdaKey ^ 0x350a34edce17L;
          Object[] applyArgs = ArgPacker.packArgs(sourceValue);
          Method apply = ArgPacker.resolveMethod(-4432111825756419904L, lambdaKey);
          Object mappedValue;
          try {
            mappedValue = apply.invoke(function, applyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] setArgs = ArgPacker.packArgs(target, mappedValue, setKey);
          Method set = ArgPacker.resolveMethod(-4467876288405503498L, lambdaKey);
          try {
            set.invoke(this, setArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      Method listen = ArgPacker.resolveMethod(-124796555787515611L, key);
      try {
        return (BindingHandle) listen.invoke(this, listenArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Writes biFunction(firstValue, secondValue) to target whenever either source delivers a value.
   * Each lambda fetches the other source's current value, so the function always receives its
   * arguments in (first, second) order. Example: if first holds 2 and second delivers 3, onSecond
   * reads 2 and writes biFunction(2, 3).
   */
  @Override
  public BindingHandle combineBindings(PropertyKey target, PropertyKey first, PropertyKey second, BiFunction biFunction, long key) {
    try {
      // Derived key shared by both registrations below.
      long listenerKey = key ^ 0x4eaa7e334abfL;
      // Fires for first: the delivered value is combined with second's current value.
      Consumer onFirst = firstValue -> {
        try {
          long lambdaKey = 126577869507224L;
          long getKey = lambdaKey ^ 0x45b489284840L;
          long setKey = lambdaKey ^ 0x2fade67dc741L;
          Object[] valueArgs = ArgPacker.packArgs(second, getKey);
          Method getValue = ArgPacker.resolveMethod(-3974702826609312543L, lambdaKey);
          Object secondValue;
          try {
            secondValue = getValue.invoke(this, valueArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] applyArgs = ArgPacker.packArgs(firstValue, secondValue);
          Method apply = ArgPacker.resolveMethod(-3923716252703105021L, lambdaKey);
          Object combined;
          try {
            combined = apply.invoke(biFunction, applyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] setArgs = ArgPacker.packArgs(target, combined, setKey);
          Method set = ArgPacker.resolveMethod(-3987672935155169120L, lambdaKey);
          try {
            set.invoke(this, setArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      };
      // Fires for second: the delivered value is combined with first's current value, which is
      // fetched fresh.
      Consumer onSecond = secondValue -> {
        try {
          long lambdaKey = 123482045452860L;
          long getKey = lambdaKey ^ 0x46e5daae10e4L;
          long setKey = lambdaKey ^ 0x2cfcb5fb9fe5L;
          Object[] valueArgs = ArgPacker.packArgs(first, getKey);
          Method getValue = ArgPacker.resolveMethod(-8038072629771131835L, lambdaKey);
          Object firstValue;
          try {
            firstValue = getValue.invoke(this, valueArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] applyArgs = ArgPacker.packArgs(firstValue, secondValue);
          Method apply = ArgPacker.resolveMethod(-7987086067206309721L, lambdaKey);
          Object combined;
          try {
            combined = apply.invoke(biFunction, applyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] setArgs = ArgPacker.packArgs(target, combined, setKey);
          Method set = ArgPacker.resolveMethod(-8066804798648397820L, lambdaKey);
          try {
            set.invoke(this, setArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      };
      // Registers onFirst on first, then onSecond on second, through the same resolved method.
      Object[] firstArgs = ArgPacker.packArgs(first, listenerKey, onFirst);
      Method addFirst = ArgPacker.resolveMethod(4729483392939751107L, key);
      BindingHandle firstHandle;
      try {
        firstHandle = (BindingHandle) addFirst.invoke(this, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondArgs = ArgPacker.packArgs(second, listenerKey, onSecond);
      Method addSecond = ArgPacker.resolveMethod(4729483392939751107L, key);
      BindingHandle secondHandle;
      try {
        secondHandle = (BindingHandle) addSecond.invoke(this, secondArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Disposes the first registration before the second, matching the order in which they were
      // made.
      return () -> {
        try {
          long handleKey = 135036099871969L;
          Object[] firstDisposeArgs = ArgPacker.noArgs();
          Method disposeFirst = ArgPacker.resolveMethod(-4038471858951146364L, handleKey);
          try {
            disposeFirst.invoke(firstHandle, firstDisposeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] secondDisposeArgs = ArgPacker.noArgs();
          Method disposeSecond = ArgPacker.resolveMethod(-4038471858951146364L, handleKey);
          try {
            disposeSecond.invoke(secondHandle, secondDisposeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      };
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Builds and throws the exception for a violated not-null contract (0: argument, 1: return value).
  private static void reportNotNullViolation(int index) {
    long key = 90685947654257L;
    // keyFlag decides how many format arguments are built. With it set, index 1 gets two slots and
    // any other index gets three.
    int keyFlag = PropertyKey.getFlag();
    String format;
    // Index 1 selects one stored format and every other index another. decodeString receives a
    // slot id and a seed computed from fixed constants, plus the low 32 bits of key.
    if (index == 1) {
      format = decodeString(-2008123470 - 31754, 2008123470 + (char) -20172, (int) key);
    } else {
      format = decodeString(-2008123470 - 31753, 2008123470 + 31097, (int) key);
    }
    int size = index;
    if (keyFlag != 0) {
      if (index == 1) {
        size = 2;
      } else {
        size = 3;
      }
    }
    Object[] formatArgs = new Object[size];
    if (keyFlag != 0) {
      if (index == 1) {
        formatArgs[0] = decodeString(-2008123470 - 31752, 2008123470 + (char) -23422, (int) key);
      } else {
        formatArgs[0] = decodeString(-2008123470 - 31751, -2008123470 + -(char) -5748, (int) key);
      }
    }
    // With keyFlag set, index 1 and the other indices fill slot 1 from different table entries.
    // With keyFlag 0, the non-1 branch overwrites slot 1 with the entry that index 1 uses.
    switch (index) {
      case 1:
        formatArgs[1] = decodeString(-2008123470 - 31750, 2008123470 + 31299, (int) key);
        break;
      default:
        formatArgs[1] = decodeString(-2008123470 - 31749, 2008123470 + (char) -29797, (int) key);
        if (keyFlag == 0) {
          formatArgs[1] = decodeString(-2008123470 - 31750, 2008123470 + 31299, (int) key);
        }
        break;
    }
    // Only the argument case, any index other than 1, fills a third slot.
    if (index != 1) {
      formatArgs[2] = decodeString(-2008123470 - 31747, 2008123470 + (char) -6177, (int) key);
    }
    String message = String.format(format, formatArgs);
    RuntimeException exception;
    // Return-value violations (index 1) raise IllegalStateException, and argument violations raise
    // IllegalArgumentException. Either way the method ends by throwing and never returns normally.
    if (index == 1) {
      exception = new IllegalStateException(message);
    } else {
      exception = new IllegalArgumentException(message);
    }
    throw exception;
  }

  /**
   * Overwrites the value read by getFlag and getFlagDefault. The static initializer calls this
   * with 0 before building the string table.
   */
  public static void setFlag(int flag) {
    ObservableBindings.flag = flag;
  }

  public static int getFlag() {
    return flag;
  }

  /**
   * Maps the flag to a default: 0 gives 37, and any non-zero value gives 0.
   */
  public static int getFlagDefault() {
    int current = getFlag();
    if (current == 0) {
      return 37;
    }
    return 0;
  }

  /**
   * Returns the text for one table slot, computing it on first use. The slot is (id ^ key ^
   * 0xffffcbd8) & 0xffff and must fall within the seven-slot table; later calls for the same slot
   * return the cached string.
   */
  private static String decodeString(int id, int seed, int key) {
    int index = (id ^ key ^ 0xffffcbd8) & 0xffff;
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int shift;
      // The low byte of the encoded first char picks a shift value from this table. The default
      // branch covers 255, the only low-byte value without its own case.
      switch (chars[0] & 0xff) {
        case 0:
          shift = 241;
          break;
        case 1:
          shift = 33;
          break;
        case 2:
          shift = 92;
          break;
        case 3:
          shift = 37;
          break;
        case 4:
          shift = 130;
          break;
        case 5:
          shift = 243;
          break;
        case 6:
          shift = 221;
          break;
        case 7:
          shift = 242;
          break;
        case 8:
          shift = 212;
          break;
        case 9:
          shift = 213;
          break;
        case 10:
          shift = 101;
          break;
        case 11:
          shift = 168;
          break;
        case 12:
          shift = 96;
          break;
        case 13:
          shift = 29;
          break;
        case 14:
          shift = 72;
          break;
        case 15:
          shift = 203;
          break;
        case 16:
          shift = 163;
          break;
        case 17:
          shift = 110;
          break;
        case 18:
          shift = 111;
          break;
        case 19:
          shift = 228;
          break;
        case 20:
          shift = 202;
          break;
        case 21:
          shift = 47;
          break;
        case 22:
          shift = 51;
          break;
        case 23:
          shift = 79;
          break;
        case 24:
          shift = 219;
          break;
        case 25:
          shift = 193;
          break;
        case 26:
          shift = 53;
          break;
        case 27:
          shift = 191;
          break;
        case 28:
          shift = 240;
          break;
        case 29:
          shift = 69;
          break;
        case 30:
          shift = 39;
          break;
        case 31:
          shift = 182;
          break;
        case 32:
          shift = 11;
          break;
        case 33:
          shift = 201;
          break;
        case 34:
          shift = 227;
          break;
        case 35:
          shift = 83;
          break;
        case 36:
          shift = 158;
          break;
        case 37:
          shift = 186;
          break;
        case 38:
          shift = 112;
          break;
        case 39:
          shift = 251;
          break;
        case 40:
          shift = 62;
          break;
        case 41:
          shift = 220;
          break;
        case 42:
          shift = 119;
          break;
        case 43:
          shift = 135;
          break;
        case 44:
          shift = 95;
          break;
        case 45:
          shift = 12;
          break;
        case 46:
          shift = 190;
          break;
        case 47:
          shift = 173;
          break;
        case 48:
          shift = 167;
          break;
        case 49:
          shift = 115;
          break;
        case 50:
          shift = 232;
          break;
        case 51:
          shift = 74;
          break;
        case 52:
          shift = 23;
          break;
        case 53:
          shift = 180;
          break;
        case 54:
          shift = 20;
          break;
        case 55:
          shift = 245;
          break;
        case 56:
          shift = 81;
          break;
        case 57:
          shift = 177;
          break;
        case 58:
          shift = 233;
          break;
        case 59:
          shift = 118;
          break;
        case 60:
          shift = 126;
          break;
        case 61:
          shift = 216;
          break;
        case 62:
          shift = 68;
          break;
        case 63:
          shift = 98;
          break;
        case 64:
          shift = 124;
          break;
        case 65:
          shift = 184;
          break;
        case 66:
          shift = 187;
          break;
        case 67:
          shift = 114;
          break;
        case 68:
          shift = 140;
          break;
        case 69:
          shift = 215;
          break;
        case 70:
          shift = 222;
          break;
        case 71:
          shift = 58;
          break;
        case 72:
          shift = 199;
          break;
        case 73:
          shift = 255;
          break;
        case 74:
          shift = 3;
          break;
        case 75:
          shift = 4;
          break;
        case 76:
          shift = 105;
          break;
        case 77:
          shift = 14;
          break;
        case 78:
          shift = 197;
          break;
        case 79:
          shift = 116;
          break;
        case 80:
          shift = 34;
          break;
        case 81:
          shift = 30;
          break;
        case 82:
          shift = 151;
          break;
        case 83:
          shift = 208;
          break;
        case 84:
          shift = 172;
          break;
        case 85:
          shift = 18;
          break;
        case 86:
          shift = 134;
          break;
        case 87:
          shift = 236;
          break;
        case 88:
          shift = 59;
          break;
        case 89:
          shift = 218;
          break;
        case 90:
          shift = 10;
          break;
        case 91:
          shift = 229;
          break;
        case 92:
          shift = 155;
          break;
        case 93:
          shift = 159;
          break;
        case 94:
          shift = 250;
          break;
        case 95:
          shift = 108;
          break;
        case 96:
          shift = 149;
          break;
        case 97:
          shift = 164;
          break;
        case 98:
          shift = 106;
          break;
        case 99:
          shift = 99;
          break;
        case 100:
          shift = 170;
          break;
        case 101:
          shift = 146;
          break;
        case 102:
          shift = 42;
          break;
        case 103:
          shift = 7;
          break;
        case 104:
          shift = 195;
          break;
        case 105:
          shift = 211;
          break;
        case 106:
          shift = 123;
          break;
        case 107:
          shift = 121;
          break;
        case 108:
          shift = 82;
          break;
        case 109:
          shift = 2;
          break;
        case 110:
          shift = 35;
          break;
        case 111:
          shift = 136;
          break;
        case 112:
          shift = 125;
          break;
        case 113:
          shift = 150;
          break;
        case 114:
          shift = 103;
          break;
        case 115:
          shift = 26;
          break;
        case 116:
          shift = 214;
          break;
        case 117:
          shift = 40;
          break;
        case 118:
          shift = 161;
          break;
        case 119:
          shift = 141;
          break;
        case 120:
          shift = 49;
          break;
        case 121:
          shift = 21;
          break;
        case 122:
          shift = 157;
          break;
        case 123:
          shift = 93;
          break;
        case 124:
          shift = 66;
          break;
        case 125:
          shift = 235;
          break;
        case 126:
          shift = 44;
          break;
        case 127:
          shift = 45;
          break;
        case 128:
          shift = 8;
          break;
        case 129:
          shift = 109;
          break;
        case 130:
          shift = 41;
          break;
        case 131:
          shift = 252;
          break;
        case 132:
          shift = 176;
          break;
        case 133:
          shift = 46;
          break;
        case 134:
          shift = 57;
          break;
        case 135:
          shift = 9;
          break;
        case 136:
          shift = 152;
          break;
        case 137:
          shift = 209;
          break;
        case 138:
          shift = 194;
          break;
        case 139:
          shift = 84;
          break;
        case 140:
          shift = 87;
          break;
        case 141:
          shift = 192;
          break;
        case 142:
          shift = 15;
          break;
        case 143:
          shift = 129;
          break;
        case 144:
          shift = 54;
          break;
        case 145:
          shift = 183;
          break;
        case 146:
          shift = 71;
          break;
        case 147:
          shift = 91;
          break;
        case 148:
          shift = 89;
          break;
        case 149:
          shift = 249;
          break;
        case 150:
          shift = 60;
          break;
        case 151:
          shift = 230;
          break;
        case 152:
          shift = 165;
          break;
        case 153:
          shift = 205;
          break;
        case 154:
          shift = 61;
          break;
        case 155:
          shift = 145;
          break;
        case 156:
          shift = 1;
          break;
        case 157:
          shift = 139;
          break;
        case 158:
          shift = 142;
          break;
        case 159:
          shift = 27;
          break;
        case 160:
          shift = 5;
          break;
        case 161:
          shift = 224;
          break;
        case 162:
          shift = 25;
          break;
        case 163:
          shift = 253;
          break;
        case 164:
          shift = 104;
          break;
        case 165:
          shift = 64;
          break;
        case 166:
          shift = 185;
          break;
        case 167:
          shift = 31;
          break;
        case 168:
          shift = 179;
          break;
        case 169:
          shift = 36;
          break;
        case 170:
          shift = 238;
          break;
        case 171:
          shift = 200;
          break;
        case 172:
          shift = 78;
          break;
        case 173:
          shift = 166;
          break;
        case 174:
          shift = 206;
          break;
        case 175:
          shift = 171;
          break;
        case 176:
          shift = 50;
          break;
        case 177:
          shift = 154;
          break;
        case 178:
          shift = 76;
          break;
        case 179:
          shift = 77;
          break;
        case 180:
          shift = 217;
          break;
        case 181:
          shift = 16;
          break;
        case 182:
          shift = 90;
          break;
        case 183:
          shift = 181;
          break;
        case 184:
          shift = 138;
          break;
        case 185:
          shift = 244;
          break;
        case 186:
          shift = 231;
          break;
        case 187:
          shift = 162;
          break;
        case 188:
          shift = 85;
          break;
        case 189:
          shift = 38;
          break;
        case 190:
          shift = 6;
          break;
        case 191:
          shift = 237;
          break;
        case 192:
          shift = 198;
          break;
        case 193:
          shift = 65;
          break;
        case 194:
          shift = 22;
          break;
        case 195:
          shift = 117;
          break;
        case 196:
          shift = 207;
          break;
        case 197:
          shift = 174;
          break;
        case 198:
          shift = 67;
          break;
        case 199:
          shift = 122;
          break;
        case 200:
          shift = 13;
          break;
        case 201:
          shift = 143;
          break;
        case 202:
          shift = 144;
          break;
        case 203:
          shift = 24;
          break;
        case 204:
          shift = 196;
          break;
        case 205:
          shift = 210;
          break;
        case 206:
          shift = 120;
          break;
        case 207:
          shift = 75;
          break;
        case 208:
          shift = 239;
          break;
        case 209:
          shift = 55;
          break;
        case 210:
          shift = 225;
          break;
        case 211:
          shift = 226;
          break;
        case 212:
          shift = 223;
          break;
        case 213:
          shift = 147;
          break;
        case 214:
          shift = 175;
          break;
        case 215:
          shift = 107;
          break;
        case 216:
          shift = 160;
          break;
        case 217:
          shift = 137;
          break;
        case 218:
          shift = 32;
          break;
        case 219:
          shift = 102;
          break;
        case 220:
          shift = 52;
          break;
        case 221:
          shift = 131;
          break;
        case 222:
          shift = 100;
          break;
        case 223:
          shift = 97;
          break;
        case 224:
          shift = 56;
          break;
        case 225:
          shift = 86;
          break;
        case 226:
          shift = 88;
          break;
        case 227:
          shift = 17;
          break;
        case 228:
          shift = 73;
          break;
        case 229:
          shift = 94;
          break;
        case 230:
          shift = 169;
          break;
        case 231:
          shift = 247;
          break;
        case 232:
          shift = 178;
          break;
        case 233:
          shift = 234;
          break;
        case 234:
          shift = 127;
          break;
        case 235:
          shift = 189;
          break;
        case 236:
          shift = 254;
          break;
        case 237:
          shift = 148;
          break;
        case 238:
          shift = 70;
          break;
        case 239:
          shift = 188;
          break;
        case 240:
          shift = 153;
          break;
        case 241:
          shift = 48;
          break;
        case 242:
          shift = 133;
          break;
        case 243:
          shift = 19;
          break;
        case 244:
          shift = 63;
          break;
        case 245:
          shift = 204;
          break;
        case 246:
          shift = 80;
          break;
        case 247:
          shift = 113;
          break;
        case 248:
          shift = 132;
          break;
        case 249:
          shift = 128;
          break;
        case 250:
          shift = 28;
          break;
        case 251:
          shift = 43;
          break;
        case 252:
          shift = 248;
          break;
        case 253:
          shift = 0;
          break;
        case 254:
          shift = 246;
          break;
        default:
          shift = 156;
          break;
      }
      // Two byte keys come from seed ^ key: the low byte for even positions and the next byte for
      // odd positions. Each is reduced by shift and wrapped into 0..255. Example: a low byte of 10
      // with a shift of 20 gives -10, which becomes 246.
      int mixed = seed ^ key;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Each char is XORed with the key for its parity. That key is then rotated right by 3 within
      // 8 bits and mixed with the char just produced, so each output depends on all earlier chars
      // of the same parity. Example: key 1 rotates to 32 before that XOR.
      for (int j = 0; j < chars.length; j++) {
        if (j % 2 == 0) {
          chars[j] = (char) (chars[j] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[j]) & 0xff;
        } else {
          chars[j] = (char) (chars[j] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[j]) & 0xff;
        }
      }
      // Interning and caching mean every later call for this slot returns the identical String
      // instance.
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  /**
   * The cast to T is unchecked and erased, so the original Throwable is thrown unchanged while the
   * compiler treats it as whatever T callers infer. The RuntimeException return type only lets
   * callers write throw sneakyThrow(...), which ends control flow there.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
