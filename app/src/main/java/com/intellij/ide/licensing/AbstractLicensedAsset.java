/*
 * Holds a license record's name, description, encoded asset and license, and exposes them with a
 * family of boolean status checks through methods that take a 64-bit key either whole or split
 * into short, char and int parts. Most accessors resolve a field or method through ArgPacker from
 * a constant identifier plus that key, invoke it reflectively, and pass a null result to
 * reportNull, which throws. Each status check invokes a char-returning method on this object with
 * an XOR-derived key and compares the result against an expectation chosen from FeatureFlags and
 * the key's sign. reportNull builds its messages from decodeString, which lazily decodes entries
 * prepared by the static initializer and caches them. Checked exceptions from reflective calls
 * escape unwrapped through sneakyThrow.
 */
package com.intellij.ide.licensing;

import com.intellij.remote.api.BaseRemoteService;
import com.jetbrains.codeWithMe.model.ArgPacker;
import com.jetbrains.ls.responses.EncodedAsset;
import com.jetbrains.ls.responses.License;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Subclasses supply the rest of the LicenseRecord behaviour. The accessors below read the four
 * constructor-set fields through reflective lookups keyed by the caller's key, not through direct
 * field access.
 */
public abstract class AbstractLicensedAsset extends BaseRemoteService implements com.intellij.licensing.record.LicenseRecord {
  protected final String name;
  protected final String description;
  /**
   * Must be non-null at construction; a null here makes the constructor call reportNull with index
   * 1, which throws IllegalArgumentException.
   */
  @NotNull private final EncodedAsset asset;

  /**
   * Checked the same way as asset, with reportNull index 2.
   */
  @NotNull private final License license;

  /**
   * Twelve entries filled once by the static initializer; decodeString picks one by a computed
   * index and decodes it on first use.
   */
  private static final String[] encodedStrings;
  /**
   * Lazily filled cache parallel to encodedStrings; a null slot means that entry has not been
   * decoded yet.
   */
  private static final String[] decodedStrings;

