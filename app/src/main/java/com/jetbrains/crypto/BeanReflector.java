package com.jetbrains.crypto;

import com.jetbrains.codeWithMe.model.ArgPacker;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.annotation.Annotation;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.Nullable;

public class BeanReflector {

  private static final ConcurrentHashMap<Class, List<PropertyInfo>> propertyCache;
  private static final ConcurrentHashMap<Class, MethodHandle> handleCache;
  private static Set<String> skippedNames;
  private static final String[] encodedNames;
  private static final String[] decodedNames;

  public static boolean isSkipped(long key, String propertyName) {
    try {
      return ((Set) ArgPacker.resolveField(165699934546390552L, key).get(null)).contains(propertyName);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static List getProperties(Class clazz, long key) {
    try {
      long collectKey = key ^ 0xba92de4ac9fL;
      int[] flags = FlowGuard.state();
      List properties = (List) ((ConcurrentHashMap) ArgPacker.resolveField(1695699202866321956L, key)
          .get(null)).get(clazz);
      if (flags != null || properties != null) {
        return properties;
      }
      Object[] collectArgs = ArgPacker.packArgs(collectKey, clazz);
      Method collect = ArgPacker.resolveMethod(1695645236336648856L, key);
      List collected;
      try {
        collected = (List) collect.invoke(null, collectArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ((ConcurrentHashMap) ArgPacker.resolveField(1695699202866321956L, key).get(null)).put(clazz, collected);
      return collected;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static List collectProperties(long key, Class clazz) {
    try {
      long skipKey = key ^ 0x1fea3a5ab954L;
      long infoKey = key ^ 0x7f8089390edcL;
      int[] flags = FlowGuard.state();

      try {
        ArrayList properties = new ArrayList<>();
        PropertyDescriptor[] descriptors = Introspector.getBeanInfo(clazz).getPropertyDescriptors();
        int count = descriptors.length;
        int index = 0;

        do {
          if (index >= count) {
            return properties;
          }
          PropertyDescriptor descriptor = descriptors[index];
          String propertyName = descriptor.getName();
          Object[] skipArgs = ArgPacker.packArgs(skipKey, propertyName);
          Method skipCheck = ArgPacker.resolveMethod(-4965286555350186027L, key);
          boolean skipped;
          try {
            skipped = (Boolean) skipCheck.invoke(null, skipArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (flags == null) {
            if (!skipped) {
              properties.add(new PropertyInfo(infoKey, propertyName, descriptor.getPropertyType(),
                  descriptor.getReadMethod(), descriptor.getWriteMethod()));
            } else if (key <= 0L) {
              // the same descriptor is checked again
              continue;
            }
          }
          index++;
        } while (flags == null);

        return properties;
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Nullable
  private static MethodHandle findMethodHandle(short keyHigh, char keyMiddle, Class clazz, int keyLow)
      throws NoSuchMethodException, IllegalAccessException {
    try {
      long combinedKey = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      int[] flags = FlowGuard.state();

      ConcurrentHashMap handles = (ConcurrentHashMap) ArgPacker.resolveField(1801162614858376463L, combinedKey)
          .get(null);
      if (flags != null) {
        return (MethodHandle) handles.get(clazz);
      }
      if (handles.containsKey(clazz)) {
        handles = (ConcurrentHashMap) ArgPacker.resolveField(1801162614858376463L, combinedKey).get(null);
        return (MethodHandle) handles.get(clazz);
      }

      Object[] lookupArgs = ArgPacker.noArgs();
      Method lookupFactory = ArgPacker.resolveMethod(1765573542955595660L, combinedKey);
      MethodHandles.Lookup lookup;
      try {
        lookup = (MethodHandles.Lookup) lookupFactory.invoke(null, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      try {
        String methodName = decodeName(-420865770 - 26319, -420865770 - 22212, (int) combinedKey);
        Object[] typeArgs = ArgPacker.pack(String.class, String.class, new Class[]{Object.class});
        Method typeFactory = ArgPacker.resolveMethod(1801251914350194695L, combinedKey);
        Object methodType;
        try {
          methodType = typeFactory.invoke(null, typeArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] findArgs = ArgPacker.pack(clazz, methodName, methodType);
        Method finder = ArgPacker.resolveMethod(1801357726669583041L, combinedKey);
        MethodHandle handle;
        try {
          handle = (MethodHandle) finder.invoke(lookup, findArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        ((ConcurrentHashMap) ArgPacker.resolveField(1801162614858376463L, combinedKey).get(null))
            .put(clazz, handle);
        return handle;
      } catch (ReflectiveOperationException e) {
        return null;
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static String describe(Object instance, long key) {
    try {
      long propertiesKey = key ^ 0x20d5ac5d981dL;
      long nameKey = key ^ 0x68ba6540c8e9L;
      long readMethodKey = key ^ 0x3c303ca82b6fL;
      long handleKey = key ^ 0x4543b5e49764L;
      int handleHigh = (int) (handleKey >>> 48);
      int handleMiddle = (int) (handleKey << 16 >>> 48);
      int handleLow = (int) (handleKey << 32 >>> 32);
      StringBuilder sb = new StringBuilder();
      Class clazz = instance.getClass();
      sb.append(clazz.getSimpleName());
      int[] flags = FlowGuard.state();
      sb.append("");
      boolean first = true;

      Object[] listArgs = ArgPacker.packArgs(clazz, propertiesKey);
      Method listProperties = ArgPacker.resolveMethod(-8177922972555193864L, key);
      List properties;
      try {
        properties = (List) listProperties.invoke(null, listArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Iterator iterator = properties.iterator();

      while (iterator.hasNext()) {
        PropertyInfo property = (PropertyInfo) iterator.next();

        try {
          Object[] nameArgs = ArgPacker.packArgs(nameKey);
          Method nameGetter = ArgPacker.resolveMethod(-8177762673967181518L, key);
          String propertyName;
          try {
            propertyName = (String) nameGetter.invoke(property, nameArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          Object[] readMethodArgs = ArgPacker.packArgs(readMethodKey);
          Method readMethodGetter = ArgPacker.resolveMethod(-8177824951031536430L, key);
          Method getter;
          try {
            getter = (Method) readMethodGetter.invoke(property, readMethodArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          Object[] valueArgs = ArgPacker.packArgs(instance, new Object[0]);
          Method valueReader = ArgPacker.resolveMethod(-8192032250536846084L, key);
          Object value;
          try {
            value = valueReader.invoke(getter, valueArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          Object annotationSource = flags;
          if (key > 0L) {
            // a set guard ends the description early
            if (annotationSource != null) {
              return sb.toString();
            }
            Object[] annotationArgs = ArgPacker.packArgs(Sensitive.class);
            Method annotationLookup = ArgPacker.resolveMethod(-8098703580962515343L, key);
            try {
              annotationSource = annotationLookup.invoke(getter, annotationArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          Annotation annotation = (Annotation) annotationSource;

          String valueText;
          if (key <= 0L) {
            valueText = "";
          } else if (annotation != null) {
            // annotated values are replaced by a fixed text unless empty
            String rawText = value == null ? "" : value.toString();
            valueText = rawText.isEmpty() ? ""
                : decodeName(1393405170 - (char) -30768, -1393405170 - -(char) -26374, (int) key);
          } else {
            Object[] handleArgs = ArgPacker.packArgs((short) handleHigh, (char) handleMiddle, clazz, handleLow);
            Method handleLookup = ArgPacker.resolveMethod(-8099027169414252795L, key);
            MethodHandle handle;
            try {
              handle = (MethodHandle) handleLookup.invoke(null, handleArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (handle != null) {
              Object[] bindArgs = ArgPacker.packArgs(instance);
              Method binder = ArgPacker.resolveMethod(-8099153639108901493L, key);
              Object bound;
              try {
                bound = binder.invoke(handle, bindArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] callArgs = ArgPacker.packArgs(Arrays.asList(propertyName, value));
              Method caller = ArgPacker.resolveMethod(-8098938663171918447L, key);
              Object result;
              try {
                result = caller.invoke(bound, callArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              valueText = (String) result;
            } else {
              valueText = String.valueOf(value);
            }
          }

          if (key > 0L) {
            if (!first) {
              sb.append(decodeName(1393405170 - (char) -30767, -1393405170 - -(char) -28563, (int) key));
            } else {
              first = false;
            }
          }

          sb.append(propertyName).append(decodeName(1393405170 - (char) -30766, 1393405170 - 26622, (int) key))
              .append(valueText).append("");
        } catch (ReflectiveOperationException e) {
          e.printStackTrace();
        } catch (Throwable e) {
          throw new RuntimeException(e);
        }
      }

      sb.append("");
      return sb.toString();
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  // Builds the encoded string table and the set of skipped property names.
  static {
    try {
      long key = 79553984494156L;
      String[] names = new String[10];
      int count = 0;
      String data = "";
      int dataLength = "".length();
      char chunkLength = '\u0016';
      int position = -1;
      int xorKey = 30;
      boolean secondBatch = false;

      position++;
      String chunk = data.substring(position, position + chunkLength);

      while (true) {
        char[] chars = chunk.toCharArray();
        int index = 0;
        // every chunk gets at least one pass
        do {
          int mask;
          switch (index % 7) {
            case 0 -> mask = 44;
            case 1 -> mask = 55;
            case 2 -> mask = 52;
            case 3 -> mask = 86;
            case 4 -> mask = 7;
            case 5 -> mask = 72;
            default -> mask = 105;
          }
          chars[index] = (char) (chars[index] ^ (xorKey ^ mask));
          index++;
        } while (index < chars.length);

        names[count++] = new String(chars).intern();
        position += chunkLength;
        if (position < dataLength) {
          chunkLength = data.charAt(position);
        } else if (secondBatch) {
          break;
        } else {
          data = "";
          dataLength = "".length();
          chunkLength = '\u0007';
          position = -1;
          xorKey = 45;
          secondBatch = true;
        }
        position++;
        chunk = data.substring(position, position + chunkLength);
      }

      encodedNames = names;
      decodedNames = new String[10];
      propertyCache = new ConcurrentHashMap<>();
      handleCache = new ConcurrentHashMap<>();
      HashSet set = new HashSet<>(Arrays.asList(new String[]{
          decodeName(1694735100 + 14394, -1694735100 - 15161, (int) key),
          decodeName(1694735100 + 14395, 1694735100 + 11024, (int) key),
          decodeName(1694735100 + 14392, 1694735100 + 9755, (int) key),
          decodeName(1694735100 + 14393, -1694735100 - 6760, (int) key),
          decodeName(1694735100 + 14398, 1694735100 + 5970, (int) key),
          decodeName(1694735100 + 14399, -1694735100 - 20999, (int) key)}));
      ArgPacker.resolveField(8758250953953252831L, key).set(null, set);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Decodes and caches the string table entry selected by the given values.
  private static String decodeName(int index, int seed, int key) {
    int slot = (index ^ key ^ -22146) & '\uffff';
    if (decodedNames[slot] == null) {
      char[] chars = encodedNames[slot].toCharArray();
      int offset;
      switch (chars[0] & 255) {
        case 0 -> offset = 107;
        case 1 -> offset = 130;
        case 2 -> offset = 167;
        case 3 -> offset = 114;
        case 4 -> offset = 255;
        case 5 -> offset = 249;
        case 6 -> offset = 152;
        case 7 -> offset = 59;
        case 8 -> offset = 238;
        case 9 -> offset = 57;
        case 10 -> offset = 196;
        case 11 -> offset = 12;
        case 12 -> offset = 94;
        case 13 -> offset = 129;
        case 14 -> offset = 124;
        case 15 -> offset = 212;
        case 16 -> offset = 224;
        case 17 -> offset = 142;
        case 18 -> offset = 189;
        case 19 -> offset = 254;
        case 20 -> offset = 32;
        case 21 -> offset = 184;
        case 22 -> offset = 243;
        case 23 -> offset = 227;
        case 24 -> offset = 120;
        case 25 -> offset = 191;
        case 26 -> offset = 248;
        case 27 -> offset = 62;
        case 28 -> offset = 153;
        case 29 -> offset = 108;
        case 30 -> offset = 40;
        case 31 -> offset = 195;
        case 32 -> offset = 145;
        case 33 -> offset = 161;
        case 34 -> offset = 144;
        case 35 -> offset = 13;
        case 36 -> offset = 22;
        case 37 -> offset = 162;
        case 38 -> offset = 205;
        case 39 -> offset = 33;
        case 40 -> offset = 25;
        case 41 -> offset = 234;
        case 42 -> offset = 118;
        case 43 -> offset = 172;
        case 44 -> offset = 47;
        case 45 -> offset = 241;
        case 46 -> offset = 74;
        case 47 -> offset = 64;
        case 48 -> offset = 140;
        case 49 -> offset = 68;
        case 50 -> offset = 96;
        case 51 -> offset = 149;
        case 52 -> offset = 235;
        case 53 -> offset = 133;
        case 54 -> offset = 203;
        case 55 -> offset = 141;
        case 56 -> offset = 229;
        case 57 -> offset = 43;
        case 58 -> offset = 219;
        case 59 -> offset = 1;
        case 60 -> offset = 190;
        case 61 -> offset = 173;
        case 62 -> offset = 236;
        case 63 -> offset = 115;
        case 64 -> offset = 136;
        case 65 -> offset = 139;
        case 66 -> offset = 204;
        case 67 -> offset = 103;
        case 68 -> offset = 192;
        case 69 -> offset = 79;
        case 70 -> offset = 148;
        case 71 -> offset = 169;
        case 72 -> offset = 175;
        case 73 -> offset = 163;
        case 74 -> offset = 4;
        case 75 -> offset = 231;
        case 76 -> offset = 45;
        case 77 -> offset = 183;
        case 78 -> offset = 207;
        case 79 -> offset = 217;
        case 80 -> offset = 210;
        case 81 -> offset = 81;
        case 82 -> offset = 9;
        case 83 -> offset = 97;
        case 84 -> offset = 146;
        case 85 -> offset = 201;
        case 86 -> offset = 157;
        case 87 -> offset = 70;
        case 88 -> offset = 182;
        case 89 -> offset = 5;
        case 90 -> offset = 105;
        case 91 -> offset = 174;
        case 92 -> offset = 117;
        case 93 -> offset = 186;
        case 94 -> offset = 19;
        case 95 -> offset = 44;
        case 96 -> offset = 155;
        case 97 -> offset = 180;
        case 98 -> offset = 232;
        case 99 -> offset = 73;
        case 100 -> offset = 126;
        case 101 -> offset = 41;
        case 102 -> offset = 92;
        case 103 -> offset = 69;
        case 104 -> offset = 213;
        case 105 -> offset = 131;
        case 106 -> offset = 48;
        case 107 -> offset = 181;
        case 108 -> offset = 90;
        case 109 -> offset = 17;
        case 110 -> offset = 28;
        case 111 -> offset = 199;
        case 112 -> offset = 147;
        case 113 -> offset = 170;
        case 114 -> offset = 39;
        case 115 -> offset = 198;
        case 116 -> offset = 165;
        case 117 -> offset = 85;
        case 118 -> offset = 244;
        case 119 -> offset = 46;
        case 120 -> offset = 193;
        case 121 -> offset = 119;
        case 122 -> offset = 202;
        case 123 -> offset = 188;
        case 124 -> offset = 104;
        case 125 -> offset = 132;
        case 126 -> offset = 179;
        case 127 -> offset = 30;
        case 128 -> offset = 185;
        case 129 -> offset = 214;
        case 130 -> offset = 50;
        case 131 -> offset = 87;
        case 132 -> offset = 84;
        case 133 -> offset = 78;
        case 134 -> offset = 251;
        case 135 -> offset = 225;
        case 136 -> offset = 128;
        case 137 -> offset = 53;
        case 138 -> offset = 123;
        case 139 -> offset = 110;
        case 140 -> offset = 154;
        case 141 -> offset = 137;
        case 142 -> offset = 134;
        case 143 -> offset = 76;
        case 144 -> offset = 150;
        case 145 -> offset = 194;
        case 146 -> offset = 111;
        case 147 -> offset = 208;
        case 148 -> offset = 160;
        case 149 -> offset = 36;
        case 150 -> offset = 109;
        case 151 -> offset = 66;
        case 152 -> offset = 55;
        case 153 -> offset = 218;
        case 154 -> offset = 14;
        case 155 -> offset = 252;
        case 156 -> offset = 20;
        case 157 -> offset = 246;
        case 158 -> offset = 112;
        case 159 -> offset = 16;
        case 160 -> offset = 211;
        case 161 -> offset = 158;
        case 162 -> offset = 156;
        case 163 -> offset = 80;
        case 164 -> offset = 67;
        case 165 -> offset = 54;
        case 166 -> offset = 171;
        case 167 -> offset = 176;
        case 168 -> offset = 206;
        case 169 -> offset = 240;
        case 170 -> offset = 116;
        case 171 -> offset = 253;
        case 172 -> offset = 3;
        case 173 -> offset = 34;
        case 174 -> offset = 135;
        case 175 -> offset = 52;
        case 176 -> offset = 220;
        case 177 -> offset = 38;
        case 178 -> offset = 138;
        case 179 -> offset = 223;
        case 180 -> offset = 200;
        case 181 -> offset = 178;
        case 182 -> offset = 21;
        case 183 -> offset = 125;
        case 184 -> offset = 100;
        case 185 -> offset = 233;
        case 186 -> offset = 58;
        case 187 -> offset = 29;
        case 188 -> offset = 121;
        case 189 -> offset = 98;
        case 190 -> offset = 75;
        case 191 -> offset = 95;
        case 192 -> offset = 89;
        case 193 -> offset = 56;
        case 194 -> offset = 15;
        case 195 -> offset = 42;
        case 196 -> offset = 106;
        case 197 -> offset = 24;
        case 198 -> offset = 18;
        case 199 -> offset = 31;
        case 200 -> offset = 0;
        case 201 -> offset = 72;
        case 202 -> offset = 226;
        case 203 -> offset = 37;
        case 204 -> offset = 101;
        case 205 -> offset = 177;
        case 206 -> offset = 237;
        case 207 -> offset = 102;
        case 208 -> offset = 99;
        case 209 -> offset = 35;
        case 210 -> offset = 88;
        case 211 -> offset = 77;
        case 212 -> offset = 83;
        case 213 -> offset = 26;
        case 214 -> offset = 91;
        case 215 -> offset = 187;
        case 216 -> offset = 63;
        case 217 -> offset = 166;
        case 218 -> offset = 23;
        case 219 -> offset = 245;
        case 220 -> offset = 216;
        case 221 -> offset = 230;
        case 222 -> offset = 113;
        case 223 -> offset = 61;
        case 224 -> offset = 197;
        case 225 -> offset = 228;
        case 226 -> offset = 127;
        case 227 -> offset = 159;
        case 228 -> offset = 6;
        case 229 -> offset = 247;
        case 230 -> offset = 164;
        case 231 -> offset = 215;
        case 232 -> offset = 93;
        case 233 -> offset = 11;
        case 234 -> offset = 7;
        case 235 -> offset = 10;
        case 236 -> offset = 8;
        case 237 -> offset = 71;
        case 238 -> offset = 51;
        case 239 -> offset = 60;
        case 240 -> offset = 250;
        case 241 -> offset = 168;
        case 242 -> offset = 2;
        case 243 -> offset = 239;
        case 244 -> offset = 143;
        case 245 -> offset = 86;
        case 246 -> offset = 122;
        case 247 -> offset = 65;
        case 248 -> offset = 82;
        case 249 -> offset = 27;
        case 250 -> offset = 242;
        case 251 -> offset = 209;
        case 252 -> offset = 222;
        case 253 -> offset = 221;
        case 254 -> offset = 49;
        default -> offset = 151;
      }

      int mixed = seed ^ key;
      int lowKey = (mixed & 255) - offset;
      if (lowKey < 0) {
        lowKey += 256;
      }

      int highKey = ((mixed & '\uffff') >>> 8) - offset;
      if (highKey < 0) {
        highKey += 256;
      }

      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ lowKey);
          lowKey = ((lowKey >>> 3 | lowKey << 5) ^ chars[i]) & 255;
        } else {
          chars[i] = (char) (chars[i] ^ highKey);
          highKey = ((highKey >>> 3 | highKey << 5) ^ chars[i]) & 255;
        }
      }

      decodedNames[slot] = new String(chars).intern();
    }
    return decodedNames[slot];
  }
}
