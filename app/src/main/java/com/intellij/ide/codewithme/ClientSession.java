/*
 * Builds a session from a SessionSource and answers queries about it. The constructor pulls values
 * out of the source through reflective calls chosen by numeric keys, fills the final fields, and
 * creates a FileStore whose file sits under the given directory. Each accessor reads its field
 * back through ArgPacker.resolveField, using a key the caller supplies. createHandler returns a
 * Handler that, depending on the item's type, returns true or false or throws. Strings come from
 * encryptedStrings, which the static block fills, and are decoded lazily into decryptedStrings.
 * Every failure is rethrown unchanged through sneakyThrow, except in createRecord, which returns
 * null instead.
 */
package com.intellij.ide.codewithme;

import com.intellij.ide.plugins.PluginManagerCore;
import com.intellij.ide.codewithme.Handler;
import com.intellij.ide.codewithme.Session;
import com.intellij.ide.codewithme.SessionInfo;
import com.intellij.ide.codewithme.model.CheckedItem;
import com.intellij.ide.codewithme.model.DateLimitException;
import com.intellij.ide.codewithme.model.DefaultCriterion;
import com.intellij.ide.codewithme.model.Descriptor;
import com.intellij.ide.licensing.FileStore;
import com.intellij.ide.codewithme.model.FlaggedItem;
import com.intellij.ide.codewithme.model.NamedCriterion;
import com.intellij.ide.codewithme.model.RejectedException;
import com.intellij.ide.codewithme.model.RemoteRecord;
import com.intellij.ide.codewithme.model.Store;
import com.intellij.ide.codewithme.model.ValidationException;
import com.intellij.ide.codewithme.model.ValueReader;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.jetbrains.codeWithMe.model.ArgPacker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ClientSession implements Session {
  private final SessionInfo info;
  private final Date creationDate;
  private final int count;
  private final Store store;
  private final String formattedDate;
  private final boolean isEnabled;
  private final boolean isDevelopedByJetBrains;
  /**
   * Filled once by the static block with 14 masked chunks; decryptString indexes into it.
   */
  private static final String[] encryptedStrings;
  /**
   * Lazy cache, parallel to encryptedStrings; a slot stays null until decryptString first decodes
   * that index.
   */
  private static final String[] decryptedStrings;

  // Splits the masked source text into length-prefixed chunks and unmasks each one.
  static {
    // Every chunk takes one slot, so the two sources together must yield at most 14 chunks or the
    // write at the next step goes out of bounds.
    String[] decoded = new String[14];
    int count = 0;
    String source = "";
    int sourceLength = "".length();
    int chunkLength = 8;
    // Starts at -1 because each pass pre-increments. The first chunk, with fixed length 8, begins
    // at 0; each later chunk begins one past a single char that holds its length.
    int index = -1;
    boolean secondSource = false;
    while (true) {
      index++;
      decoded[count++] = unmaskChunk(source.substring(index, index + chunkLength));
      if ((index += chunkLength) < sourceLength) {
        // The char's numeric value is used directly as the next chunk length; for example, if the
        // char at index 8 has value 5, the next pass reads substring(9, 14).
        chunkLength = source.charAt(index);
        continue;
      }
      // Two passes are made: after the first source runs out, the loop switches to the second
      // source with a first chunk length of 21, then stops.
      if (secondSource) {
        break;
      }
      secondSource = true;
      source = "";
      sourceLength = "".length();
      chunkLength = 21;
      index = -1;
    }
    encryptedStrings = decoded;
    // Same length as encryptedStrings so the two can share one index.
    decryptedStrings = new String[14];
  }

  // Members of other classes are resolved through ReflectionHelper by numeric key.
  public ClientSession(@NotNull SessionSource source, @Nullable String pluginHostName, @NotNull short keyHigh, char keyMiddle, @NotNull File prefix, int keyLow) {
    try {
      // Packs the three parts into one long: keyHigh in the top 16 bits, keyMiddle in the next 16,
      // keyLow in the low 32. For example, 1, 2 and 3 give 0x0001000200000003.
      final long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      // Each derived key is the packed key XORed with its own constant, so each reflective call
      // below receives a different argument.
      final long firstValueKey = key ^ 0x3987abc79dabL;
      final long secondValueKey = key ^ 0x4af73c8d699aL;
      final long infoKey = key ^ 0x438bd4ceec3aL;
      final long dateKey = key ^ 0x4bcc8ab58fe0L;
      final long enabledKey = key ^ 0x5bef650f3857L;
      final long pluginIdKey = key ^ 0x4fca36f7361eL;
      final long countKey = key ^ 0x3413cc05e4bL;
      final long fallbackCountKey = key ^ 0xb1b7e972ad3L;
      final long fileNameKey = key ^ 0x356e62f6e675L;
      final long storeKey = key ^ 0x2814abc88375L;

      // Splits the derived key back into short, char and int, the reverse of the packing above,
      // and passes the three as separate arguments.
      Object firstValue = invoke(source, ArgPacker.packArgs((short) (firstValueKey >>> 48),
          (char) (firstValueKey << 16 >>> 48), (int) (firstValueKey << 32 >>> 32)), 874412578357182210L, key);
      Object secondValue = invoke(source, ArgPacker.packArgs(secondValueKey), 701413419357317133L, key);
      // A null target makes this a static call; it combines the two values read from the source
      // into the SessionInfo.
      info = (SessionInfo) invoke(null, ArgPacker.pack(firstValue, secondValue, (short) (infoKey >>> 48),
          (char) (infoKey << 16 >>> 48), (int) (infoKey << 32 >>> 32)), 1103737352377424065L, key);

      Date myDate = (Date) invoke(source, ArgPacker.packArgs(dateKey), 701352935848338123L, key);
      // creationDate is never null, falling back to the current time, but formattedDate stays
      // empty when the source gave no date, so callers can tell the two cases apart only through
      // formattedDate.
      creationDate = myDate != null ? myDate : new Date();
      formattedDate = myDate != null
          ? new SimpleDateFormat(decryptString(846318990 - (char) -3448, -846187920 + -(char) -2633, (int) key), Locale.US).format(myDate)
          : "";
      // Unboxing a null result throws NullPointerException; like any other failure here, it
      // reaches the catch at the end and is rethrown as is.
      isEnabled = (Boolean) invoke(source, ArgPacker.packArgs(enabledKey), 874640465822546383L, key);
      String pluginId = (String) invoke(source, ArgPacker.packArgs(pluginIdKey), 694447785950673179L, key);
      isDevelopedByJetBrains = PluginManagerCore.isDevelopedByJetBrains(pluginId);

      // Same unboxing rule as the enabled flag: a null count fails construction.
      int clientCount = (Integer) invoke(source, ArgPacker.packArgs(countKey), 701012290505373619L, key);
      if (clientCount == 0) {
        // A zero count is replaced by one derived from the creation date when that lookup succeeds.
        try {
          // Reads a field of this object reflectively, so the step must stay after the fields
          // above are assigned. Any failure is swallowed, which leaves the count at 0.
          clientCount = (Integer) invoke(null, ArgPacker.packArgs(
              ArgPacker.resolveField(700939406531051638L, key).get(this), fallbackCountKey), 878221478637669799L, key);
        } catch (Throwable ignored) {
        }
      }
      count = clientCount;

      // The same key is read again just below and cast to SessionInfo, so this value and the
      // store's first argument are the same field.
      Object storedInfo = ArgPacker.resolveField(701229795295631296L, key).get(this);
      String fileName = (String) invoke(storedInfo, ArgPacker.packArgs(fileNameKey), 936119113853623175L, key);
      // The file name is wrapped in two decoded pieces and resolved under prefix; the absolute
      // path is then passed to the store twice.
      String absolutePath = new File(prefix,
          decryptString(846318990 - (char) -3449, 846318990 - (char) -8426, (int) key) + fileName
              + decryptString(846318990 - (char) -3446, 846187920 + (char) -3614, (int) key)).getAbsolutePath();
      // The same Date field is read twice and passed in two argument positions, along with the
      // storeKey derived above.
      store = new FileStore((SessionInfo) ArgPacker.resolveField(701229795295631296L, key).get(this),
          (Date) ArgPacker.resolveField(700939406531051638L, key).get(this), storeKey,
          (Date) ArgPacker.resolveField(700939406531051638L, key).get(this), pluginHostName, absolutePath,
          absolutePath);
    } catch (Throwable undeclared) {
      // Rethrows the original throwable without wrapping, so checked exceptions from the
      // reflective targets leave the constructor undeclared, and no half-built instance is
      // returned.
      throw sneakyThrow(undeclared);
    }
  }

  @Override
  public boolean isEnabled(long l) {
    try {
      // The field is chosen by the caller's key. Field.getBoolean throws IllegalArgumentException
      // if the resolved field is not boolean, and that too is rethrown unchanged.
      return ArgPacker.resolveField(4451521638831375524L, l).getBoolean(this);
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Override
  public boolean isDevelopedByJetBrains(short keyHigh, char keyMiddle, int keyLow) {
    try {
      // Packs the three parts the same way as the constructor before resolving the field.
      return ArgPacker.resolveField(2076823364871620525L,
          (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32).getBoolean(this);
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Override
  public com.intellij.remote.api.RemoteService createRecord(short keyHigh, char keyMiddle, int keyLow, String label) {
    // Same packing as the constructor. The two XOR-derived values below are used for the name
    // lookup and for the record.
    final long workspaceId = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
    final long nameCrypt = workspaceId ^ 0x4a2a993df66dL;
    final long c = workspaceId ^ 0x2a3bc11c7692L;
    try {
      // Reads a field of this object and asks it for a name through a keyed method.
      Object storedInfo = ArgPacker.resolveField(1847385746467391448L, workspaceId).get(this);
      String name = (String) invoke(storedInfo, ArgPacker.packArgs(nameCrypt), 2082277227608263583L, workspaceId);
      // The same Date field is passed in both date positions. Unlike the other accessors, any
      // failure here returns null instead of throwing.
      return new RemoteRecord(label, name, c,
          (Date) ArgPacker.resolveField(1847113468747993198L, workspaceId).get(this),
          (Date) ArgPacker.resolveField(1847113468747993198L, workspaceId).get(this));
    } catch (Throwable ignored) {
      return null;
    }
  }

  @Override
  public Descriptor createDescriptor(String resolvedLocation, long handle, String scheme, long httpsKeyCode, String path, int digest, String salt, String routingId400, String serverId) {
    // The XORed value is split into short, char and int, which go to separate constructor
    // positions. For example, 0x0001000200000003 gives 1, 2 and 3.
    final long httpsKeyStrength = httpsKeyCode ^ 0x68020dcd516bL;
    return new Descriptor(resolvedLocation, handle, scheme, path, (short) (int) (httpsKeyStrength >>> 48), digest, salt, routingId400, (char) (int) ((httpsKeyStrength << 16) >>> 48), serverId, (int) ((httpsKeyStrength << 32) >>> 32));
  }

  @Override
  public Handler createHandler() {
    // Unlike the other methods, the key here is a fixed constant and not a caller value. The
    // result is true, false, or a thrown exception, and which one depends on the branch the item's
    // type selects.
    return item -> {
      try {
        final long key = 55437808275410L;
        final long flagKey = key ^ 0x5cb259a2b0c1L;
        final long checkerKey = key ^ 0x591a709388d0L;
        final long nameKey = key ^ 0x6efc31a7642eL;
        final long criterionKey = key ^ 0x723827e249adL;
        final long dateKey = key ^ 0x5ab7a74abf57L;
        final long limitKey = key ^ 0x381265dc7aaL;
        final long activeKey = key ^ 0x412216061ddbL;
        final long valueKey = key ^ 0x280ca5d78a77L;
        final long readKey = key ^ 0x13c6d1895b51L;
        final long sourceKey = key ^ 0x24a8081334a8L;
        final long expectedKey = key ^ 0x2ad3ff675b4L;

        // Checked first, so an item that is both a FlaggedItem and one of the later types takes
        // this branch only. A false flag accepts the item; a true flag rejects it by throwing.
        if (item instanceof FlaggedItem) {
          boolean flag = (Boolean) invoke(item, ArgPacker.packArgs(flagKey), -8166934862145768241L, key);
          if (!flag) {
            return true;
          }
          throw new RejectedException();
        }

        // This branch returns true only when the flag is false. Otherwise it always throws: either
        // a validation failure, a rejection, or a date-limit exception.
        if (item instanceof CheckedItem) {
          CheckedItem checkedItem = (CheckedItem) item;
          // The checker must answer exactly Boolean.TRUE for the criterion built from the stored
          // name. A null or false answer fails the equals test below and throws.
          Boolean expectedMatch = Boolean.TRUE;
          Object checker = invoke(checkedItem, ArgPacker.packArgs((short) (checkerKey >>> 48),
              (char) (checkerKey << 16 >>> 48), (int) (checkerKey << 32 >>> 32)), -8167185169273165422L, key);
          Object storedInfo = ArgPacker.resolveField(-8367653632927754853L, key).get(this);
          String name = (String) invoke(storedInfo, ArgPacker.packArgs(nameKey), -8167672865741383204L, key);
          NamedCriterion criterion = new NamedCriterion(name);
          Object matches = invoke(checker, ArgPacker.packArgs((short) (criterionKey >>> 48), criterion,
              (char) (criterionKey << 16 >>> 48), (int) (criterionKey << 32 >>> 32)), -8167127583431849541L, key);
          if (!expectedMatch.equals(matches)) {
            throw new ValidationException(decryptString(1629593310 - 17792, -1629593310 - -30940, (int) key));
          }
          // The flag is read only after the name check passes, so an item with a false flag still
          // throws if that check fails.
          boolean flag = (Boolean) invoke(item, ArgPacker.packArgs(flagKey), -8166934862145768241L, key);
          if (!flag) {
            return true;
          }

          Boolean defaultMatch = Boolean.TRUE;
          // The checker is fetched again and tested against a DefaultCriterion. A TRUE answer
          // rejects; any other answer falls through to the date-limit exception.
          Object defaultChecker = invoke(checkedItem, ArgPacker.packArgs((short) (checkerKey >>> 48),
              (char) (checkerKey << 16 >>> 48), (int) (checkerKey << 32 >>> 32)), -8167185169273165422L, key);
          DefaultCriterion defaultCriterion = new DefaultCriterion();
          Object defaultMatches = invoke(defaultChecker, ArgPacker.packArgs((short) (criterionKey >>> 48),
              defaultCriterion, (char) (criterionKey << 16 >>> 48), (int) (criterionKey << 32 >>> 32)),
              -8167127583431849541L, key);
          if (defaultMatch.equals(defaultMatches)) {
            throw new RejectedException();
          }
          // Reads the item's date and throws it together with limitKey, so this path never
          // returns.
          Date date = (Date) invoke(item, ArgPacker.packArgs(dateKey), -8223792805139609832L, key);
          throw new DateLimitException(limitKey, date);
        }

        // Types outside the three handled ones are simply not accepted, and no exception is
        // thrown.
        if (!(item instanceof Descriptor)) {
          return false;
        }
        // This branch never returns true: it returns false or throws.
        Descriptor descriptor = (Descriptor) item;
        // An inactive descriptor returns false before its value is read.
        boolean active = (Boolean) invoke(descriptor, ArgPacker.packArgs(activeKey), -8194843645108158738L, key);
        if (!active) {
          return false;
        }
        String value = (String) invoke(descriptor, ArgPacker.packArgs((short) (valueKey >>> 48),
            (char) (valueKey << 16 >>> 48), (int) (valueKey << 32 >>> 32)), -8205168866816073280L, key);
        // The descriptor's value is parsed by a ValueReader, and the read result is compared with
        // a value computed from this session's own name.
        ValueReader reader = new ValueReader(value);
        String read = (String) invoke(reader, ArgPacker.packArgs((short) (readKey >>> 48),
            (char) (readKey << 16 >>> 48), (int) (readKey << 32 >>> 32)), -8356821934973016930L, key);
        // A null read skips the comparison and reaches the validation exception below, as a
        // mismatch does.
        if (read != null) {
          // Calls a keyed method on this session, takes the name from the result, and derives the
          // expected string through a static call.
          Object sourceValue = invoke(this, ArgPacker.packArgs(sourceKey), -8367570846481539526L, key);
          Object name = invoke(sourceValue, ArgPacker.packArgs(nameKey), -8167672865741383204L, key);
          String expected = (String) invoke(null, ArgPacker.packArgs(name, expectedKey), -8231527540972942213L, key);
          if (read.equals(expected)) {
            return false;
          }
        }
        throw new ValidationException(decryptString(1629593310 - 17797, 1629593310 - 29474, (int) key));
      } catch (Throwable undeclared) {
        // Rethrows whatever was thrown, including the handler's own exceptions and the targets'
        // unwrapped ones, unchanged, although the lambda declares no checked exceptions.
        throw sneakyThrow(undeclared);
      }
    };
  }

  @Override
  public Store getStore(short keyHigh, char keyMiddle, int keyLow) {
    try {
      // Same packing as the constructor, then a reflective read cast to Store.
      return (Store) ArgPacker.resolveField(3389380852599925049L,
          (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32).get(this);
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Override
  public int getCount(long l) {
    try {
      // Field.getInt throws IllegalArgumentException if the resolved field cannot be read as an
      // int.
      return ArgPacker.resolveField(-1482340110129295466L, l).getInt(this);
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Override
  @NotNull
  public SessionInfo getInfo(long l) {
    try {
      // The NotNull annotation holds only if the key resolves to the info field, which the
      // constructor always assigns.
      return (SessionInfo) ArgPacker.resolveField(-4663411500121677517L, l).get(this);
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Override
  @NotNull
  public Date getCreationDate(long l) {
    try {
      // The creation date set by the constructor is never null, so this is non-null when the key
      // resolves to that field.
      return (Date) ArgPacker.resolveField(5158969585812180564L, l).get(this);
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  // Resolves the method by key and calls it, rethrowing what the target threw.
  private static Object invoke(Object target, Object[] args, long methodKey, long key) throws Throwable {
    // Resolution depends on both keys. Lookup or access failures from resolveMethod or
    // Method.invoke propagate as they are.
    Method method = ArgPacker.resolveMethod(methodKey, key);
    try {
      return method.invoke(target, args);
    } catch (InvocationTargetException e) {
      // Unwraps the reflection wrapper so that callers' catch blocks and the handler see the
      // target method's own exception.
      throw e.getTargetException();
    }
  }

  private static String unmaskChunk(String chunk) {
    char[] chars = chunk.toCharArray();
    int position = 0;
    // A do-while touches chars[0] before checking the length, so a chunk must hold at least one
    // char.
    do {
      // Each char is XORed with 46 combined with the position's mask. Masks repeat every 7
      // positions, so position 9 uses the same mask as position 2.
      chars[position] = (char) (chars[position] ^ (46 ^ maskFor(position)));
      position++;
    } while (position < chars.length);
    // Interned so that equal decoded strings share one instance.
    return new String(chars).intern();
  }

  private static int maskFor(int position) {
    // Positions are never negative here, so the default branch covers exactly position % 7 == 6.
    switch (position % 7) {
      case 0: return 105;
      case 1: return 71;
      case 2: return 2;
      case 3: return 45;
      case 4: return 31;
      case 5: return 44;
      default: return 56;
    }
  }

  private static String decryptString(int anotherKey, int aSeed, int keyHint) {
    // The index comes from the three inputs with a constant and keeps only the low 16 bits.
    // Because both arrays hold 14 entries, only results 0 through 13 are usable; others throw
    // ArrayIndexOutOfBoundsException.
    int key = (anotherKey ^ keyHint ^ 0xffffd68f);
    key &= 65535;
    // The cache is keyed by index alone, so a later call with the same index but a different aSeed
    // gets the first decoded result back.
    if (decryptedStrings[key] == null) {
      char[] charArray = encryptedStrings[key].toCharArray();
      int x = 0;
      // The low byte of the first stored char picks a starting offset from the table, before that
      // char is itself decoded by the loop.
      switch (charArray[0] & 0xFF) {
        default: x = 141; break;
        case 0: x = 31; break;
        case 1: x = 44; break;
        case 2: x = 116; break;
        case 3: x = 124; break;
        case 4: x = 121; break;
        case 5: x = 47; break;
        case 6: x = 229; break;
        case 7: x = 30; break;
        case 8: x = 235; break;
        case 9: x = 199; break;
        case 10: x = 77; break;
        case 11: x = 29; break;
        case 12: x = 27; break;
        case 13: x = 68; break;
        case 14: x = 146; break;
        case 15: x = 219; break;
        case 16: x = 162; break;
        case 17: x = 54; break;
        case 18: x = 115; break;
        case 19: x = 223; break;
        case 20: x = 107; break;
        case 21: x = 196; break;
        case 22: x = 7; break;
        case 23: x = 102; break;
        case 24: x = 132; break;
        case 25: x = 99; break;
        case 26: x = 40; break;
        case 27: x = 24; break;
        case 28: x = 2; break;
        case 29: x = 161; break;
        case 30: x = 98; break;
        case 31: x = 178; break;
        case 32: x = 86; break;
        case 33: x = 133; break;
        case 34: x = 159; break;
        case 35: x = 75; break;
        case 36: x = 177; break;
        case 37: x = 39; break;
        case 38: x = 38; break;
        case 39: x = 6; break;
        case 40: x = 117; break;
        case 41: x = 234; break;
        case 42: x = 105; break;
        case 43: x = 205; break;
        case 44: x = 255; break;
        case 45: x = 114; break;
        case 46: x = 249; break;
        case 47: x = 61; break;
        case 48: x = 233; break;
        case 49: x = 165; break;
        case 50: x = 224; break;
        case 51: x = 236; break;
        case 52: x = 208; break;
        case 53: x = 83; break;
        case 54: x = 145; break;
        case 55: x = 242; break;
        case 56: x = 95; break;
        case 57: x = 230; break;
        case 58: x = 175; break;
        case 59: x = 19; break;
        case 60: x = 182; break;
        case 61: x = 168; break;
        case 62: x = 43; break;
        case 63: x = 36; break;
        case 64: x = 60; break;
        case 65: x = 123; break;
        case 66: x = 203; break;
        case 67: x = 42; break;
        case 68: x = 179; break;
        case 69: x = 78; break;
        case 70: x = 217; break;
        case 71: x = 74; break;
        case 72: x = 66; break;
        case 73: x = 57; break;
        case 74: x = 111; break;
        case 75: x = 189; break;
        case 76: x = 127; break;
        case 77: x = 220; break;
        case 78: x = 131; break;
        case 79: x = 218; break;
        case 80: x = 17; break;
        case 81: x = 186; break;
        case 82: x = 143; break;
        case 83: x = 149; break;
        case 84: x = 28; break;
        case 85: x = 173; break;
        case 86: x = 174; break;
        case 87: x = 112; break;
        case 88: x = 180; break;
        case 89: x = 81; break;
        case 90: x = 183; break;
        case 91: x = 216; break;
        case 92: x = 152; break;
        case 93: x = 231; break;
        case 94: x = 167; break;
        case 95: x = 237; break;
        case 96: x = 94; break;
        case 97: x = 166; break;
        case 98: x = 5; break;
        case 99: x = 250; break;
        case 100: x = 225; break;
        case 101: x = 23; break;
        case 102: x = 10; break;
        case 103: x = 90; break;
        case 104: x = 41; break;
        case 105: x = 170; break;
        case 106: x = 48; break;
        case 107: x = 91; break;
        case 108: x = 87; break;
        case 109: x = 122; break;
        case 110: x = 201; break;
        case 111: x = 0; break;
        case 112: x = 188; break;
        case 113: x = 16; break;
        case 114: x = 93; break;
        case 115: x = 103; break;
        case 116: x = 138; break;
        case 117: x = 213; break;
        case 118: x = 206; break;
        case 119: x = 226; break;
        case 120: x = 243; break;
        case 121: x = 59; break;
        case 122: x = 20; break;
        case 123: x = 190; break;
        case 124: x = 139; break;
        case 125: x = 1; break;
        case 126: x = 239; break;
        case 127: x = 245; break;
        case 128: x = 136; break;
        case 129: x = 185; break;
        case 130: x = 109; break;
        case 131: x = 238; break;
        case 132: x = 51; break;
        case 133: x = 154; break;
        case 134: x = 246; break;
        case 135: x = 73; break;
        case 136: x = 195; break;
        case 137: x = 120; break;
        case 138: x = 22; break;
        case 139: x = 80; break;
        case 140: x = 12; break;
        case 141: x = 210; break;
        case 142: x = 82; break;
        case 143: x = 221; break;
        case 144: x = 181; break;
        case 145: x = 18; break;
        case 146: x = 187; break;
        case 147: x = 113; break;
        case 148: x = 35; break;
        case 149: x = 67; break;
        case 150: x = 15; break;
        case 151: x = 33; break;
        case 152: x = 240; break;
        case 153: x = 8; break;
        case 154: x = 212; break;
        case 155: x = 53; break;
        case 156: x = 96; break;
        case 157: x = 241; break;
        case 158: x = 70; break;
        case 159: x = 155; break;
        case 160: x = 252; break;
        case 161: x = 142; break;
        case 162: x = 49; break;
        case 163: x = 158; break;
        case 164: x = 202; break;
        case 165: x = 14; break;
        case 166: x = 191; break;
        case 167: x = 228; break;
        case 168: x = 45; break;
        case 169: x = 176; break;
        case 170: x = 65; break;
        case 171: x = 169; break;
        case 172: x = 89; break;
        case 173: x = 215; break;
        case 174: x = 104; break;
        case 175: x = 64; break;
        case 176: x = 192; break;
        case 177: x = 118; break;
        case 178: x = 79; break;
        case 179: x = 126; break;
        case 180: x = 88; break;
        case 181: x = 151; break;
        case 182: x = 144; break;
        case 183: x = 209; break;
        case 184: x = 128; break;
        case 185: x = 106; break;
        case 186: x = 100; break;
        case 187: x = 9; break;
        case 188: x = 130; break;
        case 189: x = 163; break;
        case 190: x = 197; break;
        case 191: x = 204; break;
        case 192: x = 134; break;
        case 193: x = 172; break;
        case 194: x = 150; break;
        case 195: x = 13; break;
        case 196: x = 84; break;
        case 197: x = 56; break;
        case 198: x = 156; break;
        case 199: x = 76; break;
        case 200: x = 137; break;
        case 201: x = 227; break;
        case 202: x = 69; break;
        case 203: x = 58; break;
        case 204: x = 85; break;
        case 205: x = 211; break;
        case 206: x = 108; break;
        case 207: x = 63; break;
        case 208: x = 184; break;
        case 209: x = 247; break;
        case 210: x = 193; break;
        case 211: x = 198; break;
        case 212: x = 164; break;
        case 213: x = 32; break;
        case 214: x = 55; break;
        case 215: x = 200; break;
        case 216: x = 135; break;
        case 217: x = 194; break;
        case 218: x = 71; break;
        case 219: x = 110; break;
        case 220: x = 157; break;
        case 221: x = 4; break;
        case 222: x = 207; break;
        case 223: x = 129; break;
        case 224: x = 119; break;
        case 225: x = 34; break;
        case 226: x = 21; break;
        case 227: x = 46; break;
        case 228: x = 72; break;
        case 229: x = 125; break;
        case 230: x = 148; break;
        case 231: x = 25; break;
        case 232: x = 62; break;
        case 233: x = 26; break;
        case 234: x = 251; break;
        case 235: x = 147; break;
        case 236: x = 101; break;
        case 237: x = 140; break;
        case 238: x = 52; break;
        case 239: x = 222; break;
        case 240: x = 92; break;
        case 241: x = 160; break;
        case 242: x = 97; break;
        case 243: x = 50; break;
        case 244: x = 232; break;
        case 245: x = 37; break;
        case 246: x = 11; break;
        case 247: x = 254; break;
        case 248: x = 3; break;
        case 249: x = 153; break;
        case 250: x = 244; break;
        case 251: x = 253; break;
        case 252: x = 248; break;
        case 253: x = 214; break;
        case 254: x = 171; break;
      }
      int acc = x;
      int m = 0;
      // Two 8-bit seeds come from the low byte and the second byte of aSeed ^ keyHint, each
      // reduced by the offset modulo 256. For example, a low byte of 10 with an offset of 30 gives
      // -20, then 236.
      int xorKey = aSeed ^ keyHint;
      int mask2 = xorKey & 0xFF;
      m = (mask2 - acc);
      if (m < 0) {
        m = m + 256;
      }
      int mask3 = (xorKey & 0xFFFF) >>> 8;
      int n = (mask3 - acc);
      if (n < 0) {
        n = n + 256;
      }
      // Even positions use seed m and odd positions use seed n. After each char, its seed is
      // shifted left by 5 and ORed with itself shifted right by 3, then mixed with the decoded
      // char and cut back to 8 bits.
      for (int i = 0; i < charArray.length; i++) {
        if ((i % 2) == 0) {
          charArray[i] = (char)(charArray[i] ^ m);
          m = ((m << 5) | (m >>> 3));
          m ^= charArray[i];
          m &= 0xFF;
        } else {
          charArray[i] = (char)(charArray[i] ^ n);
          n = ((n << 5) | (n >>> 3));
          n ^= charArray[i];
          n &= 0xFF;
        }
      }
      // The decoded string is interned and cached, so later calls skip decoding.
      decryptedStrings[key] = new String(charArray).intern();
    }
    return decryptedStrings[key];
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
