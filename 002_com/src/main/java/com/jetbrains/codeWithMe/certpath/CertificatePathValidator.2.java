package com.jetbrains.codeWithMe.certpath;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collection;

public class CertificatePathValidator {
  private static final String SEPARATOR;

  private static byte[] concatBytes(Collection<byte[]> arrays) {
    long key = 40093592345847L;
    try {
      ByteArrayOutputStream os = new ByteArrayOutputStream();
      for (byte[] array : arrays) {
        os.write(array);
      }
      os.write(decodeString(72612780 + (char) -32096, 72612780 + (char) -32146, (int) key).getBytes(StandardCharsets.UTF_8));


      return os.toByteArray();
    }
    catch (IOException e) {
      throw new RuntimeException(e);
    }
  }

  private static final String[] STRINGS;
  private static final String[] decodedStrings;

  private static String decodeString(int stringIndex, int chars, int key) {
    final int index = (stringIndex ^ key ^ 0x22aa) & 0xFFFF;
    if (decodedStrings[index] == null) {
      char[] string = STRINGS[index].toCharArray();
      int xorKey = switch (string[0] & 0xFF) {
        case 0 -> 149;
        case 1 -> 136;
        case 2 -> 38;
        case 3 -> 112;
        case 4 -> 251;
        case 5 -> 84;
        case 6 -> 81;
        case 7 -> 128;
        case 8 -> 198;
        case 9 -> 213;
        case 10 -> 48;
        case 11 -> 220;
        case 12 -> 209;
        case 13 -> 43;
        case 14 -> 176;
        case 15 -> 185;
        case 16 -> 160;
        case 17 -> 255;
        case 18 -> 248;
        case 19 -> 116;
        case 20 -> 82;
        case 21 -> 60;
        case 22 -> 123;
        case 23 -> 111;
        case 24 -> 224;
        case 25 -> 165;
        case 26 -> 118;
        case 27 -> 183;
        case 28 -> 234;
        case 29 -> 102;
        case 30 -> 206;
        case 31 -> 197;
        case 32 -> 11;
        case 33 -> 83;
        case 34 -> 157;
        case 35 -> 66;
        case 36 -> 87;
        case 37 -> 70;
        case 38 -> 186;
        case 39 -> 254;
        case 40 -> 3;
        case 41 -> 129;
        case 42 -> 174;
        case 43 -> 178;
        case 44 -> 244;
        case 45 -> 13;
        case 46 -> 218;
        case 47 -> 101;
        case 48 -> 148;
        case 49 -> 22;
        case 50 -> 90;
        case 51 -> 152;
        case 52 -> 184;
        case 53 -> 173;
        case 54 -> 187;
        case 55 -> 57;
        case 56 -> 172;
        case 57 -> 180;
        case 58 -> 68;
        case 59 -> 199;
        case 60 -> 21;
        case 61 -> 20;
        case 62 -> 105;
        case 63 -> 239;
        case 64 -> 8;
        case 65 -> 28;
        case 66 -> 34;
        case 67 -> 26;
        case 68 -> 166;
        case 69 -> 177;
        case 70 -> 97;
        case 71 -> 153;
        case 72 -> 115;
        case 73 -> 203;
        case 74 -> 214;
        case 75 -> 225;
        case 76 -> 117;
        case 77 -> 91;
        case 78 -> 19;
        case 79 -> 4;
        case 80 -> 63;
        case 81 -> 10;
        case 82 -> 238;
        case 83 -> 59;
        case 84 -> 235;
        case 85 -> 108;
        case 86 -> 121;
        case 87 -> 55;
        case 88 -> 46;
        case 89 -> 51;
        case 90 -> 204;
        case 91 -> 212;
        case 92 -> 6;
        case 93 -> 32;
        case 94 -> 14;
        case 95 -> 27;
        case 96 -> 9;
        case 97 -> 132;
        case 98 -> 49;
        case 99 -> 86;
        case 100 -> 181;
        case 101 -> 12;
        case 102 -> 169;
        case 103 -> 93;
        case 104 -> 73;
        case 105 -> 25;
        case 106 -> 249;
        case 107 -> 144;
        case 108 -> 39;
        case 109 -> 232;
        case 110 -> 85;
        case 111 -> 5;
        case 112 -> 229;
        case 113 -> 100;
        case 114 -> 137;
        case 115 -> 194;
        case 116 -> 103;
        case 117 -> 125;
        case 118 -> 243;
        case 119 -> 230;
        case 120 -> 30;
        case 121 -> 106;
        case 122 -> 231;
        case 123 -> 110;
        case 124 -> 99;
        case 125 -> 163;
        case 126 -> 45;
        case 127 -> 196;
        case 128 -> 119;
        case 129 -> 171;
        case 130 -> 145;
        case 131 -> 201;
        case 132 -> 226;
        case 133 -> 241;
        case 134 -> 253;
        case 135 -> 124;
        case 136 -> 242;
        case 137 -> 227;
        case 138 -> 146;
        case 139 -> 219;
        case 140 -> 210;
        case 141 -> 151;
        case 142 -> 92;
        case 143 -> 192;
        case 144 -> 195;
        case 145 -> 29;
        case 146 -> 139;
        case 147 -> 223;
        case 148 -> 18;
        case 149 -> 167;
        case 150 -> 158;
        case 151 -> 127;
        case 152 -> 107;
        case 153 -> 76;
        case 154 -> 162;
        case 155 -> 211;
        case 156 -> 44;
        case 157 -> 50;
        case 158 -> 135;
        case 159 -> 40;
        case 160 -> 154;
        case 161 -> 240;
        case 162 -> 191;
        case 163 -> 188;
        case 164 -> 133;
        case 165 -> 138;
        case 166 -> 233;
        case 167 -> 120;
        case 168 -> 131;
        case 169 -> 134;
        case 170 -> 109;
        case 171 -> 215;
        case 172 -> 2;
        case 173 -> 7;
        case 174 -> 175;
        case 175 -> 80;
        case 176 -> 24;
        case 177 -> 140;
        case 178 -> 141;
        case 179 -> 56;
        case 180 -> 142;
        case 181 -> 67;
        case 182 -> 164;
        case 183 -> 205;
        case 184 -> 126;
        case 185 -> 95;
        case 186 -> 77;
        case 187 -> 74;
        case 188 -> 16;
        case 189 -> 96;
        case 190 -> 161;
        case 191 -> 98;
        case 192 -> 122;
        case 193 -> 42;
        case 194 -> 35;
        case 195 -> 36;
        case 196 -> 72;
        case 197 -> 159;
        case 198 -> 1;
        case 199 -> 54;
        case 200 -> 58;
        case 201 -> 71;
        case 202 -> 189;
        case 203 -> 62;
        case 204 -> 155;
        case 205 -> 47;
        case 206 -> 69;
        case 207 -> 250;
        case 208 -> 94;
        case 209 -> 147;
        case 210 -> 156;
        case 211 -> 31;
        case 212 -> 247;
        case 213 -> 182;
        case 214 -> 245;
        case 215 -> 207;
        case 216 -> 17;
        case 217 -> 170;
        case 218 -> 143;
        case 219 -> 193;
        case 220 -> 104;
        case 221 -> 222;
        case 222 -> 65;
        case 223 -> 208;
        case 224 -> 75;
        case 225 -> 88;
        case 226 -> 52;
        case 227 -> 89;
        case 228 -> 216;
        case 229 -> 113;
        case 230 -> 150;
        case 231 -> 252;
        case 232 -> 41;
        case 233 -> 23;
        case 234 -> 61;
        case 235 -> 53;
        case 236 -> 33;
        case 237 -> 190;
        case 238 -> 237;
        case 239 -> 221;
        case 240 -> 78;
        case 241 -> 179;
        case 242 -> 15;
        case 243 -> 168;
        case 244 -> 228;
        case 245 -> 200;
        case 246 -> 217;
        case 247 -> 202;
        case 248 -> 0;
        case 249 -> 37;
        case 250 -> 130;
        case 251 -> 246;
        case 252 -> 114;
        case 253 -> 79;
        case 254 -> 64;
        default -> 236;
      };

      // Initial keys for even and odd positions come from the low and high byte of the mixed arguments:
      int mixed = chars ^ key;
      int int1 = mixed & 0x00FF, int2 = (mixed & 0xFFFF) >>> 8;
      int key1 = int1 - xorKey;
      if (key1 < 0) key1 += 0x100;
      int key2 = int2 - xorKey;
      if (key2 < 0) key2 += 0x100;

      // Decipher the string, where each key is rotated and
      // mixed with every character it has decoded
      for (int i = 0; i < string.length; i++) {
        if (i % 2 == 0) {
          string[i] = (char)(string[i] ^ key1);
          key1 = key1 << 5 | key1 >>> 3;
          key1 = (key1 ^ string[i]) & 0xFF;
        }
        else {
          string[i] = (char)(string[i] ^ key2);
          key2 = key2 << 5 | key2 >>> 3;
          key2 = (key2 ^ string[i]) & 0xFF;
        }
      }

      decodedStrings[index] = new String(string).intern();
    }

    return decodedStrings[index];
  }

  private static Exception passThrough(final Exception e) {
    return e;
  }

  private static <T extends Throwable> RuntimeException rethrow$(final Throwable t) throws T {
    //noinspection ProhibitedExceptionThrown
    throw (T)t;
  }

  private final byte[] payload;
}
