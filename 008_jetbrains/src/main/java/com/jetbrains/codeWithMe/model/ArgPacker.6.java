package com.jetbrains.codeWithMe.model;

public class ArgPacker {
  private static final Object[] cache;
  private static final String[] decodedCache;

  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  public static Object[] pack(short value0, char value1, Object value2, byte value3, int value4) {
    return new Object[]{value0, value1, value2, value3, value4};
  }

  public static Object[] pack(short value0, boolean value1, int value2, Object value3, int value4, int value5, byte value6, char value7, int value8) {
    return new Object[]{value0, value1, value2, value3, value4, value5, value6, value7, value8};
  }

  public static Object[] pack(boolean value0, long value1, int value2) {
    return new Object[]{value0, value1, value2};
  }

  public static Object[] packArgs(Object value0, short value1, char value2, int value3, boolean value4) {
    return new Object[]{value0, value1, value2, value3, value4};
  }

  public static Object[] pack(byte value0, long value1) {
    return new Object[]{value0, value1};
  }

  public static Object[] pack(short value0, long value1, char value2, long value3, int value4) {
    return new Object[]{value0, value1, value2, value3, value4};
  }

  public static Object[] pack(int value0, int value1, int value2) {
    return new Object[]{value0, value1, value2};
  }

  public static Object[] pack(Object value0, int value1, long value2, Object value3) {
    return new Object[]{value0, value1, value2, value3};
  }

  public static Object[] pack(long value0, long value1, Object value2, int value3) {
    return new Object[]{value0, value1, value2, value3};
  }

  public static Object[] pack(Object value0, int value1, long value2, int value3, Object value4) {
    return new Object[]{value0, value1, value2, value3, value4};
  }

  public static Object[] pack(Object value0, int value1, long value2, int value3, Object value4, int value5) {
    return new Object[]{value0, value1, value2, value3, value4, value5};
  }

  public static Object[] pack(int value0, Object value1, Object value2, Object value3) {
    return new Object[]{value0, value1, value2, value3};
  }

