package com.jetbrains.codeWithMe.model;

public class ArgPacker {
  private static final Object[] cache;

  private static final String[] decodedCache;

  // Decodes the entry selected by the packed index once, caches the result and returns the index.
  private static int decodeEntry(long e1, long e2) {
    long e = e1 ^ (e2 << 48 | e2);
    int index = (int) (e >>> (64 - 9 - 9));
    if (decodedCache[index] != null) {
      return index;
    }
    Object entry = cache[index];
    if (!(entry instanceof String)) {
      return index;
    }

    long k = (e >>> 42) & 63;
    int key;
    switch ((int) k) {
      case 0: key = 60; break;
      case 1: key = 25; break;
      case 2: key = 13; break;
      case 3: key = 47; break;
      case 4: key = 56; break;
      case 5: key = 29; break;
      case 6: key = 12; break;
      case 7: key = 5; break;
      case 8: key = 62; break;
      case 9: key = 57; break;
      case 10: key = 45; break;
      case 11: key = 43; break;
      case 12: key = 11; break;
      case 13: key = 39; break;
      case 14: key = 21; break;
      case 15: key = 20; break;
      case 16: key = 41; break;
      case 17: key = 58; break;
      case 18: key = 49; break;
      case 19: key = 59; break;
      case 20: key = 15; break;
      case 21: key = 55; break;
      case 22: key = 46; break;
      case 23: key = 44; break;
      case 24: key = 0; break;
      case 25: key = 54; break;
      case 26: key = 22; break;
      case 27: key = 1; break;
      case 28: key = 6; break;
      case 29: key = 38; break;
      case 30: key = 61; break;
      case 31: key = 8; break;
      case 32: key = 52; break;
      case 33: key = 19; break;
      case 34: key = 31; break;
      case 35: key = 27; break;
      case 36: key = 16; break;
      case 37: key = 28; break;
      case 38: key = 36; break;
      case 39: key = 30; break;
      case 40: key = 37; break;
      case 41: key = 23; break;
      case 42: key = 17; break;
      case 43: key = 2; break;
      case 44: key = 24; break;
      case 45: key = 14; break;
      case 46: key = 53; break;
      case 47: key = 26; break;
      case 48: key = 42; break;
      case 49: key = 32; break;
      case 50: key = 33; break;
      case 51: key = 18; break;
      case 52: key = 9; break;
      case 53: key = 35; break;
      case 54: key = 51; break;
      case 55: key = 48; break;
      case 56: key = 34; break;
      case 57: key = 3; break;
      case 58: key = 40; break;
      case 59: key = 63; break;
      case 60: key = 10; break;
      case 61: key = 4; break;
      case 62: key = 7; break;
      default: key = 50;
    }

    int[] bytes = new int[6];
    for (int i = 0; i < 6; i++) {
      int offset = (int) ((e >>> (7 * (5 - i))) & 127) - key;
      if (offset < 0) offset += 128;
      bytes[i] = offset;
    }

    char[] chars = ((String)entry).toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int offset = bytes[i % bytes.length];
      if (offset == 0) {
        break;
      }
      chars[i] ^= offset;
    }

    decodedCache[index] = new String(chars);
    return index;
  }

}
