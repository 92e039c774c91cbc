package com.jetbrains.crypto;

// Working state of DigestEngine (BLAKE2b): chain value, counter, finalisation flags and the buffered block.
final class HashState {
    final long[] hash = new long[8];
    final long[] counter = new long[2];
    final long[] flags = new long[2];
    final long[] message = new long[16];
    final long[] vector = new long[16];
    final byte[] buffer = new byte[128];
    final int digestLen;
    int inputOffset;
    boolean isLastLevel;

    HashState(int digestLen) {
        this.digestLen = digestLen;
    }

    // Reads eight bytes little-endian.
    static long readLong(byte[] bytes, int offset) {
        long value = 0;
        for (int i = 7; i >= 0; i--) {
            value = value << 8 | (bytes[offset + i] & 0xffL);
        }
        return value;
    }
}