  // Decodes the encoded string selected by seed with two alternating XOR key streams derived from offset,
  // caching the interned result.
  private static String decodeString(int seed, int offset) {
    final int cacheIndex = (seed ^ 0xFFFFF076) & 0xFFFF;
    if (decodedStrings[cacheIndex] == null) {
      final char[] chars = encodedStrings[cacheIndex].toCharArray();
      final int cipherKeyFirstLetter = switch (chars[0] & 0xFF) {
        case 0 -> 124;
        case 1 -> 54;
        case 2 -> 201;
        case 3 -> 250;
        case 4 -> 241;
        case 5 -> 171;
        case 6 -> 53;
        case 7 -> 46;
        case 8 -> 151;
        case 9 -> 29;
        case 10 -> 135;
        case 11 -> 50;
        case 12 -> 192;
        case 13 -> 24;
        case 14 -> 95;
        case 15 -> 96;
        case 16 -> 116;
        case 17 -> 170;
        case 18 -> 211;
        case 19 -> 182;
        case 20 -> 6;
        case 21 -> 145;
        case 22 -> 114;
        case 23 -> 161;
        case 24 -> 13;
        case 25 -> 19;
        case 26 -> 83;
        case 27 -> 7;
        case 28 -> 48;
        case 29 -> 216;
        case 30 -> 16;
        case 31 -> 35;
        case 32 -> 77;
        case 33 -> 117;
        case 34 -> 23;
        case 35 -> 44;
        case 36 -> 60;
        case 37 -> 160;
        case 38 -> 137;
        case 39 -> 20;
        case 40 -> 4;
        case 41 -> 142;
        case 42 -> 3;
        case 43 -> 0;
        case 44 -> 75;
        case 45 -> 224;
        case 46 -> 115;
        case 47 -> 41;
        case 48 -> 180;
        case 49 -> 1;
        case 50 -> 14;
        case 51 -> 111;
        case 52 -> 34;
        case 53 -> 63;
        case 54 -> 59;
        case 55 -> 57;
        case 56 -> 125;
        case 57 -> 18;
        case 58 -> 243;
        case 59 -> 69;
        case 60 -> 43;
        case 61 -> 74;
        case 62 -> 58;
        case 63 -> 155;
        case 64 -> 32;
        case 65 -> 84;
        case 66 -> 91;
        case 67 -> 168;
        case 68 -> 214;
        case 69 -> 8;
        case 70 -> 92;
        case 71 -> 130;
        case 72 -> 200;
        case 73 -> 223;
        case 74 -> 244;
        case 75 -> 248;
        case 76 -> 42;
        case 77 -> 132;
        case 78 -> 72;
        case 79 -> 101;
        case 80 -> 31;
        case 81 -> 217;
        case 82 -> 148;
        case 83 -> 39;
        case 84 -> 207;
        case 85 -> 228;
        case 86 -> 175;
        case 87 -> 199;
        case 88 -> 158;
        case 89 -> 80;
        case 90 -> 56;
        case 91 -> 231;
        case 92 -> 153;
        case 93 -> 173;
        case 94 -> 219;
        case 95 -> 247;
        case 96 -> 251;
        case 97 -> 162;
        case 98 -> 36;
        case 99 -> 136;
        case 100 -> 191;
        case 101 -> 94;
        case 102 -> 68;
        case 103 -> 2;
        case 104 -> 204;
        case 105 -> 141;
        case 106 -> 239;
        case 107 -> 202;
        case 108 -> 86;
        case 109 -> 226;
        case 110 -> 234;
        case 111 -> 147;
        case 112 -> 9;
        case 113 -> 102;
        case 114 -> 70;
        case 115 -> 238;
        case 116 -> 98;
        case 117 -> 71;
        case 118 -> 104;
        case 119 -> 218;
        case 120 -> 165;
        case 121 -> 240;
        case 122 -> 190;
        case 123 -> 154;
        case 124 -> 198;
        case 125 -> 113;
        case 126 -> 17;
        case 127 -> 118;
        case 128 -> 209;
        case 129 -> 163;
        case 130 -> 197;
        case 131 -> 203;
        case 132 -> 181;
        case 133 -> 112;
        case 134 -> 61;
        case 135 -> 210;
        case 136 -> 128;
        case 137 -> 76;
        case 138 -> 90;
        case 139 -> 106;
        case 140 -> 229;
        case 141 -> 140;
        case 142 -> 149;
        case 143 -> 99;
        case 144 -> 139;
        case 145 -> 215;
        case 146 -> 62;
        case 147 -> 221;
        case 148 -> 144;
        case 149 -> 208;
        case 150 -> 146;
        case 151 -> 66;
        case 152 -> 186;
        case 153 -> 25;
        case 154 -> 30;
        case 155 -> 11;
        case 156 -> 108;
        case 157 -> 236;
        case 158 -> 26;
        case 159 -> 133;
        case 160 -> 185;
        case 161 -> 10;
        case 162 -> 73;
        case 163 -> 196;
        case 164 -> 184;
        case 165 -> 131;
        case 166 -> 235;
        case 167 -> 195;
        case 168 -> 174;
        case 169 -> 22;
        case 170 -> 33;
        case 171 -> 150;
        case 172 -> 126;
        case 173 -> 233;
        case 174 -> 127;
        case 175 -> 38;
        case 176 -> 15;
        case 177 -> 249;
        case 178 -> 103;
        case 179 -> 220;
        case 180 -> 97;
        case 181 -> 27;
        case 182 -> 129;
        case 183 -> 55;
        case 184 -> 213;
        case 185 -> 254;
        case 186 -> 123;
        case 187 -> 178;
        case 188 -> 194;
        case 189 -> 134;
        case 190 -> 212;
        case 191 -> 177;
        case 192 -> 122;
        case 193 -> 12;
        case 194 -> 252;
        case 195 -> 193;
        case 196 -> 49;
        case 197 -> 166;
        case 198 -> 255;
        case 199 -> 52;
        case 200 -> 169;
        case 201 -> 82;
        case 202 -> 205;
        case 203 -> 47;
        case 204 -> 183;
        case 205 -> 110;
        case 206 -> 179;
        case 207 -> 79;
        case 208 -> 109;
        case 209 -> 225;
        case 210 -> 120;
        case 211 -> 138;
        case 212 -> 176;
        case 213 -> 88;
        case 214 -> 78;
        case 215 -> 5;
        case 216 -> 159;
        case 217 -> 45;
        case 218 -> 51;
        case 219 -> 172;
        case 220 -> 87;
        case 221 -> 242;
        case 222 -> 253;
        case 223 -> 105;
        case 224 -> 85;
        case 225 -> 187;
        case 226 -> 164;
        case 227 -> 230;
        case 228 -> 167;
        case 229 -> 188;
        case 230 -> 119;
        case 231 -> 246;
        case 232 -> 93;
        case 233 -> 152;
        case 234 -> 245;
        case 235 -> 89;
        case 236 -> 107;
        case 237 -> 81;
        case 238 -> 67;
        case 239 -> 121;
        case 240 -> 232;
        case 241 -> 206;
        case 242 -> 157;
        case 243 -> 237;
        case 244 -> 100;
        case 245 -> 156;
        case 246 -> 28;
        case 247 -> 65;
        case 248 -> 143;
        case 249 -> 64;
        case 250 -> 37;
        case 251 -> 21;
        case 252 -> 227;
        case 253 -> 189;
        case 254 -> 222;
        default -> 40;
      };
      int keyLoByte = (offset & 0xFF) - cipherKeyFirstLetter;
      if (keyLoByte < 0) keyLoByte += 256;
      int keyHiByte = ((offset & 0xFFFF) >>> 8) - cipherKeyFirstLetter;
      if (keyHiByte < 0) keyHiByte += 256;

      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ keyLoByte);
          keyLoByte = (keyLoByte >>> 3 | keyLoByte << 5) & 0xFF;
          keyLoByte = (keyLoByte ^ chars[i]) & 0xFF;
        } else {
          chars[i] = (char) (chars[i] ^ keyHiByte);
          keyHiByte = (keyHiByte >>> 3 | keyHiByte << 5) & 0xFF;
          keyHiByte = (keyHiByte ^ chars[i]) & 0xFF;
        }
      }
      decodedStrings[cacheIndex] = new String(chars).intern();
    }
    return decodedStrings[cacheIndex];
  }
}