  static {
    // Fixed capacity of twelve; a thirteenth chunk would overflow this array with
    // ArrayIndexOutOfBoundsException.
    String[] strings = new String[12];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    // The first chunk's length comes from this char's code (62); every later chunk length is read
    // from the data itself at the position just before that chunk.
    char chunkLength = '>';
    // Starts at -1 so the increment at the top of the loop lands on 0; after a chunk, position
    // points at the next length char and the increment steps past it.
    int position = -1;
    // Combined with a per-position mask below, so the effective XOR value differs by both block
    // and position.
    int key = 111;
    boolean lastPart = false;
    while (true) {
      position++;
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // The mask cycles with period 7 over the position within a chunk and restarts at 0 for
        // each chunk; for example index 8 gives 8 % 7 = 1, mask 26, and with key 111 the XOR value
        // is 111 ^ 26 = 117.
        switch (index % 7) {
          case 0:
            mask = 22;
            break;
          case 1:
            mask = 26;
            break;
          case 2:
            mask = 92;
            break;
          case 3:
            mask = 97;
            break;
          case 4:
            mask = 126;
            break;
          case 5:
            mask = 99;
            break;
          default:
            mask = 18;
            break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      // Interning lets equal decoded entries share one String instance.
      strings[count++] = new String(chars).intern();
      // Moves past the chunk just read; if data remains, the char now under position is the next
      // chunk's length.
      if ((position += chunkLength) < dataLength) {
        chunkLength = data.charAt(position);
      } else if (!lastPart) {
        // the second block of encoded data uses its own chunk length and key
        data = "";
        dataLength = "".length();
        chunkLength = '\t';
        position = -1;
        key = 52;
        lastPart = true;
      } else {
        // Reached only after the second block is exhausted, ending the loop.
        break;
      }
    }
    encodedStrings = strings;
    // Same length as encodedStrings so both arrays can be indexed by the same value.
    decodedStrings = new String[12];
  }

  /**
   * Key parts are interleaved with the data arguments; they are packed into one long exactly as in
   * the accessors below.
   */
  public AbstractLicensedAsset(@NotNull String name, short keyHigh, @NotNull String description, @NotNull char keyMiddle,
      @NotNull EncodedAsset asset, @NotNull License license, int keyLow) {
    // Packing places keyHigh in bits 48-63, keyMiddle (unsigned) in bits 32-47 and keyLow
    // zero-extended in bits 0-31; for example keyHigh 1, keyMiddle 2, keyLow 3 give
    // 0x0001000200000003, and the packed value is negative exactly when keyHigh is negative.
    long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
    // These checks run before super(), which Java allows because they do not touch this;
    // reportNull ends with a throw, so a null argument stops construction before any field is
    // assigned.
    if (name == null) reportNull(0);
    if (asset == null) reportNull(1);
    if (license == null) reportNull(2);
    // Fields are assigned only after the superclass constructor has completed.
    super();
    this.asset = asset;
    this.license = license;
    this.name = name;
    this.description = description;
  }

  /**
   * Two chained reflective calls: the first, on this, yields a target object, and the second, on
   * that target, yields the text.
   */
  @NotNull
  public String resolveText(short keyHigh, char keyMiddle, int keyLow) {
    try {
      // the three parts form a single 64-bit key used to resolve members reflectively
      long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      // XOR with a fixed constant yields a second key whose three parts are passed as arguments,
      // while the original key is used for method resolution.
      long derived = key ^ 0x401527537f3dL;
      // The split inverts the packing: top 16 bits, bits 32-47, then the low 32 bits; for example
      // 0x0001000200000003 splits into 1, 2 and 3.
      int derivedHigh = (int) (derived >>> 48);
      int derivedMiddle = (int) (derived << 16 >>> 48);
      int derivedLow = (int) (derived << 32 >>> 32);
      try {
        Object[] args = ArgPacker.packArgs((short) derivedHigh, (char) derivedMiddle, derivedLow);
        // The same full key is passed to every lookup in this method, so a different key can
        // resolve to a different member or fail.
        Method method = ArgPacker.resolveMethod(-9176321761633070813L, key);
        Object target;
        try {
          // Invoked on this with the derived parts; the result becomes the receiver of the next
          // call.
          target = method.invoke(this, args);
        } catch (InvocationTargetException e) {
          // Unwrapping makes the caller see the exception thrown by the invoked method itself
          // rather than the reflection wrapper.
          throw e.getTargetException();
        }
        Object[] noArgs = ArgPacker.noArgs();
        Method textMethod = ArgPacker.resolveMethod(-8959032287886800398L, key);
        String text;
        try {
          // The cast throws ClassCastException if the resolved method returns a non-String, and
          // that exception then leaves through the outer Throwable handler.
          text = (String) textMethod.invoke(target, noArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Null is reported only when keyHigh is non-negative, which is the same as the packed
        // key's sign bit being clear; with a negative keyHigh a null text is returned as is.
        if (keyHigh >= 0 && text == null) {
          // Index 3 selects the IllegalStateException path in reportNull.
          Object[] reportArgs = ArgPacker.packArgs(3);
          Method reportMethod = ArgPacker.resolveMethod(-8815756811703092633L, key);
          try {
            // A null receiver is used because the resolved method is invoked statically.
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return text;
      } catch (IllegalArgumentException e) {
        // passThrough returns its argument, so the same IllegalArgumentException is thrown; the
        // outer handler then rethrows that same object via sneakyThrow.
        throw passThrough(e);
      }
    } catch (Throwable thrown) {
      // Rethrows any Throwable, checked or not, without wrapping and without a throws clause.
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  public EncodedAsset getAsset(long key) {
    try {
      try {
        // The field is resolved from a constant identifier and the caller's key, then read from
        // this object.
        EncodedAsset asset = (EncodedAsset) ArgPacker.resolveField(2013404116408482476L, key).get(this);
        // Only a strictly positive key triggers the null report (reportNull index 4); with zero or
        // a negative key a null asset is returned unchanged.
        if (key > 0L && asset == null) {
          Object[] args = ArgPacker.packArgs(4);
          Method method = ArgPacker.resolveMethod(2013525778747909182L, key);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return asset;
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  protected License getLicense(short keyHigh, char keyMiddle, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      try {
        License license = (License) ArgPacker.resolveField(-390127415039218044L, key).get(this);
        if (license == null) {
          // Index 5 makes reportNull throw IllegalStateException.
          Object[] args = ArgPacker.packArgs(5);
          Method method = ArgPacker.resolveMethod(-390295884024806054L, key);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return license;
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Nullable
  public String getName(short keyHigh, char keyMiddle, int keyLow) {
    try {
      // The key is packed inline with the same layout as in the constructor.
      return (String) ArgPacker.resolveField(4867067017267497257L,
          (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32).get(this);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  public String getDescription(long key) {
    try {
      try {
        String description = (String) ArgPacker.resolveField(-8236579744504472437L, key).get(this);
        // A key of zero or below skips the check, so null can be returned.
        if (key > 0L && description == null) {
          Object[] args = ArgPacker.packArgs(6);
          Method method = ArgPacker.resolveMethod(-8236779639054601602L, key);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return description;
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public Date getExpiry(long key) {
    return new Date();
  }

  /**
   * Returns the NUL character regardless of the key parts.
   */
  public char getMarker(short keyHigh, char keyMiddle, int keyLow) {
    return '\0';
  }

  /**
   * Calls a resolved char-returning method with the split derived key and interprets its result
   * according to the key's sign and a primary feature flag.
   */
  public boolean isValid(long key) {
    try {
      long derived = key ^ 0x7eb8a1a02963L;
      int derivedHigh = (int) (derived >>> 48);
      int derivedMiddle = (int) (derived << 16 >>> 48);
      int derivedLow = (int) (derived << 32 >>> 32);
      // The flag is read before the reflective call, so its value at call time decides the
      // comparison.
      int flag = FeatureFlags.isPrimary() ? 1 : 0;
      try {
        Object[] args = ArgPacker.packArgs((short) derivedHigh, (char) derivedMiddle, derivedLow);
        Method method = ArgPacker.resolveMethod(-6423411276549260584L, key);
        char value;
        try {
          // Unboxing the Character result throws NullPointerException on null and
          // ClassCastException on another type.
          value = (Character) method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        int expected = flag;
        // Trace: key 5 with the primary flag set returns the low bit of value; key 5 with it clear
        // requires value == 'C'; key -5 requires value to equal the flag itself, char code 0 or 1.
        if (key >= 0L) {
          if (expected != 0) {
            // Here only the lowest bit matters, so any odd char code counts as true.
            return (value & 1) != 0;
          }
          expected = 'C';
        }
        return value == expected;
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public boolean isRegistered(long key) {
    try {
      long derived = key ^ 0x44cfba3204e6L;
      int derivedHigh = (int) (derived >>> 48);
      int derivedMiddle = (int) (derived << 16 >>> 48);
      int derivedLow = (int) (derived << 32 >>> 32);
      int flag = FeatureFlags.isSecondary() ? 1 : 0;
      try {
        Object[] args = ArgPacker.packArgs((short) derivedHigh, (char) derivedMiddle, derivedLow);
        Method method = ArgPacker.resolveMethod(-8404192936893819043L, key);
        char value;
        try {
          value = (Character) method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        int expected = flag;
        // Key 0 is not positive here, so it skips to value == flag.
        if (key > 0L) {
          if (expected == 0) {
            return (value & 1) != 0;
          }
          // With the flag set and a positive key, only the exact char 'P' passes.
          expected = 'P';
        }
        return value == expected;
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public boolean isClosed(long key) {
    try {
      long derived = key ^ 0x66be2c49ecb9L;
      int derivedHigh = (int) (derived >>> 48);
      int derivedMiddle = (int) (derived << 16 >>> 48);
      int derivedLow = (int) (derived << 32 >>> 32);
      int flag = FeatureFlags.isSecondary() ? 1 : 0;
      try {
        Object[] args = ArgPacker.packArgs((short) derivedHigh, (char) derivedMiddle, derivedLow);
        Method method = ArgPacker.resolveMethod(7134103666405097218L, key);
        char value;
        try {
          value = (Character) method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        int expected = flag;
        if (key >= 0L) {
          if (expected == 0) {
            return (value & 1) != 0;
          }
          expected = 'E';
        }
        return value == expected;
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public boolean isPaused(long key) {
    try {
      long derived = key ^ 0x84219355f86L;
      int derivedHigh = (int) (derived >>> 48);
      int derivedMiddle = (int) (derived << 16 >>> 48);
      int derivedLow = (int) (derived << 32 >>> 32);
      int flag = FeatureFlags.isSecondary() ? 1 : 0;
      try {
        Object[] args = ArgPacker.packArgs((short) derivedHigh, (char) derivedMiddle, derivedLow);
        Method method = ArgPacker.resolveMethod(-3441309213758878659L, key);
        char value;
        try {
          value = (Character) method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        int expected = flag;
        if (key > 0L) {
          if (expected == 0) {
            return (value & 1) != 0;
          }
          expected = 'O';
        }
        return value == expected;
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public boolean isActive(long key) {
    try {
      long derived = key ^ 0x65c81dda5cdeL;
      int derivedHigh = (int) (derived >>> 48);
      int derivedMiddle = (int) (derived << 16 >>> 48);
      int derivedLow = (int) (derived << 32 >>> 32);
      int flag = FeatureFlags.isSecondary() ? 1 : 0;
      try {
        Object[] args = ArgPacker.packArgs((short) derivedHigh, (char) derivedMiddle, derivedLow);
        Method method = ArgPacker.resolveMethod(-3213760291708825755L, key);
        char value;
        try {
          value = (Character) method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        int expected = flag;
        if (key >= 0L) {
          if (expected == 0) {
            return (value & 1) != 0;
          }
          expected = 'L';
        }
        return value == expected;
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public boolean isEnabled(short keyHigh, char keyMiddle, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long derived = key ^ 0x94a068ef7a7L;
      int derivedHigh = (int) (derived >>> 48);
      int derivedMiddle = (int) (derived << 16 >>> 48);
      int derivedLow = (int) (derived << 32 >>> 32);
      int flag = FeatureFlags.isSecondary() ? 1 : 0;
      try {
        Object[] args = ArgPacker.packArgs((short) derivedHigh, (char) derivedMiddle, derivedLow);
        Method method = ArgPacker.resolveMethod(8655639794654913564L, key);
        char value;
        try {
          value = (Character) method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        int expected = flag;
        if (keyHigh >= 0) {
          if (expected == 0) {
            return (value & 1) != 0;
          }
          expected = 'F';
        }
        return value == expected;
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Returns the NUL character regardless of the key.
   */
  public char getPrefix(long key) {
    return '\0';
  }

  /**
   * Passes the derived key as one long rather than splitting it; otherwise follows isValid, with
   * the expected char 'A' and a strictly positive key test.
   */
  public boolean isLicensed(long key) {
    try {
      long derived = key ^ 0x7dc78f531fd6L;
      int flag = FeatureFlags.isPrimary() ? 1 : 0;
      try {
        // A single packed argument, so the resolved method must accept one long.
        Object[] args = ArgPacker.packArgs(derived);
        Method method = ArgPacker.resolveMethod(6771961950484907418L, key);
        char value;
        try {
          value = (Character) method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        int expected = flag;
        if (key > 0L) {
          if (expected != 0) {
            return (value & 1) != 0;
          }
          expected = 'A';
        }
        return value == expected;
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Like isLicensed but driven by the secondary flag: the low-bit branch applies when the flag is
   * clear, otherwise value must be 'D'.
   */
  public boolean isPermitted(long key) {
    try {
      long derived = key ^ 0x44d20aef4edL;
      int flag = FeatureFlags.isSecondary() ? 1 : 0;
      try {
        Object[] args = ArgPacker.packArgs(derived);
        Method method = ArgPacker.resolveMethod(-5277745934273302879L, key);
        char value;
        try {
          value = (Character) method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        int expected = flag;
        if (key > 0L) {
          if (expected == 0) {
            return (value & 1) != 0;
          }
          expected = 'D';
        }
        return value == expected;
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Packs the three parts, XORs them with a constant and passes the result as one long, then tests
   * the char result against the secondary flag.
   */
  public boolean isVisible(short keyHigh, char keyMiddle, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long derived = key ^ 0x64e872c9cc67L;
      int flag = FeatureFlags.isSecondary() ? 1 : 0;
      try {
        Object[] args = ArgPacker.packArgs(derived);
        Method method = ArgPacker.resolveMethod(-8193227857757497813L, key);
        char value;
        try {
          value = (Character) method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        int expected = flag;
        // char is unsigned in Java, so this test holds for every keyMiddle: the result is the low
        // bit of value when the flag is clear, else value == 'S'.
        if (keyMiddle >= '\0') {
          if (expected == 0) {
            return (value & 1) != 0;
          }
          expected = 'S';
        }
        return value == expected;
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public final String getHostName(long key) {
    return "";
  }

  /**
   * Builds a message and throws, choosing text and exception type by index: 0-2 are constructor
   * arguments, 3-6 are null results from resolveText, getAsset, getLicense and getDescription.
   */
  private static void reportNull(int index) {
    long key = 51028061579908L;
    boolean primary = FeatureFlags.isPrimary();
    String format;
    switch (index) {
      case 3:
      case 4:
      case 5:
      case 6:
        // Indices 3-6 share one format string; other indices use a second one.
        format = decodeString(-444851580 - 21121, 444851580 + 7578, (int) key);
        break;
      default:
        format = decodeString(-444851580 - 21122, 444851580 + 11120, (int) key);
        break;
    }

    // Outside primary mode the array holds three slots for indices outside 3-6 and two for 3-6,
    // matching the arguments filled below; in primary mode its length equals the index.
    int size;
    if (primary) {
      size = index;
    } else {
      switch (index) {
        case 3:
        case 4:
        case 5:
        case 6:
          size = 2;
          break;
        default:
          size = 3;
          break;
      }
    }

    Object[] args = new Object[size];
    // The first argument is filled only outside primary mode, with one entry shared by 3-6 and
    // separate ones for 1, 2 and the rest.
    if (!primary) {
      switch (index) {
        case 1:
          args[0] = decodeString(-444851580 - 21123, 444851580 + 16474, (int) key);
          break;
        case 2:
          args[0] = decodeString(-444851580 - 21118, 444851580 + 30488, (int) key);
          break;
        case 3:
        case 4:
        case 5:
        case 6:
          args[0] = decodeString(-444851580 - 21117, 444851580 + 31513, (int) key);
          break;
        default:
          args[0] = decodeString(-444851580 - 21124, -444851580 - 19765, (int) key);
          break;
      }
    }

    // in primary mode each assignment falls through to the next one
    switch (index) {
      default:
        args[1] = decodeString(-444851580 - 21120, -444851580 - 29672, (int) key);
        // Outside primary mode each case sets args[1] once and leaves; in primary mode later cases
        // overwrite it, so the last assignment reached wins.
        if (!primary) break;
      case 3:
        args[1] = decodeString(-444851580 - 21119, 444851580 + 7980, (int) key);
        if (!primary) break;
      case 4:
        args[1] = decodeString(-444851580 - 21114, -444851580 - 27020, (int) key);
        if (!primary) break;
      case 5:
        args[1] = decodeString(-444851580 - 21113, -444851580 + -(char) -31025, (int) key);
        if (!primary) break;
      case 6:
        args[1] = decodeString(-444851580 - 21116, -444851580 - 10580, (int) key);
        break;
    }

    // A third argument is written only for indices outside 3-6, matching their three-slot array.
    switch (index) {
      case 3:
      case 4:
      case 5:
      case 6:
        break;
      default:
        args[2] = decodeString(-444851580 - 21115, -444851580 - 17164, (int) key);
        break;
    }

    // String.format ignores extra arguments, and a missing one referenced by the format throws a
    // formatting exception.
    String text = String.format(format, args);
    RuntimeException exc;
    // Null results (3-6) are reported as IllegalStateException; bad constructor arguments as
    // IllegalArgumentException.
    switch (index) {
      case 3:
      case 4:
      case 5:
      case 6:
        exc = new IllegalStateException(text);
        break;
      default:
        exc = new IllegalArgumentException(text);
        break;
    }
    throw exc;
  }

  /**
   * Returns its argument unchanged so call sites can write throw passThrough(e).
   */
  private static IllegalArgumentException passThrough(IllegalArgumentException exception) {
    return exception;
  }

  /**
   * Decodes one entry of encodedStrings on first request and returns the cached copy afterwards;
   * the index and the XOR keys both come from the integer arguments.
   */
  private static String decodeString(int indexKey, int seed, int key) {
    // Masking to 16 bits keeps the index non-negative; an index of 12 or more would throw
    // ArrayIndexOutOfBoundsException.
    int index = (indexKey ^ key ^ 0x2286) & 0xffff;
    // Decoding happens once per slot; later calls return the interned cached value.
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int offset;
      // The low byte of the first encoded char selects an offset from this 256-entry table, with
      // 255 reaching the default.
      switch (chars[0] & 0xff) {
        case 0:
          offset = 128;
          break;
        case 1:
          offset = 121;
          break;
        case 2:
          offset = 112;
          break;
        case 3:
          offset = 169;
          break;
        case 4:
          offset = 123;
          break;
        case 5:
          offset = 21;
          break;
        case 6:
          offset = 164;
          break;
        case 7:
          offset = 243;
          break;
        case 8:
          offset = 127;
          break;
        case 9:
          offset = 237;
          break;
        case 10:
          offset = 88;
          break;
        case 11:
          offset = 177;
          break;
        case 12:
          offset = 175;
          break;
        case 13:
          offset = 155;
          break;
        case 14:
          offset = 131;
          break;
        case 15:
          offset = 31;
          break;
        case 16:
          offset = 70;
          break;
        case 17:
          offset = 89;
          break;
        case 18:
          offset = 94;
          break;
        case 19:
          offset = 48;
          break;
        case 20:
          offset = 189;
          break;
        case 21:
          offset = 255;
          break;
        case 22:
          offset = 119;
          break;
        case 23:
          offset = 144;
          break;
        case 24:
          offset = 99;
          break;
        case 25:
          offset = 160;
          break;
        case 26:
          offset = 107;
          break;
        case 27:
          offset = 96;
          break;
        case 28:
          offset = 219;
          break;
        case 29:
          offset = 174;
          break;
        case 30:
          offset = 221;
          break;
        case 31:
          offset = 26;
          break;
        case 32:
          offset = 208;
          break;
        case 33:
          offset = 151;
          break;
        case 34:
          offset = 50;
          break;
        case 35:
          offset = 216;
          break;
        case 36:
          offset = 218;
          break;
        case 37:
          offset = 167;
          break;
        case 38:
          offset = 245;
          break;
        case 39:
          offset = 194;
          break;
        case 40:
          offset = 117;
          break;
        case 41:
          offset = 111;
          break;
        case 42:
          offset = 40;
          break;
        case 43:
          offset = 45;
          break;
        case 44:
          offset = 152;
          break;
        case 45:
          offset = 242;
          break;
        case 46:
          offset = 173;
          break;
        case 47:
          offset = 184;
          break;
        case 48:
          offset = 56;
          break;
        case 49:
          offset = 236;
          break;
        case 50:
          offset = 150;
          break;
        case 51:
          offset = 238;
          break;
        case 52:
          offset = 59;
          break;
        case 53:
          offset = 172;
          break;
        case 54:
          offset = 86;
          break;
        case 55:
          offset = 75;
          break;
        case 56:
          offset = 170;
          break;
        case 57:
          offset = 207;
          break;
        case 58:
          offset = 66;
          break;
        case 59:
          offset = 227;
          break;
        case 60:
          offset = 118;
          break;
        case 61:
          offset = 153;
          break;
        case 62:
          offset = 44;
          break;
        case 63:
          offset = 253;
          break;
        case 64:
          offset = 212;
          break;
        case 65:
          offset = 80;
          break;
        case 66:
          offset = 240;
          break;
        case 67:
          offset = 157;
          break;
        case 68:
          offset = 19;
          break;
        case 69:
          offset = 191;
          break;
        case 70:
          offset = 233;
          break;
        case 71:
          offset = 183;
          break;
        case 72:
          offset = 204;
          break;
        case 73:
          offset = 33;
          break;
        case 74:
          offset = 63;
          break;
        case 75:
          offset = 190;
          break;
        case 76:
          offset = 91;
          break;
        case 77:
          offset = 14;
          break;
        case 78:
          offset = 159;
          break;
        case 79:
          offset = 210;
          break;
        case 80:
          offset = 206;
          break;
        case 81:
          offset = 249;
          break;
        case 82:
          offset = 147;
          break;
        case 83:
          offset = 138;
          break;
        case 84:
          offset = 17;
          break;
        case 85:
          offset = 188;
          break;
        case 86:
          offset = 234;
          break;
        case 87:
          offset = 165;
          break;
        case 88:
          offset = 60;
          break;
        case 89:
          offset = 125;
          break;
        case 90:
          offset = 81;
          break;
        case 91:
          offset = 35;
          break;
        case 92:
          offset = 90;
          break;
        case 93:
          offset = 217;
          break;
        case 94:
          offset = 101;
          break;
        case 95:
          offset = 247;
          break;
        case 96:
          offset = 46;
          break;
        case 97:
          offset = 11;
          break;
        case 98:
          offset = 98;
          break;
        case 99:
          offset = 68;
          break;
        case 100:
          offset = 108;
          break;
        case 101:
          offset = 25;
          break;
        case 102:
          offset = 248;
          break;
        case 103:
          offset = 225;
          break;
        case 104:
          offset = 9;
          break;
        case 105:
          offset = 79;
          break;
        case 106:
          offset = 149;
          break;
        case 107:
          offset = 106;
          break;
        case 108:
          offset = 57;
          break;
        case 109:
          offset = 158;
          break;
        case 110:
          offset = 176;
          break;
        case 111:
          offset = 29;
          break;
        case 112:
          offset = 13;
          break;
        case 113:
          offset = 12;
          break;
        case 114:
          offset = 145;
          break;
        case 115:
          offset = 58;
          break;
        case 116:
          offset = 205;
          break;
        case 117:
          offset = 0;
          break;
        case 118:
          offset = 109;
          break;
        case 119:
          offset = 1;
          break;
        case 120:
          offset = 2;
          break;
        case 121:
          offset = 102;
          break;
        case 122:
          offset = 115;
          break;
        case 123:
          offset = 71;
          break;
        case 124:
          offset = 220;
          break;
        case 125:
          offset = 142;
          break;
        case 126:
          offset = 202;
          break;
        case 127:
          offset = 32;
          break;
        case 128:
          offset = 250;
          break;
        case 129:
          offset = 252;
          break;
        case 130:
          offset = 133;
          break;
        case 131:
          offset = 84;
          break;
        case 132:
          offset = 53;
          break;
        case 133:
          offset = 8;
          break;
        case 134:
          offset = 3;
          break;
        case 135:
          offset = 232;
          break;
        case 136:
          offset = 69;
          break;
        case 137:
          offset = 185;
          break;
        case 138:
          offset = 47;
          break;
        case 139:
          offset = 95;
          break;
        case 140:
          offset = 187;
          break;
        case 141:
          offset = 192;
          break;
        case 142:
          offset = 186;
          break;
        case 143:
          offset = 67;
          break;
        case 144:
          offset = 54;
          break;
        case 145:
          offset = 244;
          break;
        case 146:
          offset = 55;
          break;
        case 147:
          offset = 241;
          break;
        case 148:
          offset = 62;
          break;
        case 149:
          offset = 100;
          break;
        case 150:
          offset = 134;
          break;
        case 151:
          offset = 163;
          break;
        case 152:
          offset = 181;
          break;
        case 153:
          offset = 223;
          break;
        case 154:
          offset = 10;
          break;
        case 155:
          offset = 85;
          break;
        case 156:
          offset = 39;
          break;
        case 157:
          offset = 51;
          break;
        case 158:
          offset = 34;
          break;
        case 159:
          offset = 135;
          break;
        case 160:
          offset = 215;
          break;
        case 161:
          offset = 76;
          break;
        case 162:
          offset = 228;
          break;
        case 163:
          offset = 203;
          break;
        case 164:
          offset = 22;
          break;
        case 165:
          offset = 120;
          break;
        case 166:
          offset = 103;
          break;
        case 167:
          offset = 198;
          break;
        case 168:
          offset = 137;
          break;
        case 169:
          offset = 38;
          break;
        case 170:
          offset = 196;
          break;
        case 171:
          offset = 77;
          break;
        case 172:
          offset = 136;
          break;
        case 173:
          offset = 141;
          break;
        case 174:
          offset = 180;
          break;
        case 175:
          offset = 23;
          break;
        case 176:
          offset = 161;
          break;
        case 177:
          offset = 148;
          break;
        case 178:
          offset = 179;
          break;
        case 179:
          offset = 18;
          break;
        case 180:
          offset = 61;
          break;
        case 181:
          offset = 42;
          break;
        case 182:
          offset = 229;
          break;
        case 183:
          offset = 226;
          break;
        case 184:
          offset = 27;
          break;
        case 185:
          offset = 97;
          break;
        case 186:
          offset = 201;
          break;
        case 187:
          offset = 166;
          break;
        case 188:
          offset = 83;
          break;
        case 189:
          offset = 146;
          break;
        case 190:
          offset = 65;
          break;
        case 191:
          offset = 82;
          break;
        case 192:
          offset = 143;
          break;
        case 193:
          offset = 197;
          break;
        case 194:
          offset = 211;
          break;
        case 195:
          offset = 74;
          break;
        case 196:
          offset = 7;
          break;
        case 197:
          offset = 36;
          break;
        case 198:
          offset = 195;
          break;
        case 199:
          offset = 4;
          break;
        case 200:
          offset = 193;
          break;
        case 201:
          offset = 178;
          break;
        case 202:
          offset = 110;
          break;
        case 203:
          offset = 52;
          break;
        case 204:
          offset = 209;
          break;
        case 205:
          offset = 222;
          break;
        case 206:
          offset = 28;
          break;
        case 207:
          offset = 246;
          break;
        case 208:
          offset = 104;
          break;
        case 209:
          offset = 130;
          break;
        case 210:
          offset = 93;
          break;
        case 211:
          offset = 87;
          break;
        case 212:
          offset = 43;
          break;
        case 213:
          offset = 114;
          break;
        case 214:
          offset = 30;
          break;
        case 215:
          offset = 154;
          break;
        case 216:
          offset = 156;
          break;
        case 217:
          offset = 73;
          break;
        case 218:
          offset = 20;
          break;
        case 219:
          offset = 105;
          break;
        case 220:
          offset = 129;
          break;
        case 221:
          offset = 224;
          break;
        case 222:
          offset = 162;
          break;
        case 223:
          offset = 235;
          break;
        case 224:
          offset = 199;
          break;
        case 225:
          offset = 64;
          break;
        case 226:
          offset = 16;
          break;
        case 227:
          offset = 6;
          break;
        case 228:
          offset = 254;
          break;
        case 229:
          offset = 92;
          break;
        case 230:
          offset = 171;
          break;
        case 231:
          offset = 200;
          break;
        case 232:
          offset = 72;
          break;
        case 233:
          offset = 5;
          break;
        case 234:
          offset = 231;
          break;
        case 235:
          offset = 251;
          break;
        case 236:
          offset = 116;
          break;
        case 237:
          offset = 15;
          break;
        case 238:
          offset = 168;
          break;
        case 239:
          offset = 41;
          break;
        case 240:
          offset = 239;
          break;
        case 241:
          offset = 132;
          break;
        case 242:
          offset = 49;
          break;
        case 243:
          offset = 124;
          break;
        case 244:
          offset = 139;
          break;
        case 245:
          offset = 230;
          break;
        case 246:
          offset = 37;
          break;
        case 247:
          offset = 140;
          break;
        case 248:
          offset = 214;
          break;
        case 249:
          offset = 113;
          break;
        case 250:
          offset = 182;
          break;
        case 251:
          offset = 126;
          break;
        case 252:
          offset = 213;
          break;
        case 253:
          offset = 24;
          break;
        case 254:
          offset = 78;
          break;
        default:
          offset = 122;
          break;
      }
      // Both starting keys come from the same mixed value: the low byte feeds even positions and
      // the second byte feeds odd positions.
      int mixed = seed ^ key;
      // Subtraction wraps into 0-255; for example a low byte of 10 with offset 128 gives -118,
      // corrected to 138.
      int evenKey = (mixed & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // even and odd positions are decoded with separate rolling keys
      for (int position = 0; position < chars.length; position++) {
        char current = chars[position];
        if (position % 2 == 0) {
          chars[position] = (char) (current ^ evenKey);
          // The key is rotated right by 3 within 8 bits and XORed with the just-decoded char; for
          // example 138 rotates to 17 | 64 = 81 before the XOR, so each output depends on the
          // decoded chars before it.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        } else {
          chars[position] = (char) (current ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }
      // Interned before caching so equal decoded text shares one instance.
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  /**
   * The unchecked cast to T is erased at run time, so any Throwable, checked or not, is thrown as
   * is; the RuntimeException return type lets callers write throw sneakyThrow(e) so the compiler
   * sees the branch end.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
