package com.intellij.ide.licensing.registry;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import com.jetbrains.codeWithMe.model.ArgPacker;
import org.jetbrains.annotations.Nullable;

// Fields and methods of this class are reached through ReflectionHelper by numeric key.
public class ArgBundle implements PropertyHost {
  private final Object[] values;
  private boolean initialized;
  private int refCount;
  private int lockCount;

  final Property2[] properties;
  final Property2 productCode;

  public ArgBundle(Property2[] properties, short pid0, Property2 productCode, char pid1, int pid2) {
    try {
      final long pid = ((long) pid0 << 48) | ((long) pid1 << 48 >>> 16) | ((long) pid2 << 32 >>> 32);

      this.properties = properties;
      this.productCode = productCode;

      this.values = new Object[((Property2[]) ArgPacker.resolveField(881384386389629604L, pid).get(this)).length];
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  Object getValues(short pid0, char pid1, int pid2) {
    try {
      final long pid = ((long) pid0 << 48) | ((long) pid1 << 48 >>> 16) | ((long) pid2 << 32 >>> 32);
      boolean primary = ControlFlags.primary();

      int count = ArgPacker.resolveField(5778242470996421109L, pid).getBoolean(this) ? 1 : 0;

      if (primary) {
        if (count == 0) {
          return null;
        }
        count = ((Object[]) ArgPacker.resolveField(5778267121867319061L, pid).get(this)).length;
      }

      if (count == 1) {
        return ((Object[]) ArgPacker.resolveField(5778267121867319061L, pid).get(this))[0];
      }

      return (Object[]) ArgPacker.resolveField(5778267121867319061L, pid).get(this);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public boolean invokeProperty(final long pid, String propName, String value) {
    try {
      int primary = ControlFlags.primary() ? 1 : 0;
      int state = ArgPacker.resolveField(4857592974705903713L, pid).getInt(this);
      int expected = primary;

      if (pid >= 0) {
        if (expected == 0) {
          return (state & 1) != 0;
        }
        expected = 1;
      }

      if (state != expected || propName == null) {
        return true;
      }

      state = ArgPacker.resolveField(4857207022443444167L, pid).getInt(this);
      if (primary == 0) {
        return (state & 1) != 0;
      }
      if (state != 2) {
        return true;
      }

      // Sets the flag when the name matches the decoded key and the stored property accepts the value
      if (propName.equals(decodeString(176289150 + 18955, -176289150 - 28164, (int) pid))) {
        Object code = ArgPacker.resolveField(4857147926010783949L, pid).get(this);
        Object[] args = ArgPacker.packArgs(value);
        Method method = ArgPacker.resolveMethod(4953436637406058769L, pid);
        boolean matches;
        try {
          matches = ((Boolean) method.invoke(code, args)).booleanValue();
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        if (matches) {
          ArgPacker.resolveField(4857482391898372780L, pid).setBoolean(this, true);
        }
      }

      // Stores the value in every slot whose property accepts the name
      int index = 0;
      do {
        if (index >= ((Property2[]) ArgPacker.resolveField(4857506728187926006L, pid).get(this)).length) {
          break;
        }

        Object result = ArgPacker.resolveField(4857506728187926006L, pid).get(this);
        if (pid >= 0) {
          Property2 property = ((Property2[]) result)[index];
          Object[] args = ArgPacker.packArgs(propName);
          Method method = ArgPacker.resolveMethod(4953436637406058769L, pid);
          try {
            result = method.invoke(property, args);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }

        state = ((Boolean) result).booleanValue() ? 1 : 0;
        if (pid <= 0) {
          continue;
        }

        if (state != 0) {
          ((Object[]) ArgPacker.resolveField(4857635513831027788L, pid).get(this))[index] = value;
        }

        index++;
        state = primary;
      }
      while (state != 0);

      return true;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public boolean increment(final long pid, String propName) {
    try {
      boolean primary = ControlFlags.primary();
      boolean matches = decodeString(303295980 + (char) -17233, 303295980 + (char) -6000, (int) pid).equals(propName);

      if (!primary) {
        return matches;
      }
      if (!matches) {
        return false;
      }

      int count = ArgPacker.resolveField(-2991921373102613134L, pid).getInt(this) + 1;
      ArgPacker.resolveField(-2991921373102613134L, pid).setInt(this, count);
      return true;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public boolean decrement(String propName, final long pid) {
    try {
      boolean secondary = ControlFlags.secondary();
      boolean matches = decodeString(-751293240 - -10155, -751293240 - -799, (int) pid).equals(propName);

      if (secondary) {
        return matches;
      }
      if (!matches) {
        return true;
      }

      int count = ArgPacker.resolveField(2923283905039377305L, pid).getInt(this) - 1;
      ArgPacker.resolveField(2923283905039377305L, pid).setInt(this, count);
      return true;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public boolean acquire(final long pid, String propName) {
    try {
      boolean primary = ControlFlags.primary();

      if (pid >= 0 && primary) {
        int count = ArgPacker.resolveField(6352126224146574472L, pid).getInt(this) + 1;
        ArgPacker.resolveField(6352126224146574472L, pid).setInt(this, count);
        if (propName != null) {
          return false;
        }
      }

      int count = ArgPacker.resolveField(6351955892261507886L, pid).getInt(this);
      int limit = 1;

      if (primary) {
        if (count > limit) {
          return false;
        }
        count = ArgPacker.resolveField(6352126224146574472L, pid).getInt(this);
        limit = 2;
      }

      return count <= limit;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public boolean release(@Nullable final long pid, @Nullable String value) {
    try {
      int secondary = ControlFlags.secondary() ? 1 : 0;
      boolean result;

      try {
        result = true;

        if (value == null) {
          int state = ArgPacker.resolveField(6908437286464672983L, pid).getInt(this);

          if (secondary != 0) {
            result = (state & 1) != 0;
          }
          else if (state == 1 && ArgPacker.resolveField(6908051252463741809L, pid).getInt(this) == 2) {
            if (ArgPacker.resolveField(6908291417145878042L, pid).getBoolean(this)) {
              result = false;
            }
            else {
              int i = 0;
              while (i < ((Object[]) ArgPacker.resolveField(6908479830958106874L, pid).get(this)).length) {
                ((Object[]) ArgPacker.resolveField(6908479830958106874L, pid).get(this))[i] = null;
                i++;

                // Leaves without releasing the counter
                if (pid <= 0) {
                  return (secondary & 1) != 0;
                }
              }
            }
          }
        }
      }
      catch (Throwable e) {
        int count = ArgPacker.resolveField(6908051252463741809L, pid).getInt(this) - 1;
        ArgPacker.resolveField(6908051252463741809L, pid).setInt(this, count);
        throw e;
      }

      int count = ArgPacker.resolveField(6908051252463741809L, pid).getInt(this) - 1;
      ArgPacker.resolveField(6908051252463741809L, pid).setInt(this, count);
      return result;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  private static final String[] ENCODED;
  private static final String[] DECODED;

  // Unpacks the encoded string table
  static {
    String[] strings = new String[3];
    int i = 0;
    String k = "";
    int length = k.length();
    char chunk = 4;
    int idx = -1;

    while (true) {
      ++idx;

      char[] ch = k.substring(idx, idx + chunk).toCharArray();
      int it = 0, len = ch.length, div = 120;
      for (boolean count = len > 1; !count || len > it; count = true) {
        char c = ch[it];
        int r = it % 7;

        ch[it] = (char) (c ^ (div ^ (r == 0 ? 65 : r == 1 ? 9 : r == 2 ? 59 : r == 3 ? 5 : r == 4 ? 115 : r == 5 ? 109 : 12)));
        ++it;
      }

      strings[i++] = new String(ch).intern();
      idx += chunk;

      if (idx >= length) {
        break;
      }

      chunk = k.charAt(idx);
    }

    ENCODED = strings;
    DECODED = new String[3];
  }

  private static String decodeString(int x, int y, int z) {
    int j = (0x786c ^ x) ^ z;
    int nn = j & 0xFFFF;
    if (DECODED[nn] == null) {
      String tmp = ENCODED[nn];
      char[] chars = tmp.toCharArray();
      char char0 = chars[0];
      int k = char0 & 0xff;
      int m = 73;

      switch (k) {
        case 0:
          m = 219;
          break;
        case 1:
          m = 62;
          break;
        case 2:
          m = 65;
          break;
        case 3:
          m = 72;
          break;
        case 4:
          m = 177;
          break;
        case 5:
          m = 79;
          break;
        case 6:
          m = 49;
          break;
        case 7:
          m = 115;
          break;
        case 8:
          m = 4;
          break;
        case 9:
          m = 209;
          break;
        case 10:
          m = 202;
          break;
        case 11:
          m = 139;
          break;
        case 12:
          m = 232;
          break;
        case 13:
          m = 215;
          break;
        case 14:
          m = 57;
          break;
        case 15:
          m = 180;
          break;
        case 16:
          m = 188;
          break;
        case 17:
          m = 130;
          break;
        case 18:
          m = 213;
          break;
        case 19:
          m = 137;
          break;
        case 20:
          m = 167;
          break;
        case 21:
          m = 243;
          break;
        case 22:
          m = 146;
          break;
        case 23:
          m = 230;
          break;
        case 24:
          m = 63;
          break;
        case 25:
          m = 189;
          break;
        case 26:
          m = 135;
          break;
        case 27:
          m = 194;
          break;
        case 28:
          m = 162;
          break;
        case 29:
          m = 33;
          break;
        case 30:
          m = 101;
          break;
        case 31:
          m = 208;
          break;
        case 32:
          m = 220;
          break;
        case 33:
          m = 8;
          break;
        case 34:
          m = 186;
          break;
        case 35:
          m = 9;
          break;
        case 36:
          m = 187;
          break;
        case 37:
          m = 91;
          break;
        case 38:
          m = 118;
          break;
        case 39:
          m = 110;
          break;
        case 40:
          m = 61;
          break;
        case 41:
          m = 140;
          break;
        case 42:
          m = 67;
          break;
        case 43:
          m = 26;
          break;
        case 44:
          m = 2;
          break;
        case 45:
          m = 155;
          break;
        case 46:
          m = 22;
          break;
        case 47:
          m = 192;
          break;
        case 48:
          m = 161;
          break;
        case 49:
          m = 164;
          break;
        case 50:
          m = 71;
          break;
        case 51:
          m = 68;
          break;
        case 52:
          m = 126;
          break;
        case 53:
          m = 183;
          break;
        case 54:
          m = 95;
          break;
        case 55:
          m = 31;
          break;
        case 56:
          m = 111;
          break;
        case 57:
          m = 90;
          break;
        case 58:
          m = 70;
          break;
        case 59:
          m = 205;
          break;
        case 60:
          m = 89;
          break;
        case 61:
          m = 69;
          break;
        case 62:
          m = 207;
          break;
        case 63:
          m = 201;
          break;
        case 64:
          m = 132;
          break;
        case 65:
          m = 98;
          break;
        case 66:
          m = 119;
          break;
        case 67:
          m = 27;
          break;
        case 68:
          m = 178;
          break;
        case 69:
          m = 30;
          break;
        case 70:
          m = 59;
          break;
        case 71:
          m = 83;
          break;
        case 72:
          m = 163;
          break;
        case 73:
          m = 199;
          break;
        case 74:
          m = 108;
          break;
        case 75:
          m = 5;
          break;
        case 76:
          m = 173;
          break;
        case 77:
          m = 165;
          break;
        case 78:
          m = 216;
          break;
        case 79:
          m = 3;
          break;
        case 80:
          m = 40;
          break;
        case 81:
          m = 151;
          break;
        case 82:
          m = 246;
          break;
        case 83:
          m = 242;
          break;
        case 84:
          m = 80;
          break;
        case 85:
          m = 109;
          break;
        case 86:
          m = 41;
          break;
        case 87:
          m = 235;
          break;
        case 88:
          m = 48;
          break;
        case 89:
          m = 198;
          break;
        case 90:
          m = 106;
          break;
        case 91:
          m = 217;
          break;
        case 92:
          m = 86;
          break;
        case 93:
          m = 29;
          break;
        case 94:
          m = 64;
          break;
        case 95:
          m = 74;
          break;
        case 96:
          m = 240;
          break;
        case 97:
          m = 82;
          break;
        case 98:
          m = 107;
          break;
        case 99:
          m = 203;
          break;
        case 100:
          m = 195;
          break;
        case 101:
          m = 158;
          break;
        case 102:
          m = 123;
          break;
        case 103:
          m = 145;
          break;
        case 104:
          m = 154;
          break;
        case 105:
          m = 224;
          break;
        case 106:
          m = 121;
          break;
        case 107:
          m = 185;
          break;
        case 108:
          m = 20;
          break;
        case 109:
          m = 35;
          break;
        case 110:
          m = 85;
          break;
        case 111:
          m = 53;
          break;
        case 112:
          m = 112;
          break;
        case 113:
          m = 10;
          break;
        case 114:
          m = 147;
          break;
        case 115:
          m = 6;
          break;
        case 116:
          m = 87;
          break;
        case 117:
          m = 184;
          break;
        case 118:
          m = 94;
          break;
        case 119:
          m = 150;
          break;
        case 120:
          m = 222;
          break;
        case 121:
          m = 127;
          break;
        case 122:
          m = 250;
          break;
        case 123:
          m = 175;
          break;
        case 124:
          m = 182;
          break;
        case 125:
          m = 225;
          break;
        case 126:
          m = 56;
          break;
        case 127:
          m = 76;
          break;
        case 128:
          m = 239;
          break;
        case 129:
          m = 92;
          break;
        case 130:
          m = 93;
          break;
        case 131:
          m = 229;
          break;
        case 132:
          m = 237;
          break;
        case 133:
          m = 44;
          break;
        case 134:
          m = 38;
          break;
        case 135:
          m = 190;
          break;
        case 136:
          m = 47;
          break;
        case 137:
          m = 116;
          break;
        case 138:
          m = 204;
          break;
        case 139:
          m = 43;
          break;
        case 140:
          m = 170;
          break;
        case 141:
          m = 249;
          break;
        case 142:
          m = 25;
          break;
        case 143:
          m = 11;
          break;
        case 144:
          m = 168;
          break;
        case 145:
          m = 120;
          break;
        case 146:
          m = 75;
          break;
        case 147:
          m = 16;
          break;
        case 148:
          m = 234;
          break;
        case 149:
          m = 37;
          break;
        case 150:
          m = 142;
          break;
        case 151:
          m = 143;
          break;
        case 152:
          m = 166;
          break;
        case 153:
          m = 197;
          break;
        case 154:
          m = 45;
          break;
        case 155:
          m = 206;
          break;
        case 156:
          m = 136;
          break;
        case 157:
          m = 125;
          break;
        case 158:
          m = 113;
          break;
        case 159:
          m = 1;
          break;
        case 160:
          m = 134;
          break;
        case 161:
          m = 12;
          break;
        case 162:
          m = 179;
          break;
        case 163:
          m = 28;
          break;
        case 164:
          m = 15;
          break;
        case 165:
          m = 255;
          break;
        case 166:
          m = 214;
          break;
        case 167:
          m = 244;
          break;
        case 168:
          m = 148;
          break;
        case 169:
          m = 212;
          break;
        case 170:
          m = 221;
          break;
        case 171:
          m = 122;
          break;
        case 172:
          m = 245;
          break;
        case 173:
          m = 210;
          break;
        case 174:
          m = 124;
          break;
        case 175:
          m = 181;
          break;
        case 176:
          m = 117;
          break;
        case 177:
          m = 226;
          break;
        case 178:
          m = 60;
          break;
        case 179:
          m = 144;
          break;
        case 180:
          m = 54;
          break;
        case 181:
          m = 81;
          break;
        case 182:
          m = 227;
          break;
        case 183:
          m = 152;
          break;
        case 184:
          m = 0;
          break;
        case 185:
          m = 160;
          break;
        case 186:
          m = 18;
          break;
        case 187:
          m = 39;
          break;
        case 188:
          m = 248;
          break;
        case 189:
          m = 254;
          break;
        case 190:
          m = 133;
          break;
        case 191:
          m = 32;
          break;
        case 192:
          m = 97;
          break;
        case 193:
          m = 24;
          break;
        case 194:
          m = 156;
          break;
        case 195:
          m = 253;
          break;
        case 196:
          m = 171;
          break;
        case 197:
          m = 138;
          break;
        case 198:
          m = 19;
          break;
        case 199:
          m = 131;
          break;
        case 200:
          m = 102;
          break;
        case 201:
          m = 172;
          break;
        case 202:
          m = 251;
          break;
        case 203:
          m = 247;
          break;
        case 204:
          m = 100;
          break;
        case 205:
          m = 200;
          break;
        case 206:
          m = 84;
          break;
        case 207:
          m = 36;
          break;
        case 208:
          m = 14;
          break;
        case 209:
          m = 7;
          break;
        case 210:
          m = 50;
          break;
        case 211:
          m = 174;
          break;
        case 212:
          m = 78;
          break;
        case 213:
          m = 128;
          break;
        case 214:
          m = 228;
          break;
        case 215:
          m = 105;
          break;
        case 216:
          m = 176;
          break;
        case 217:
          m = 191;
          break;
        case 218:
          m = 153;
          break;
        case 219:
          m = 231;
          break;
        case 220:
          m = 233;
          break;
        case 221:
          m = 17;
          break;
        case 222:
          m = 104;
          break;
        case 223:
          m = 114;
          break;
        case 224:
          m = 129;
          break;
        case 225:
          m = 23;
          break;
        case 226:
          m = 236;
          break;
        case 227:
          m = 252;
          break;
        case 228:
          m = 103;
          break;
        case 229:
          m = 238;
          break;
        case 230:
          m = 196;
          break;
        case 231:
          m = 88;
          break;
        case 232:
          m = 13;
          break;
        case 233:
          m = 159;
          break;
        case 234:
          m = 46;
          break;
        case 235:
          m = 66;
          break;
        case 236:
          m = 241;
          break;
        case 237:
          m = 193;
          break;
        case 238:
          m = 42;
          break;
        case 239:
          m = 223;
          break;
        case 240:
          m = 141;
          break;
        case 241:
          m = 157;
          break;
        case 242:
          m = 21;
          break;
        case 243:
          m = 34;
          break;
        case 244:
          m = 52;
          break;
        case 245:
          m = 55;
          break;
        case 246:
          m = 96;
          break;
        case 247:
          m = 77;
          break;
        case 248:
          m = 218;
          break;
        case 249:
          m = 99;
          break;
        case 250:
          m = 58;
          break;
        case 251:
          m = 149;
          break;
        case 252:
          m = 51;
          break;
        case 253:
          m = 169;
          break;
        case 254:
          m = 211;
          break;
      }

      y ^= z;
      int diff = (y & 0xff) - m;
      int n2 = diff >= 0 ? diff : diff + 256;
      diff = ((y & 0xffff) >>> 8) - m;
      int n3 = diff >= 0 ? diff : diff + 256;

      for (int pos = 0; pos < chars.length; pos++) {
        char char1 = chars[pos];

        if (pos % 2 == 0) {
          chars[pos] = (char) (char1 ^ n2);
          n2 = ((n2 >>> 3 | n2 << 5) ^ chars[pos]) & 255;
        } else {
          chars[pos] = (char) (char1 ^ n3);
          n3 = ((n3 >>> 3 | n3 << 5) ^ chars[pos]) & 255;
        }
      }

      DECODED[nn] = new String(chars).intern();
    }

    return DECODED[nn];
  }
}
