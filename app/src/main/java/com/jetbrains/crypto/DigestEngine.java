/*
 * Computes a BLAKE2b digest with optional tree-node settings. DigestEngine takes its digest
 * length, tree parameters and starting chain from a NotificationBanner, keeps all per-message data
 * in one HashState, and compresses input in 128-byte blocks with a twelve-round mix over a 16-word
 * vector. Input passes through updateBlocks, which compresses a buffered block only once more
 * input shows it is not the last; finalizeBlock then pads the last block and compresses it with
 * the final flags set. finishDigest turns the chain words into a byte array, while allBytesMatch
 * runs a predicate over the same bytes without building one. Nothing here resets the shared state,
 * so each engine handles one message, fed first and finalized once.
 */
package com.jetbrains.crypto;

import java.util.function.Predicate;

/**
 * Every method is private and all of them work on the single HashState held in state, so calls on
 * one instance must not interleave between messages.
 */
final class DigestEngine {
    // All-zero block used to pad the last message block
    private static final byte[] buffer = new byte[128];

    /**
     * Supplies the digest length, the tree parameters read by the constructor and the starting
     * chain copied by loadState; it is created once per engine.
     */
    private final NotificationBanner helper = new NotificationBanner();
    /**
     * Holds the chain words, the pending block buffer and its fill level, the 128-bit byte
     * counter, the two flag words and scratch arrays for compression; every method here reads or
     * writes it.
     */
    private HashState state;

    DigestEngine() {
        // The HashState is sized from the helper's digest length, and that value later bounds how
        // many bytes finishDigest writes and allBytesMatch checks.
        state = new HashState(helper.digestLength());
        // Tree settings are consulted only when the fanout exceeds one; with a fanout of 0 or 1
        // isLastLevel keeps whatever value HashState gave it and flags[1] is set from that value.
        if (helper.fanout() > 1) {
            int depth = helper.nodeDepth();
            long offset = helper.nodeOffset();
            // A node whose depth equals fanout - 1 is marked, for example depth 3 with fanout 4;
            // otherwise the node is marked only when its offset is the last one, for example
            // offset 3 when nodeCount is 4.
            if (depth == helper.fanout() - 1) {
                state.isLastLevel = true;
                // When assertions are enabled for AssertionProbe, a marked node at that depth must
                // sit at offset 0, otherwise construction fails with an AssertionError whose
                // message comes from the string table.
                if (!assertionsDisabled && offset != 0L)
                    throw new AssertionError(getString(1116978540 + 12160, 1116978540 + 15024, 1116972655));
            } else if (offset == helper.nodeCount() - 1) {
                state.isLastLevel = true;
            }
        }
        // Runs after the tree checks so the chain is seeded only for a fully configured state.
        loadState();
    }

    /**
     * Absorbs inputLen bytes from input starting at inputOffset. Whenever it consumes at least one
     * byte it returns with between 1 and 128 bytes buffered, so the last block of a message is
     * never compressed here and finalizeBlock can compress it with the final flag. A zero length
     * changes nothing.
     */
    private void updateBlocks(byte input[], int inputOffset, int inputLen) {
        // A null array is rejected before any state changes, with an IllegalArgumentException
        // whose message comes from the string table.
        if (input == null)
            throw new IllegalArgumentException(getString(-424928940 - -(char) -13464, 424928940 - (char) -14190, 44606));

        // Local aliases of the state arrays; every write through them lands directly in state.
        long[] counter = state.counter;
        byte[] block = state.buffer;
        // Each pass either compresses or copies, and every copy takes at least one byte, so the
        // loop ends once inputLen reaches zero.
        for (; inputLen > 0; ) {
            // The direct path is taken only when nothing is buffered, so buffered bytes are never
            // skipped or compressed out of order.
            if (state.inputOffset == 0) {
                // Compress whole blocks straight from the input, keeping the last one buffered
                while (inputLen > 128) {
                    // The counter is raised before compressing because compressBlock mixes the
                    // count, including the current block, into the working vector.
                    counter[0] += 128;
                    if (counter[0] < 0 && state.inputOffset > -counter[0])
                        counter[1]++;
                    // Compresses straight from the caller's array at the current offset, so this
                    // path copies nothing into the state buffer.
                    compressBlock(input, inputOffset);
                    inputLen -= 128;
                    inputOffset += 128;
                }
            } else if (state.inputOffset == 128) {
                // A full buffer is reached here only while input remains, which proves the
                // buffered block is not the last, so it can be compressed now with the final flag
                // clear.
                counter[0] += 128;
                // counter[0] and counter[1] act as one 128-bit byte count; when the low word wraps
                // to exactly zero, the carry goes into the high word.
                if (counter[0] == 0)
                    counter[1]++;
                compressBlock(block, 0);
                // Marking the buffer empty and restarting the loop lets the direct path handle the
                // rest. Example: with 100 bytes buffered and 50 incoming, 28 fill the buffer, the
                // next pass compresses it, and the last 22 are buffered, leaving inputOffset at
                // 22.
                state.inputOffset = 0;
                continue;
            }

            // Room left in the buffer; it is at least 1 here because the full case was handled
            // above.
            int blockAvail = 128 - state.inputOffset;
            // Takes the smaller of the remaining input and the free room, so the copy never runs
            // past the 128-byte buffer.
            int consumed = inputLen > blockAvail ? blockAvail : inputLen;
            System.arraycopy(input, inputOffset, block, state.inputOffset, consumed);
            // The fill level rises by the copied amount; those bytes are not yet added to the
            // counter, which grows only when a block is compressed or at finalization.
            state.inputOffset += consumed;
            inputLen -= consumed;
            inputOffset += consumed;
        }
    }

    /**
     * Absorbs the trailing input, finalizes, then returns the first digestLen bytes of the chain;
     * after this the state has its final flags set and is not reset.
     */
    private byte[] finishDigest(byte input[]) {
        finalizeBlock(input);

        // The result is exactly as long as the digest length chosen when the HashState was
        // created.
        byte result[] = new byte[state.digestLen];
        writeState(result, 0, state.digestLen);

        return result;
    }

    /**
     * Finalizes like finishDigest, but instead of building an array it returns whether the
     * predicate accepts every digest byte, checked in the order finishDigest would emit them.
     */
    private boolean allBytesMatch(byte input[], Predicate pred) {
        finalizeBlock(input);
        return anyByteMatches(pred, state.digestLen);
    }

    /**
     * Absorbs input, pads the pending block with zeros, adds its byte count and compresses it with
     * the final flag set. Example: a 300-byte message compresses two blocks in updateBlocks
     * (counter 256) and leaves 44 buffered, so this adds 44 for a final count of 300 and
     * compresses 44 data bytes followed by 84 zeros.
     */
    private void finalizeBlock(byte input[]) {
        // Input goes through the normal path first, so any full blocks before the last are
        // compressed without the final flag.
        updateBlocks(input, 0, input.length);
        // Zero-pad the rest of the buffered block
        System.arraycopy(buffer, 0, state.buffer, state.inputOffset, 128 - state.inputOffset);

        // Only the buffered bytes are still uncounted; with nothing buffered, for example for an
        // empty message, the counter stays as it is and an all-zero block is compressed.
        if (state.inputOffset > 0) {
            long[] counter = state.counter;
            counter[0] += state.inputOffset;
            if (counter[0] == 0)
                counter[1]++;
        }

        // Flag words enter vector[14] and vector[15] in compressBlock, so they must be set before
        // the compression below.
        long[] flags = state.flags;
        // All ones in flags[0] marks this compression as the message's last block.
        flags[0] = -1L;
        // flags[1] is all ones only for the node the constructor marked, which makes its final
        // compression differ from that of the other nodes.
        flags[1] = state.isLastLevel ? -1L : 0L;
        // Compresses the zero-padded buffer; its result in state.hash is what writeState and
        // anyByteMatches read.
        compressBlock(state.buffer, 0);
    }

    /**
     * Serialises the first len bytes of the chain into hash starting at offset, taking each 64-bit
     * word low byte first; len may be any value up to 64, and the last word may be written only in
     * part.
     */
    private void writeState(byte hash[], int offset, int len) {

        // Number of complete 8-byte words to write; for len 20 this is 2.
        int digestLength = len >>> 3;
        long[] words = state.hash;
        long t = 0;
        int i2, i;

        // i walks the chain words while i2 walks the output position eight bytes at a time,
        // starting at offset.
        for (i = 0, i2 = offset; ; i++, i2 += 8) {
            if (i >= digestLength)
                break;

            // Each word is emitted least significant byte first by storing its low byte and then
            // shifting right by 8, seven times.
            t = words[i];
            hash[i2] = (byte) (t);
            t >>>= 8;
            hash[i2 + 1] = (byte) (t);
            t >>>= 8;
            hash[i2 + 2] = (byte) (t);
            t >>>= 8;
            hash[i2 + 3] = (byte) (t);
            t >>>= 8;
            hash[i2 + 4] = (byte) (t);
            t >>>= 8;
            hash[i2 + 5] = (byte) (t);
            t >>>= 8;
            hash[i2 + 6] = (byte) (t);
            t >>>= 8;
            hash[i2 + 7] = (byte) (t);
        }

        // A 64-byte digest uses all eight words completely, so returning here also avoids reading
        // a word past the eighth.
        if (len == 64)
            return;

        // The next word holds the tail bytes; when len is a multiple of 8 below 64 it is read but
        // the loop below writes nothing.
        t = words[digestLength];
        // i2 counts from the first tail byte position up to len; for len 20 it writes bytes 16 to
        // 19 from the low four bytes of words[2].
        for (i2 = digestLength << 3; ; i2++) {
            if (i2 >= len)
                break;
            // The output index adds offset here because i2 restarted from zero-based positions,
            // unlike in the first loop.
            hash[offset + i2] = (byte) t;
            t >>>= 8;
        }
    }

    /**
     * Walks the first len digest bytes in the same order writeState emits them and returns false
     * at the first byte the predicate rejects, true when all pass; no array is allocated.
     */
    private boolean anyByteMatches(Predicate m2, int len) {
        // Whole words to test; for len 32 this is 4, so only the loop below runs and the tail is
        // empty.
        int digestLength = len >>> 3;
        long[] words = state.hash;
        long t;

        for (int i = 0; i < digestLength; i++) {
            t = words[i];
            // Shifting after each test presents the word's bytes low byte first, matching
            // writeState's output layout.
            for (int k = 0; k < 8; k++, t >>>= 8) {
                // Stops at the first rejected byte, so later bytes are never passed to the
                // predicate.
                if (!m2.test((byte) t))
                    return false;
            }
        }

        // With all eight words tested there is no tail, and returning here avoids reading a ninth
        // word.
        if (len == 64)
            return true;

        // The tail word supplies bytes from position digestLength * 8 up to len - 1, low byte
        // first.
        t = words[digestLength];
        for (int i2 = digestLength << 3; i2 < len; i2++) {
            // Each byte is cast from the shifted word and boxed for the raw Predicate, as in the
            // whole-word loop.
            boolean match = m2.test((byte) t);
            if (!match)
                return match;
            t >>>= 8;
        }

        return true;
    }

    /**
     * Seeds the chain with the helper's starting words; the returned array must hold at least 8
     * longs or the copy fails.
     */
    private void loadState() {
        long[] chain = helper.initialChain();
        // Copies rather than aliases, so later compressions change state.hash without touching the
        // helper's array.
        System.arraycopy(chain, 0, state.hash, 0, 8);
    }

    /**
     * Applies one round of the mixing function: four column mixes on the index groups (0,4,8,12),
     * (1,5,9,13), (2,6,10,14) and (3,7,11,15), then four diagonal mixes on (0,5,10,15),
     * (1,6,11,12), (2,7,8,13) and (3,4,9,14). Each mix adds in two message words and rotates right
     * by 32, 24, 16 and 63. This round takes the message words in plain order 0 to 15.
     */
    private void mixRound0(long vector[], long message[]) {
        // First half of a mix: a gains b and one message word, d is XORed with a and rotated by
        // 32, then c gains d and b is XORed with c and rotated right by 24.
        vector[0] = vector[0] + vector[4]
                + message[0];
        vector[12] = vector[12] ^ vector[0];
        vector[12] = vector[12] << 32 | vector[12] >>> 32;

        vector[8] = vector[8] + vector[12];
        vector[4] = vector[4] ^ vector[8];
        vector[4] = vector[4] >>> 24 | vector[4] << 40;

        // Second half of the same mix adds the next message word and uses rotations of 16 and 63;
        // the left shift by 1 with unsigned right shift by 63 is that right rotation by 63.
        vector[0] = vector[0] + vector[4]
                + message[1];
        vector[12] = vector[12] ^ vector[0];
        vector[12] = vector[12] >>> 16 | vector[12] << 48;

        vector[8] = vector[8] + vector[12];
        vector[4] = vector[4] ^ vector[8];
        vector[4] = vector[4] << 1 | vector[4] >>> 63;

        // Second column mix, same pattern on indices 1, 5, 9 and 13 with message words 2 and 3.
        vector[1] = vector[1] + vector[5]
                + message[2];
        vector[13] = vector[13] ^ vector[1];
        vector[13] = vector[13] << 32 | vector[13] >>> 32;

        vector[9] = vector[9] + vector[13];
        vector[5] = vector[5] ^ vector[9];
        vector[5] = vector[5] >>> 24 | vector[5] << 40;

        vector[1] = vector[1] + vector[5]
                + message[3];
        vector[13] = vector[13] ^ vector[1];
        vector[13] = vector[13] >>> 16 | vector[13] << 48;

        vector[9] = vector[9] + vector[13];
        vector[5] = vector[5] ^ vector[9];
        vector[5] = vector[5] << 1 | vector[5] >>> 63;

        // Third column mix on indices 2, 6, 10 and 14 with message words 4 and 5.
        vector[2] = vector[2] + vector[6]
                + message[4];
        vector[14] = vector[14] ^ vector[2];
        vector[14] = vector[14] << 32 | vector[14] >>> 32;

        vector[10] = vector[10] + vector[14];
        vector[6] = vector[6] ^ vector[10];
        vector[6] = vector[6] >>> 24 | vector[6] << 40;

        vector[2] = vector[2] + vector[6]
                + message[5];
        vector[14] = vector[14] ^ vector[2];
        vector[14] = vector[14] >>> 16 | vector[14] << 48;

        vector[10] = vector[10] + vector[14];
        vector[6] = vector[6] ^ vector[10];
        vector[6] = vector[6] << 1 | vector[6] >>> 63;

        // Fourth column mix on indices 3, 7, 11 and 15 with message words 6 and 7; the diagonal
        // mixes below depend on all four columns having finished.
        vector[3] = vector[3] + vector[7]
                + message[6];
        vector[15] = vector[15] ^ vector[3];
        vector[15] = vector[15] << 32 | vector[15] >>> 32;

        vector[11] = vector[11] + vector[15];
        vector[7] = vector[7] ^ vector[11];
        vector[7] = vector[7] >>> 24 | vector[7] << 40;

        vector[3] = vector[3] + vector[7]
                + message[7];
        vector[15] = vector[15] ^ vector[3];
        vector[15] = vector[15] >>> 16 | vector[15] << 48;

        vector[11] = vector[11] + vector[15];
        vector[7] = vector[7] ^ vector[11];
        vector[7] = vector[7] << 1 | vector[7] >>> 63;

        // Diagonal mixes begin here; each one combines words from four different columns, so
        // together with the column mixes every word feeds into every other within a round.
        vector[0] = vector[0] + vector[5]
                + message[8];
        vector[15] = vector[15] ^ vector[0];
        vector[15] = vector[15] << 32 | vector[15] >>> 32;

        vector[10] = vector[10] + vector[15];
        vector[5] = vector[5] ^ vector[10];
        vector[5] = vector[5] >>> 24 | vector[5] << 40;

        vector[0] = vector[0] + vector[5]
                + message[9];
        vector[15] = vector[15] ^ vector[0];
        vector[15] = vector[15] >>> 16 | vector[15] << 48;

        vector[10] = vector[10] + vector[15];
        vector[5] = vector[5] ^ vector[10];
        vector[5] = vector[5] << 1 | vector[5] >>> 63;

        // Second diagonal mix on indices 1, 6, 11 and 12 with message words 10 and 11.
        vector[1] = vector[1] + vector[6]
                + message[10];
        vector[12] = vector[12] ^ vector[1];
        vector[12] = vector[12] << 32 | vector[12] >>> 32;

        vector[11] = vector[11] + vector[12];
        vector[6] = vector[6] ^ vector[11];
        vector[6] = vector[6] >>> 24 | vector[6] << 40;

        vector[1] = vector[1] + vector[6]
                + message[11];
        vector[12] = vector[12] ^ vector[1];
        vector[12] = vector[12] >>> 16 | vector[12] << 48;

        vector[11] = vector[11] + vector[12];
        vector[6] = vector[6] ^ vector[11];
        vector[6] = vector[6] << 1 | vector[6] >>> 63;

        // Third diagonal mix on indices 2, 7, 8 and 13 with message words 12 and 13.
        vector[2] = vector[2] + vector[7]
                + message[12];
        vector[13] = vector[13] ^ vector[2];
        vector[13] = vector[13] << 32 | vector[13] >>> 32;

        vector[8] = vector[8] + vector[13];
        vector[7] = vector[7] ^ vector[8];
        vector[7] = vector[7] >>> 24 | vector[7] << 40;

        vector[2] = vector[2] + vector[7]
                + message[13];
        vector[13] = vector[13] ^ vector[2];
        vector[13] = vector[13] >>> 16 | vector[13] << 48;

        vector[8] = vector[8] + vector[13];
        vector[7] = vector[7] ^ vector[8];
        vector[7] = vector[7] << 1 | vector[7] >>> 63;

        // Fourth diagonal mix on indices 3, 4, 9 and 14 with message words 14 and 15.
        vector[3] = vector[3] + vector[4]
                + message[14];
        vector[14] = vector[14] ^ vector[3];
        vector[14] = vector[14] << 32 | vector[14] >>> 32;

        vector[9] = vector[9] + vector[14];
        vector[4] = vector[4] ^ vector[9];
        vector[4] = vector[4] >>> 24 | vector[4] << 40;

        vector[3] = vector[3] + vector[4]
                + message[15];
        vector[14] = vector[14] ^ vector[3];
        vector[14] = vector[14] >>> 16 | vector[14] << 48;

        vector[9] = vector[9] + vector[14];
        vector[4] = vector[4] ^ vector[9];
        vector[4] = vector[4] << 1 | vector[4] >>> 63;

    }

    /**
     * Same column and diagonal mixes as mixRound0, but the message words are taken in the order
     * 14, 10, 4, 8, 9, 15, 13, 6, 1, 12, 0, 2, 11, 7, 5, 3, still using each of the 16 words
     * exactly once.
     */
    private void mixRound1(long vector[], long message[]) {
        vector[0] = vector[0] + vector[4]
                + message[14];
        vector[12] = vector[12] ^ vector[0];
        vector[12] = vector[12] << 32 | vector[12] >>> 32;

        vector[8] = vector[8] + vector[12];
        vector[4] = vector[4] ^ vector[8];
        vector[4] = vector[4] >>> 24 | vector[4] << 40;

        vector[0] = vector[0] + vector[4]
                + message[10];
        vector[12] = vector[12] ^ vector[0];
        vector[12] = vector[12] >>> 16 | vector[12] << 48;

        vector[8] = vector[8] + vector[12];
        vector[4] = vector[4] ^ vector[8];
        vector[4] = vector[4] << 1 | vector[4] >>> 63;

        vector[1] = vector[1] + vector[5]
                + message[4];
        vector[13] = vector[13] ^ vector[1];
        vector[13] = vector[13] << 32 | vector[13] >>> 32;

        vector[9] = vector[9] + vector[13];
        vector[5] = vector[5] ^ vector[9];
        vector[5] = vector[5] >>> 24 | vector[5] << 40;

        vector[1] = vector[1] + vector[5]
                + message[8];
        vector[13] = vector[13] ^ vector[1];
        vector[13] = vector[13] >>> 16 | vector[13] << 48;

        vector[9] = vector[9] + vector[13];
        vector[5] = vector[5] ^ vector[9];
        vector[5] = vector[5] << 1 | vector[5] >>> 63;

        vector[2] = vector[2] + vector[6]
                + message[9];
        vector[14] = vector[14] ^ vector[2];
        vector[14] = vector[14] << 32 | vector[14] >>> 32;

        vector[10] = vector[10] + vector[14];
        vector[6] = vector[6] ^ vector[10];
        vector[6] = vector[6] >>> 24 | vector[6] << 40;

        vector[2] = vector[2] + vector[6]
                + message[15];
        vector[14] = vector[14] ^ vector[2];
        vector[14] = vector[14] >>> 16 | vector[14] << 48;

        vector[10] = vector[10] + vector[14];
        vector[6] = vector[6] ^ vector[10];
        vector[6] = vector[6] << 1 | vector[6] >>> 63;

        vector[3] = vector[3] + vector[7]
                + message[13];
        vector[15] = vector[15] ^ vector[3];
        vector[15] = vector[15] << 32 | vector[15] >>> 32;

        vector[11] = vector[11] + vector[15];
        vector[7] = vector[7] ^ vector[11];
        vector[7] = vector[7] >>> 24 | vector[7] << 40;

        vector[3] = vector[3] + vector[7]
                + message[6];
        vector[15] = vector[15] ^ vector[3];
        vector[15] = vector[15] >>> 16 | vector[15] << 48;

        vector[11] = vector[11] + vector[15];
        vector[7] = vector[7] ^ vector[11];
        vector[7] = vector[7] << 1 | vector[7] >>> 63;

        // Diagonal half of this round, using message words 1, 12, 0, 2, 11, 7, 5 and 3 in that
        // order.
        vector[0] = vector[0] + vector[5]
                + message[1];
        vector[15] = vector[15] ^ vector[0];
        vector[15] = vector[15] << 32 | vector[15] >>> 32;

        vector[10] = vector[10] + vector[15];
        vector[5] = vector[5] ^ vector[10];
        vector[5] = vector[5] >>> 24 | vector[5] << 40;

        vector[0] = vector[0] + vector[5]
                + message[12];
        vector[15] = vector[15] ^ vector[0];
        vector[15] = vector[15] >>> 16 | vector[15] << 48;

        vector[10] = vector[10] + vector[15];
        vector[5] = vector[5] ^ vector[10];
        vector[5] = vector[5] << 1 | vector[5] >>> 63;

        vector[1] = vector[1] + vector[6]
                + message[0];
        vector[12] = vector[12] ^ vector[1];
        vector[12] = vector[12] << 32 | vector[12] >>> 32;

        vector[11] = vector[11] + vector[12];
        vector[6] = vector[6] ^ vector[11];
        vector[6] = vector[6] >>> 24 | vector[6] << 40;

        vector[1] = vector[1] + vector[6]
                + message[2];
        vector[12] = vector[12] ^ vector[1];
        vector[12] = vector[12] >>> 16 | vector[12] << 48;

        vector[11] = vector[11] + vector[12];
        vector[6] = vector[6] ^ vector[11];
        vector[6] = vector[6] << 1 | vector[6] >>> 63;

        vector[2] = vector[2] + vector[7]
                + message[11];
        vector[13] = vector[13] ^ vector[2];
        vector[13] = vector[13] << 32 | vector[13] >>> 32;

        vector[8] = vector[8] + vector[13];
        vector[7] = vector[7] ^ vector[8];
        vector[7] = vector[7] >>> 24 | vector[7] << 40;

        vector[2] = vector[2] + vector[7]
                + message[7];
        vector[13] = vector[13] ^ vector[2];
        vector[13] = vector[13] >>> 16 | vector[13] << 48;

        vector[8] = vector[8] + vector[13];
        vector[7] = vector[7] ^ vector[8];
        vector[7] = vector[7] << 1 | vector[7] >>> 63;

        vector[3] = vector[3] + vector[4]
                + message[5];
        vector[14] = vector[14] ^ vector[3];
        vector[14] = vector[14] << 32 | vector[14] >>> 32;

        vector[9] = vector[9] + vector[14];
        vector[4] = vector[4] ^ vector[9];
        vector[4] = vector[4] >>> 24 | vector[4] << 40;

        vector[3] = vector[3] + vector[4]
                + message[3];
        vector[14] = vector[14] ^ vector[3];
        vector[14] = vector[14] >>> 16 | vector[14] << 48;

        vector[9] = vector[9] + vector[14];
        vector[4] = vector[4] ^ vector[9];
        vector[4] = vector[4] << 1 | vector[4] >>> 63;

    }

    /**
     * Same mixes as mixRound0 with message order 11, 8, 12, 0, 5, 2, 15, 13, 10, 14, 3, 6, 7, 1,
     * 9, 4; each word appears once.
     */
    private void mixRound2(long vector[], long message[]) {
        vector[0] = vector[0] + vector[4]
                + message[11];
        vector[12] = vector[12] ^ vector[0];
        vector[12] = vector[12] << 32 | vector[12] >>> 32;

        vector[8] = vector[8] + vector[12];
        vector[4] = vector[4] ^ vector[8];
        vector[4] = vector[4] >>> 24 | vector[4] << 40;

        vector[0] = vector[0] + vector[4]
                + message[8];
        vector[12] = vector[12] ^ vector[0];
        vector[12] = vector[12] >>> 16 | vector[12] << 48;

        vector[8] = vector[8] + vector[12];
        vector[4] = vector[4] ^ vector[8];
        vector[4] = vector[4] << 1 | vector[4] >>> 63;

        vector[1] = vector[1] + vector[5]
                + message[12];
        vector[13] = vector[13] ^ vector[1];
        vector[13] = vector[13] << 32 | vector[13] >>> 32;

        vector[9] = vector[9] + vector[13];
        vector[5] = vector[5] ^ vector[9];
        vector[5] = vector[5] >>> 24 | vector[5] << 40;

        vector[1] = vector[1] + vector[5]
                + message[0];
        vector[13] = vector[13] ^ vector[1];
        vector[13] = vector[13] >>> 16 | vector[13] << 48;

        vector[9] = vector[9] + vector[13];
        vector[5] = vector[5] ^ vector[9];
        vector[5] = vector[5] << 1 | vector[5] >>> 63;

        vector[2] = vector[2] + vector[6]
                + message[5];
        vector[14] = vector[14] ^ vector[2];
        vector[14] = vector[14] << 32 | vector[14] >>> 32;

        vector[10] = vector[10] + vector[14];
        vector[6] = vector[6] ^ vector[10];
        vector[6] = vector[6] >>> 24 | vector[6] << 40;

        vector[2] = vector[2] + vector[6]
                + message[2];
        vector[14] = vector[14] ^ vector[2];
        vector[14] = vector[14] >>> 16 | vector[14] << 48;

        vector[10] = vector[10] + vector[14];
        vector[6] = vector[6] ^ vector[10];
        vector[6] = vector[6] << 1 | vector[6] >>> 63;

        vector[3] = vector[3] + vector[7]
                + message[15];
        vector[15] = vector[15] ^ vector[3];
        vector[15] = vector[15] << 32 | vector[15] >>> 32;

        vector[11] = vector[11] + vector[15];
        vector[7] = vector[7] ^ vector[11];
        vector[7] = vector[7] >>> 24 | vector[7] << 40;

        vector[3] = vector[3] + vector[7]
                + message[13];
        vector[15] = vector[15] ^ vector[3];
        vector[15] = vector[15] >>> 16 | vector[15] << 48;

        vector[11] = vector[11] + vector[15];
        vector[7] = vector[7] ^ vector[11];
        vector[7] = vector[7] << 1 | vector[7] >>> 63;

        // Diagonal half, taking message words 10, 14, 3, 6, 7, 1, 9 and 4.
        vector[0] = vector[0] + vector[5]
                + message[10];
        vector[15] = vector[15] ^ vector[0];
        vector[15] = vector[15] << 32 | vector[15] >>> 32;

        vector[10] = vector[10] + vector[15];
        vector[5] = vector[5] ^ vector[10];
        vector[5] = vector[5] >>> 24 | vector[5] << 40;

        vector[0] = vector[0] + vector[5]
                + message[14];
        vector[15] = vector[15] ^ vector[0];
        vector[15] = vector[15] >>> 16 | vector[15] << 48;

        vector[10] = vector[10] + vector[15];
        vector[5] = vector[5] ^ vector[10];
        vector[5] = vector[5] << 1 | vector[5] >>> 63;

        vector[1] = vector[1] + vector[6]
                + message[3];
        vector[12] = vector[12] ^ vector[1];
        vector[12] = vector[12] << 32 | vector[12] >>> 32;

        vector[11] = vector[11] + vector[12];
        vector[6] = vector[6] ^ vector[11];
        vector[6] = vector[6] >>> 24 | vector[6] << 40;

        vector[1] = vector[1] + vector[6]
                + message[6];
        vector[12] = vector[12] ^ vector[1];
        vector[12] = vector[12] >>> 16 | vector[12] << 48;

        vector[11] = vector[11] + vector[12];
        vector[6] = vector[6] ^ vector[11];
        vector[6] = vector[6] << 1 | vector[6] >>> 63;

        vector[2] = vector[2] + vector[7]
                + message[7];
        vector[13] = vector[13] ^ vector[2];
        vector[13] = vector[13] << 32 | vector[13] >>> 32;

        vector[8] = vector[8] + vector[13];
        vector[7] = vector[7] ^ vector[8];
        vector[7] = vector[7] >>> 24 | vector[7] << 40;

        vector[2] = vector[2] + vector[7]
                + message[1];
        vector[13] = vector[13] ^ vector[2];
        vector[13] = vector[13] >>> 16 | vector[13] << 48;

        vector[8] = vector[8] + vector[13];
        vector[7] = vector[7] ^ vector[8];
        vector[7] = vector[7] << 1 | vector[7] >>> 63;

        vector[3] = vector[3] + vector[4]
                + message[9];
        vector[14] = vector[14] ^ vector[3];
        vector[14] = vector[14] << 32 | vector[14] >>> 32;

        vector[9] = vector[9] + vector[14];
        vector[4] = vector[4] ^ vector[9];
        vector[4] = vector[4] >>> 24 | vector[4] << 40;

        vector[3] = vector[3] + vector[4]
                + message[4];
        vector[14] = vector[14] ^ vector[3];
        vector[14] = vector[14] >>> 16 | vector[14] << 48;

        vector[9] = vector[9] + vector[14];
        vector[4] = vector[4] ^ vector[9];
        vector[4] = vector[4] << 1 | vector[4] >>> 63;

    }

    /**
     * Same mixes as mixRound0 with message order 7, 9, 3, 1, 13, 12, 11, 14, 2, 6, 5, 10, 4, 0,
     * 15, 8; each word appears once.
     */
    private void mixRound3(long vector[], long message[]) {
        vector[0] = vector[0] + vector[4]
                + message[7];
        vector[12] = vector[12] ^ vector[0];
        vector[12] = vector[12] << 32 | vector[12] >>> 32;

        vector[8] = vector[8] + vector[12];
        vector[4] = vector[4] ^ vector[8];
        vector[4] = vector[4] >>> 24 | vector[4] << 40;

        vector[0] = vector[0] + vector[4]
                + message[9];
        vector[12] = vector[12] ^ vector[0];
        vector[12] = vector[12] >>> 16 | vector[12] << 48;

        vector[8] = vector[8] + vector[12];
        vector[4] = vector[4] ^ vector[8];
        vector[4] = vector[4] << 1 | vector[4] >>> 63;

        vector[1] = vector[1] + vector[5]
                + message[3];
        vector[13] = vector[13] ^ vector[1];
        vector[13] = vector[13] << 32 | vector[13] >>> 32;

        vector[9] = vector[9] + vector[13];
        vector[5] = vector[5] ^ vector[9];
        vector[5] = vector[5] >>> 24 | vector[5] << 40;

        vector[1] = vector[1] + vector[5]
                + message[1];
        vector[13] = vector[13] ^ vector[1];
        vector[13] = vector[13] >>> 16 | vector[13] << 48;

        vector[9] = vector[9] + vector[13];
        vector[5] = vector[5] ^ vector[9];
        vector[5] = vector[5] << 1 | vector[5] >>> 63;

        vector[2] = vector[2] + vector[6]
                + message[13];
        vector[14] = vector[14] ^ vector[2];
        vector[14] = vector[14] << 32 | vector[14] >>> 32;

        vector[10] = vector[10] + vector[14];
        vector[6] = vector[6] ^ vector[10];
        vector[6] = vector[6] >>> 24 | vector[6] << 40;

        vector[2] = vector[2] + vector[6]
                + message[12];
        vector[14] = vector[14] ^ vector[2];
        vector[14] = vector[14] >>> 16 | vector[14] << 48;

        vector[10] = vector[10] + vector[14];
        vector[6] = vector[6] ^ vector[10];
        vector[6] = vector[6] << 1 | vector[6] >>> 63;

        vector[3] = vector[3] + vector[7]
                + message[11];
        vector[15] = vector[15] ^ vector[3];
        vector[15] = vector[15] << 32 | vector[15] >>> 32;

        vector[11] = vector[11] + vector[15];
        vector[7] = vector[7] ^ vector[11];
        vector[7] = vector[7] >>> 24 | vector[7] << 40;

        vector[3] = vector[3] + vector[7]
                + message[14];
        vector[15] = vector[15] ^ vector[3];
        vector[15] = vector[15] >>> 16 | vector[15] << 48;

        vector[11] = vector[11] + vector[15];
        vector[7] = vector[7] ^ vector[11];
        vector[7] = vector[7] << 1 | vector[7] >>> 63;

        // Diagonal half, taking message words 2, 6, 5, 10, 4, 0, 15 and 8.
        vector[0] = vector[0] + vector[5]
                + message[2];
        vector[15] = vector[15] ^ vector[0];
        vector[15] = vector[15] << 32 | vector[15] >>> 32;

        vector[10] = vector[10] + vector[15];
        vector[5] = vector[5] ^ vector[10];
        vector[5] = vector[5] >>> 24 | vector[5] << 40;

        vector[0] = vector[0] + vector[5]
                + message[6];
        vector[15] = vector[15] ^ vector[0];
        vector[15] = vector[15] >>> 16 | vector[15] << 48;

        vector[10] = vector[10] + vector[15];
        vector[5] = vector[5] ^ vector[10];
        vector[5] = vector[5] << 1 | vector[5] >>> 63;

        vector[1] = vector[1] + vector[6]
                + message[5];
        vector[12] = vector[12] ^ vector[1];
        vector[12] = vector[12] << 32 | vector[12] >>> 32;

        vector[11] = vector[11] + vector[12];
        vector[6] = vector[6] ^ vector[11];
        vector[6] = vector[6] >>> 24 | vector[6] << 40;

        vector[1] = vector[1] + vector[6]
                + message[10];
        vector[12] = vector[12] ^ vector[1];
        vector[12] = vector[12] >>> 16 | vector[12] << 48;

        vector[11] = vector[11] + vector[12];
        vector[6] = vector[6] ^ vector[11];
        vector[6] = vector[6] << 1 | vector[6] >>> 63;

        vector[2] = vector[2] + vector[7]
                + message[4];
        vector[13] = vector[13] ^ vector[2];
        vector[13] = vector[13] << 32 | vector[13] >>> 32;

        vector[8] = vector[8] + vector[13];
        vector[7] = vector[7] ^ vector[8];
        vector[7] = vector[7] >>> 24 | vector[7] << 40;

        vector[2] = vector[2] + vector[7]
                + message[0];
        vector[13] = vector[13] ^ vector[2];
        vector[13] = vector[13] >>> 16 | vector[13] << 48;

        vector[8] = vector[8] + vector[13];
        vector[7] = vector[7] ^ vector[8];
        vector[7] = vector[7] << 1 | vector[7] >>> 63;

        vector[3] = vector[3] + vector[4]
                + message[15];
        vector[14] = vector[14] ^ vector[3];
        vector[14] = vector[14] << 32 | vector[14] >>> 32;

        vector[9] = vector[9] + vector[14];
        vector[4] = vector[4] ^ vector[9];
        vector[4] = vector[4] >>> 24 | vector[4] << 40;

        vector[3] = vector[3] + vector[4]
                + message[8];
        vector[14] = vector[14] ^ vector[3];
        vector[14] = vector[14] >>> 16 | vector[14] << 48;

        vector[9] = vector[9] + vector[14];
        vector[4] = vector[4] ^ vector[9];
        vector[4] = vector[4] << 1 | vector[4] >>> 63;

    }

    /**
     * Same mixes as mixRound0 with message order 9, 0, 5, 7, 2, 4, 10, 15, 14, 1, 11, 12, 6, 8, 3,
     * 13; each word appears once.
     */
    private void mixRound4(long vector[], long message[]) {
        vector[0] = vector[0] + vector[4]
                + message[9];
        vector[12] = vector[12] ^ vector[0];
        vector[12] = vector[12] << 32 | vector[12] >>> 32;

        vector[8] = vector[8] + vector[12];
        vector[4] = vector[4] ^ vector[8];
        vector[4] = vector[4] >>> 24 | vector[4] << 40;

        vector[0] = vector[0] + vector[4]
                + message[0];
        vector[12] = vector[12] ^ vector[0];
        vector[12] = vector[12] >>> 16 | vector[12] << 48;

        vector[8] = vector[8] + vector[12];
        vector[4] = vector[4] ^ vector[8];
        vector[4] = vector[4] << 1 | vector[4] >>> 63;

        vector[1] = vector[1] + vector[5]
                + message[5];
        vector[13] = vector[13] ^ vector[1];
        vector[13] = vector[13] << 32 | vector[13] >>> 32;

        vector[9] = vector[9] + vector[13];
        vector[5] = vector[5] ^ vector[9];
        vector[5] = vector[5] >>> 24 | vector[5] << 40;

        vector[1] = vector[1] + vector[5]
                + message[7];
        vector[13] = vector[13] ^ vector[1];
        vector[13] = vector[13] >>> 16 | vector[13] << 48;

        vector[9] = vector[9] + vector[13];
        vector[5] = vector[5] ^ vector[9];
        vector[5] = vector[5] << 1 | vector[5] >>> 63;

        vector[2] = vector[2] + vector[6]
                + message[2];
        vector[14] = vector[14] ^ vector[2];
        vector[14] = vector[14] << 32 | vector[14] >>> 32;

        vector[10] = vector[10] + vector[14];
        vector[6] = vector[6] ^ vector[10];
        vector[6] = vector[6] >>> 24 | vector[6] << 40;

        vector[2] = vector[2] + vector[6]
                + message[4];
        vector[14] = vector[14] ^ vector[2];
        vector[14] = vector[14] >>> 16 | vector[14] << 48;

        vector[10] = vector[10] + vector[14];
        vector[6] = vector[6] ^ vector[10];
        vector[6] = vector[6] << 1 | vector[6] >>> 63;

        vector[3] = vector[3] + vector[7]
                + message[10];
        vector[15] = vector[15] ^ vector[3];
        vector[15] = vector[15] << 32 | vector[15] >>> 32;

        vector[11] = vector[11] + vector[15];
        vector[7] = vector[7] ^ vector[11];
        vector[7] = vector[7] >>> 24 | vector[7] << 40;

        vector[3] = vector[3] + vector[7]
                + message[15];
        vector[15] = vector[15] ^ vector[3];
        vector[15] = vector[15] >>> 16 | vector[15] << 48;

        vector[11] = vector[11] + vector[15];
        vector[7] = vector[7] ^ vector[11];
        vector[7] = vector[7] << 1 | vector[7] >>> 63;

        // Diagonal half, taking message words 14, 1, 11, 12, 6, 8, 3 and 13.
        vector[0] = vector[0] + vector[5]
                + message[14];
        vector[15] = vector[15] ^ vector[0];
        vector[15] = vector[15] << 32 | vector[15] >>> 32;

        vector[10] = vector[10] + vector[15];
        vector[5] = vector[5] ^ vector[10];
        vector[5] = vector[5] >>> 24 | vector[5] << 40;

        vector[0] = vector[0] + vector[5]
                + message[1];
        vector[15] = vector[15] ^ vector[0];
        vector[15] = vector[15] >>> 16 | vector[15] << 48;

        vector[10] = vector[10] + vector[15];
        vector[5] = vector[5] ^ vector[10];
        vector[5] = vector[5] << 1 | vector[5] >>> 63;

        vector[1] = vector[1] + vector[6]
                + message[11];
        vector[12] = vector[12] ^ vector[1];
        vector[12] = vector[12] << 32 | vector[12] >>> 32;

        vector[11] = vector[11] + vector[12];
        vector[6] = vector[6] ^ vector[11];
        vector[6] = vector[6] >>> 24 | vector[6] << 40;

        vector[1] = vector[1] + vector[6]
                + message[12];
        vector[12] = vector[12] ^ vector[1];
        vector[12] = vector[12] >>> 16 | vector[12] << 48;

        vector[11] = vector[11] + vector[12];
        vector[6] = vector[6] ^ vector[11];
        vector[6] = vector[6] << 1 | vector[6] >>> 63;

        vector[2] = vector[2] + vector[7]
                + message[6];
        vector[13] = vector[13] ^ vector[2];
        vector[13] = vector[13] << 32 | vector[13] >>> 32;

        vector[8] = vector[8] + vector[13];
        vector[7] = vector[7] ^ vector[8];
        vector[7] = vector[7] >>> 24 | vector[7] << 40;

        vector[2] = vector[2] + vector[7]
                + message[8];
        vector[13] = vector[13] ^ vector[2];
        vector[13] = vector[13] >>> 16 | vector[13] << 48;

        vector[8] = vector[8] + vector[13];
        vector[7] = vector[7] ^ vector[8];
        vector[7] = vector[7] << 1 | vector[7] >>> 63;

        vector[3] = vector[3] + vector[4]
                + message[3];
        vector[14] = vector[14] ^ vector[3];
        vector[14] = vector[14] << 32 | vector[14] >>> 32;

        vector[9] = vector[9] + vector[14];
        vector[4] = vector[4] ^ vector[9];
        vector[4] = vector[4] >>> 24 | vector[4] << 40;

        vector[3] = vector[3] + vector[4]
                + message[13];
        vector[14] = vector[14] ^ vector[3];
        vector[14] = vector[14] >>> 16 | vector[14] << 48;

        vector[9] = vector[9] + vector[14];
        vector[4] = vector[4] ^ vector[9];
        vector[4] = vector[4] << 1 | vector[4] >>> 63;

    }

    /**
     * Same mixes as mixRound0 with message order 2, 12, 6, 10, 0, 11, 8, 3, 4, 13, 7, 5, 15, 14,
     * 1, 9; each word appears once.
     */
    private void mixRound5(long vector[], long message[]) {
        vector[0] = vector[0] + vector[4]
                + message[2];
        vector[12] = vector[12] ^ vector[0];
        vector[12] = vector[12] << 32 | vector[12] >>> 32;

        vector[8] = vector[8] + vector[12];
        vector[4] = vector[4] ^ vector[8];
        vector[4] = vector[4] >>> 24 | vector[4] << 40;

        vector[0] = vector[0] + vector[4]
                + message[12];
        vector[12] = vector[12] ^ vector[0];
        vector[12] = vector[12] >>> 16 | vector[12] << 48;

        vector[8] = vector[8] + vector[12];
        vector[4] = vector[4] ^ vector[8];
        vector[4] = vector[4] << 1 | vector[4] >>> 63;

        vector[1] = vector[1] + vector[5]
                + message[6];
        vector[13] = vector[13] ^ vector[1];
        vector[13] = vector[13] << 32 | vector[13] >>> 32;

        vector[9] = vector[9] + vector[13];
        vector[5] = vector[5] ^ vector[9];
        vector[5] = vector[5] >>> 24 | vector[5] << 40;

        vector[1] = vector[1] + vector[5]
                + message[10];
        vector[13] = vector[13] ^ vector[1];
        vector[13] = vector[13] >>> 16 | vector[13] << 48;

        vector[9] = vector[9] + vector[13];
        vector[5] = vector[5] ^ vector[9];
        vector[5] = vector[5] << 1 | vector[5] >>> 63;

        vector[2] = vector[2] + vector[6]
                + message[0];
        vector[14] = vector[14] ^ vector[2];
        vector[14] = vector[14] << 32 | vector[14] >>> 32;

        vector[10] = vector[10] + vector[14];
        vector[6] = vector[6] ^ vector[10];
        vector[6] = vector[6] >>> 24 | vector[6] << 40;

        vector[2] = vector[2] + vector[6]
                + message[11];
        vector[14] = vector[14] ^ vector[2];
        vector[14] = vector[14] >>> 16 | vector[14] << 48;

        vector[10] = vector[10] + vector[14];
        vector[6] = vector[6] ^ vector[10];
        vector[6] = vector[6] << 1 | vector[6] >>> 63;

        vector[3] = vector[3] + vector[7]
                + message[8];
        vector[15] = vector[15] ^ vector[3];
        vector[15] = vector[15] << 32 | vector[15] >>> 32;

        vector[11] = vector[11] + vector[15];
        vector[7] = vector[7] ^ vector[11];
        vector[7] = vector[7] >>> 24 | vector[7] << 40;

        vector[3] = vector[3] + vector[7]
                + message[3];
        vector[15] = vector[15] ^ vector[3];
        vector[15] = vector[15] >>> 16 | vector[15] << 48;

        vector[11] = vector[11] + vector[15];
        vector[7] = vector[7] ^ vector[11];
        vector[7] = vector[7] << 1 | vector[7] >>> 63;

        // Diagonal half, taking message words 4, 13, 7, 5, 15, 14, 1 and 9.
        vector[0] = vector[0] + vector[5]
                + message[4];
        vector[15] = vector[15] ^ vector[0];
        vector[15] = vector[15] << 32 | vector[15] >>> 32;

        vector[10] = vector[10] + vector[15];
        vector[5] = vector[5] ^ vector[10];
        vector[5] = vector[5] >>> 24 | vector[5] << 40;

        vector[0] = vector[0] + vector[5]
                + message[13];
        vector[15] = vector[15] ^ vector[0];
        vector[15] = vector[15] >>> 16 | vector[15] << 48;

        vector[10] = vector[10] + vector[15];
        vector[5] = vector[5] ^ vector[10];
        vector[5] = vector[5] << 1 | vector[5] >>> 63;

        vector[1] = vector[1] + vector[6]
                + message[7];
        vector[12] = vector[12] ^ vector[1];
        vector[12] = vector[12] << 32 | vector[12] >>> 32;

        vector[11] = vector[11] + vector[12];
        vector[6] = vector[6] ^ vector[11];
        vector[6] = vector[6] >>> 24 | vector[6] << 40;

        vector[1] = vector[1] + vector[6]
                + message[5];
        vector[12] = vector[12] ^ vector[1];
        vector[12] = vector[12] >>> 16 | vector[12] << 48;

        vector[11] = vector[11] + vector[12];
        vector[6] = vector[6] ^ vector[11];
        vector[6] = vector[6] << 1 | vector[6] >>> 63;

        vector[2] = vector[2] + vector[7]
                + message[15];
        vector[13] = vector[13] ^ vector[2];
        vector[13] = vector[13] << 32 | vector[13] >>> 32;

        vector[8] = vector[8] + vector[13];
        vector[7] = vector[7] ^ vector[8];
        vector[7] = vector[7] >>> 24 | vector[7] << 40;

        vector[2] = vector[2] + vector[7]
                + message[14];
        vector[13] = vector[13] ^ vector[2];
        vector[13] = vector[13] >>> 16 | vector[13] << 48;

        vector[8] = vector[8] + vector[13];
        vector[7] = vector[7] ^ vector[8];
        vector[7] = vector[7] << 1 | vector[7] >>> 63;

        vector[3] = vector[3] + vector[4]
                + message[1];
        vector[14] = vector[14] ^ vector[3];
        vector[14] = vector[14] << 32 | vector[14] >>> 32;

        vector[9] = vector[9] + vector[14];
        vector[4] = vector[4] ^ vector[9];
        vector[4] = vector[4] >>> 24 | vector[4] << 40;

        vector[3] = vector[3] + vector[4]
                + message[9];
        vector[14] = vector[14] ^ vector[3];
        vector[14] = vector[14] >>> 16 | vector[14] << 48;

        vector[9] = vector[9] + vector[14];
        vector[4] = vector[4] ^ vector[9];
        vector[4] = vector[4] << 1 | vector[4] >>> 63;

    }

    /**
     * Same mixes as mixRound0 with message order 12, 5, 1, 15, 14, 13, 4, 10, 0, 7, 6, 3, 9, 2, 8,
     * 11; each word appears once.
     */
    private void mixRound6(long vector[], long message[]) {
        vector[0] = vector[0] + vector[4]
                + message[12];
        vector[12] = vector[12] ^ vector[0];
        vector[12] = vector[12] << 32 | vector[12] >>> 32;

        vector[8] = vector[8] + vector[12];
        vector[4] = vector[4] ^ vector[8];
        vector[4] = vector[4] >>> 24 | vector[4] << 40;

        vector[0] = vector[0] + vector[4]
                + message[5];
        vector[12] = vector[12] ^ vector[0];
        vector[12] = vector[12] >>> 16 | vector[12] << 48;

        vector[8] = vector[8] + vector[12];
        vector[4] = vector[4] ^ vector[8];
        vector[4] = vector[4] << 1 | vector[4] >>> 63;

        vector[1] = vector[1] + vector[5]
                + message[1];
        vector[13] = vector[13] ^ vector[1];
        vector[13] = vector[13] << 32 | vector[13] >>> 32;

        vector[9] = vector[9] + vector[13];
        vector[5] = vector[5] ^ vector[9];
        vector[5] = vector[5] >>> 24 | vector[5] << 40;

        vector[1] = vector[1] + vector[5]
                + message[15];
        vector[13] = vector[13] ^ vector[1];
        vector[13] = vector[13] >>> 16 | vector[13] << 48;

        vector[9] = vector[9] + vector[13];
        vector[5] = vector[5] ^ vector[9];
        vector[5] = vector[5] << 1 | vector[5] >>> 63;

        vector[2] = vector[2] + vector[6]
                + message[14];
        vector[14] = vector[14] ^ vector[2];
        vector[14] = vector[14] << 32 | vector[14] >>> 32;

        vector[10] = vector[10] + vector[14];
        vector[6] = vector[6] ^ vector[10];
        vector[6] = vector[6] >>> 24 | vector[6] << 40;

        vector[2] = vector[2] + vector[6]
                + message[13];
        vector[14] = vector[14] ^ vector[2];
        vector[14] = vector[14] >>> 16 | vector[14] << 48;

        vector[10] = vector[10] + vector[14];
        vector[6] = vector[6] ^ vector[10];
        vector[6] = vector[6] << 1 | vector[6] >>> 63;

        vector[3] = vector[3] + vector[7]
                + message[4];
        vector[15] = vector[15] ^ vector[3];
        vector[15] = vector[15] << 32 | vector[15] >>> 32;

        vector[11] = vector[11] + vector[15];
        vector[7] = vector[7] ^ vector[11];
        vector[7] = vector[7] >>> 24 | vector[7] << 40;

        vector[3] = vector[3] + vector[7]
                + message[10];
        vector[15] = vector[15] ^ vector[3];
        vector[15] = vector[15] >>> 16 | vector[15] << 48;

        vector[11] = vector[11] + vector[15];
        vector[7] = vector[7] ^ vector[11];
        vector[7] = vector[7] << 1 | vector[7] >>> 63;

        // Diagonal half, taking message words 0, 7, 6, 3, 9, 2, 8 and 11.
        vector[0] = vector[0] + vector[5]
                + message[0];
        vector[15] = vector[15] ^ vector[0];
        vector[15] = vector[15] << 32 | vector[15] >>> 32;

        vector[10] = vector[10] + vector[15];
        vector[5] = vector[5] ^ vector[10];
        vector[5] = vector[5] >>> 24 | vector[5] << 40;

        vector[0] = vector[0] + vector[5]
                + message[7];
        vector[15] = vector[15] ^ vector[0];
        vector[15] = vector[15] >>> 16 | vector[15] << 48;

        vector[10] = vector[10] + vector[15];
        vector[5] = vector[5] ^ vector[10];
        vector[5] = vector[5] << 1 | vector[5] >>> 63;

        vector[1] = vector[1] + vector[6]
                + message[6];
        vector[12] = vector[12] ^ vector[1];
        vector[12] = vector[12] << 32 | vector[12] >>> 32;

        vector[11] = vector[11] + vector[12];
        vector[6] = vector[6] ^ vector[11];
        vector[6] = vector[6] >>> 24 | vector[6] << 40;

        vector[1] = vector[1] + vector[6]
                + message[3];
        vector[12] = vector[12] ^ vector[1];
        vector[12] = vector[12] >>> 16 | vector[12] << 48;

        vector[11] = vector[11] + vector[12];
        vector[6] = vector[6] ^ vector[11];
        vector[6] = vector[6] << 1 | vector[6] >>> 63;

        vector[2] = vector[2] + vector[7]
                + message[9];
        vector[13] = vector[13] ^ vector[2];
        vector[13] = vector[13] << 32 | vector[13] >>> 32;

        vector[8] = vector[8] + vector[13];
        vector[7] = vector[7] ^ vector[8];
        vector[7] = vector[7] >>> 24 | vector[7] << 40;

        vector[2] = vector[2] + vector[7]
                + message[2];
        vector[13] = vector[13] ^ vector[2];
        vector[13] = vector[13] >>> 16 | vector[13] << 48;

        vector[8] = vector[8] + vector[13];
        vector[7] = vector[7] ^ vector[8];
        vector[7] = vector[7] << 1 | vector[7] >>> 63;

        vector[3] = vector[3] + vector[4]
                + message[8];
        vector[14] = vector[14] ^ vector[3];
        vector[14] = vector[14] << 32 | vector[14] >>> 32;

        vector[9] = vector[9] + vector[14];
        vector[4] = vector[4] ^ vector[9];
        vector[4] = vector[4] >>> 24 | vector[4] << 40;

        vector[3] = vector[3] + vector[4]
                + message[11];
        vector[14] = vector[14] ^ vector[3];
        vector[14] = vector[14] >>> 16 | vector[14] << 48;

        vector[9] = vector[9] + vector[14];
        vector[4] = vector[4] ^ vector[9];
        vector[4] = vector[4] << 1 | vector[4] >>> 63;

    }

    /**
     * Same mixes as mixRound0 with message order 13, 11, 7, 14, 12, 1, 3, 9, 5, 0, 15, 4, 8, 6, 2,
     * 10; each word appears once.
     */
    private void mixRound7(long vector[], long message[]) {
        vector[0] = vector[0] + vector[4]
                + message[13];
        vector[12] = vector[12] ^ vector[0];
        vector[12] = vector[12] << 32 | vector[12] >>> 32;

        vector[8] = vector[8] + vector[12];
        vector[4] = vector[4] ^ vector[8];
        vector[4] = vector[4] >>> 24 | vector[4] << 40;

        vector[0] = vector[0] + vector[4]
                + message[11];
        vector[12] = vector[12] ^ vector[0];
        vector[12] = vector[12] >>> 16 | vector[12] << 48;

        vector[8] = vector[8] + vector[12];
        vector[4] = vector[4] ^ vector[8];
        vector[4] = vector[4] << 1 | vector[4] >>> 63;

        vector[1] = vector[1] + vector[5]
                + message[7];
        vector[13] = vector[13] ^ vector[1];
        vector[13] = vector[13] << 32 | vector[13] >>> 32;

        vector[9] = vector[9] + vector[13];
        vector[5] = vector[5] ^ vector[9];
        vector[5] = vector[5] >>> 24 | vector[5] << 40;

        vector[1] = vector[1] + vector[5]
                + message[14];
        vector[13] = vector[13] ^ vector[1];
        vector[13] = vector[13] >>> 16 | vector[13] << 48;

        vector[9] = vector[9] + vector[13];
        vector[5] = vector[5] ^ vector[9];
        vector[5] = vector[5] << 1 | vector[5] >>> 63;

        vector[2] = vector[2] + vector[6]
                + message[12];
        vector[14] = vector[14] ^ vector[2];
        vector[14] = vector[14] << 32 | vector[14] >>> 32;

        vector[10] = vector[10] + vector[14];
        vector[6] = vector[6] ^ vector[10];
        vector[6] = vector[6] >>> 24 | vector[6] << 40;

        vector[2] = vector[2] + vector[6]
                + message[1];
        vector[14] = vector[14] ^ vector[2];
        vector[14] = vector[14] >>> 16 | vector[14] << 48;

        vector[10] = vector[10] + vector[14];
        vector[6] = vector[6] ^ vector[10];
        vector[6] = vector[6] << 1 | vector[6] >>> 63;

        vector[3] = vector[3] + vector[7]
                + message[3];
        vector[15] = vector[15] ^ vector[3];
        vector[15] = vector[15] << 32 | vector[15] >>> 32;

        vector[11] = vector[11] + vector[15];
        vector[7] = vector[7] ^ vector[11];
        vector[7] = vector[7] >>> 24 | vector[7] << 40;

        vector[3] = vector[3] + vector[7]
                + message[9];
        vector[15] = vector[15] ^ vector[3];
        vector[15] = vector[15] >>> 16 | vector[15] << 48;

        vector[11] = vector[11] + vector[15];
        vector[7] = vector[7] ^ vector[11];
        vector[7] = vector[7] << 1 | vector[7] >>> 63;

        // Diagonal half, taking message words 5, 0, 15, 4, 8, 6, 2 and 10.
        vector[0] = vector[0] + vector[5]
                + message[5];
        vector[15] = vector[15] ^ vector[0];
        vector[15] = vector[15] << 32 | vector[15] >>> 32;

        vector[10] = vector[10] + vector[15];
        vector[5] = vector[5] ^ vector[10];
        vector[5] = vector[5] >>> 24 | vector[5] << 40;

        vector[0] = vector[0] + vector[5]
                + message[0];
        vector[15] = vector[15] ^ vector[0];
        vector[15] = vector[15] >>> 16 | vector[15] << 48;

        vector[10] = vector[10] + vector[15];
        vector[5] = vector[5] ^ vector[10];
        vector[5] = vector[5] << 1 | vector[5] >>> 63;

        vector[1] = vector[1] + vector[6]
                + message[15];
        vector[12] = vector[12] ^ vector[1];
        vector[12] = vector[12] << 32 | vector[12] >>> 32;

        vector[11] = vector[11] + vector[12];
        vector[6] = vector[6] ^ vector[11];
        vector[6] = vector[6] >>> 24 | vector[6] << 40;

        vector[1] = vector[1] + vector[6]
                + message[4];
        vector[12] = vector[12] ^ vector[1];
        vector[12] = vector[12] >>> 16 | vector[12] << 48;

        vector[11] = vector[11] + vector[12];
        vector[6] = vector[6] ^ vector[11];
        vector[6] = vector[6] << 1 | vector[6] >>> 63;

        vector[2] = vector[2] + vector[7]
                + message[8];
        vector[13] = vector[13] ^ vector[2];
        vector[13] = vector[13] << 32 | vector[13] >>> 32;

        vector[8] = vector[8] + vector[13];
        vector[7] = vector[7] ^ vector[8];
        vector[7] = vector[7] >>> 24 | vector[7] << 40;

        vector[2] = vector[2] + vector[7]
                + message[6];
        vector[13] = vector[13] ^ vector[2];
        vector[13] = vector[13] >>> 16 | vector[13] << 48;

        vector[8] = vector[8] + vector[13];
        vector[7] = vector[7] ^ vector[8];
        vector[7] = vector[7] << 1 | vector[7] >>> 63;

        vector[3] = vector[3] + vector[4]
                + message[2];
        vector[14] = vector[14] ^ vector[3];
        vector[14] = vector[14] << 32 | vector[14] >>> 32;

        vector[9] = vector[9] + vector[14];
        vector[4] = vector[4] ^ vector[9];
        vector[4] = vector[4] >>> 24 | vector[4] << 40;

        vector[3] = vector[3] + vector[4]
                + message[10];
        vector[14] = vector[14] ^ vector[3];
        vector[14] = vector[14] >>> 16 | vector[14] << 48;

        vector[9] = vector[9] + vector[14];
        vector[4] = vector[4] ^ vector[9];
        vector[4] = vector[4] << 1 | vector[4] >>> 63;

    }

    /**
     * Same mixes as mixRound0 with message order 6, 15, 14, 9, 11, 3, 0, 8, 12, 2, 13, 7, 1, 4,
     * 10, 5; each word appears once.
     */
    private void mixRound8(long vector[], long message[]) {
        vector[0] = vector[0] + vector[4]
                + message[6];
        vector[12] = vector[12] ^ vector[0];
        vector[12] = vector[12] << 32 | vector[12] >>> 32;

        vector[8] = vector[8] + vector[12];
        vector[4] = vector[4] ^ vector[8];
        vector[4] = vector[4] >>> 24 | vector[4] << 40;

        vector[0] = vector[0] + vector[4]
                + message[15];
        vector[12] = vector[12] ^ vector[0];
        vector[12] = vector[12] >>> 16 | vector[12] << 48;

        vector[8] = vector[8] + vector[12];
        vector[4] = vector[4] ^ vector[8];
        vector[4] = vector[4] << 1 | vector[4] >>> 63;

        vector[1] = vector[1] + vector[5]
                + message[14];
        vector[13] = vector[13] ^ vector[1];
        vector[13] = vector[13] << 32 | vector[13] >>> 32;

        vector[9] = vector[9] + vector[13];
        vector[5] = vector[5] ^ vector[9];
        vector[5] = vector[5] >>> 24 | vector[5] << 40;

        vector[1] = vector[1] + vector[5]
                + message[9];
        vector[13] = vector[13] ^ vector[1];
        vector[13] = vector[13] >>> 16 | vector[13] << 48;

        vector[9] = vector[9] + vector[13];
        vector[5] = vector[5] ^ vector[9];
        vector[5] = vector[5] << 1 | vector[5] >>> 63;

        vector[2] = vector[2] + vector[6]
                + message[11];
        vector[14] = vector[14] ^ vector[2];
        vector[14] = vector[14] << 32 | vector[14] >>> 32;

        vector[10] = vector[10] + vector[14];
        vector[6] = vector[6] ^ vector[10];
        vector[6] = vector[6] >>> 24 | vector[6] << 40;

        vector[2] = vector[2] + vector[6]
                + message[3];
        vector[14] = vector[14] ^ vector[2];
        vector[14] = vector[14] >>> 16 | vector[14] << 48;

        vector[10] = vector[10] + vector[14];
        vector[6] = vector[6] ^ vector[10];
        vector[6] = vector[6] << 1 | vector[6] >>> 63;

        vector[3] = vector[3] + vector[7]
                + message[0];
        vector[15] = vector[15] ^ vector[3];
        vector[15] = vector[15] << 32 | vector[15] >>> 32;

        vector[11] = vector[11] + vector[15];
        vector[7] = vector[7] ^ vector[11];
        vector[7] = vector[7] >>> 24 | vector[7] << 40;

        vector[3] = vector[3] + vector[7]
                + message[8];
        vector[15] = vector[15] ^ vector[3];
        vector[15] = vector[15] >>> 16 | vector[15] << 48;

        vector[11] = vector[11] + vector[15];
        vector[7] = vector[7] ^ vector[11];
        vector[7] = vector[7] << 1 | vector[7] >>> 63;

        // Diagonal half, taking message words 12, 2, 13, 7, 1, 4, 10 and 5.
        vector[0] = vector[0] + vector[5]
                + message[12];
        vector[15] = vector[15] ^ vector[0];
        vector[15] = vector[15] << 32 | vector[15] >>> 32;

        vector[10] = vector[10] + vector[15];
        vector[5] = vector[5] ^ vector[10];
        vector[5] = vector[5] >>> 24 | vector[5] << 40;

        vector[0] = vector[0] + vector[5]
                + message[2];
        vector[15] = vector[15] ^ vector[0];
        vector[15] = vector[15] >>> 16 | vector[15] << 48;

        vector[10] = vector[10] + vector[15];
        vector[5] = vector[5] ^ vector[10];
        vector[5] = vector[5] << 1 | vector[5] >>> 63;

        vector[1] = vector[1] + vector[6]
                + message[13];
        vector[12] = vector[12] ^ vector[1];
        vector[12] = vector[12] << 32 | vector[12] >>> 32;

        vector[11] = vector[11] + vector[12];
        vector[6] = vector[6] ^ vector[11];
        vector[6] = vector[6] >>> 24 | vector[6] << 40;

        vector[1] = vector[1] + vector[6]
                + message[7];
        vector[12] = vector[12] ^ vector[1];
        vector[12] = vector[12] >>> 16 | vector[12] << 48;

        vector[11] = vector[11] + vector[12];
        vector[6] = vector[6] ^ vector[11];
        vector[6] = vector[6] << 1 | vector[6] >>> 63;

        vector[2] = vector[2] + vector[7]
                + message[1];
        vector[13] = vector[13] ^ vector[2];
        vector[13] = vector[13] << 32 | vector[13] >>> 32;

        vector[8] = vector[8] + vector[13];
        vector[7] = vector[7] ^ vector[8];
        vector[7] = vector[7] >>> 24 | vector[7] << 40;

        vector[2] = vector[2] + vector[7]
                + message[4];
        vector[13] = vector[13] ^ vector[2];
        vector[13] = vector[13] >>> 16 | vector[13] << 48;

        vector[8] = vector[8] + vector[13];
        vector[7] = vector[7] ^ vector[8];
        vector[7] = vector[7] << 1 | vector[7] >>> 63;

        vector[3] = vector[3] + vector[4]
                + message[10];
        vector[14] = vector[14] ^ vector[3];
        vector[14] = vector[14] << 32 | vector[14] >>> 32;

        vector[9] = vector[9] + vector[14];
        vector[4] = vector[4] ^ vector[9];
        vector[4] = vector[4] >>> 24 | vector[4] << 40;

        vector[3] = vector[3] + vector[4]
                + message[5];
        vector[14] = vector[14] ^ vector[3];
        vector[14] = vector[14] >>> 16 | vector[14] << 48;

        vector[9] = vector[9] + vector[14];
        vector[4] = vector[4] ^ vector[9];
        vector[4] = vector[4] << 1 | vector[4] >>> 63;

    }

    /**
     * Same mixes as mixRound0 with message order 10, 2, 8, 4, 7, 6, 1, 5, 15, 11, 9, 14, 3, 12,
     * 13, 0; each word appears once.
     */
    private void mixRound9(long vector[], long message[]) {
        vector[0] = vector[0] + vector[4]
                + message[10];
        vector[12] = vector[12] ^ vector[0];
        vector[12] = vector[12] << 32 | vector[12] >>> 32;

        vector[8] = vector[8] + vector[12];
        vector[4] = vector[4] ^ vector[8];
        vector[4] = vector[4] >>> 24 | vector[4] << 40;

        vector[0] = vector[0] + vector[4]
                + message[2];
        vector[12] = vector[12] ^ vector[0];
        vector[12] = vector[12] >>> 16 | vector[12] << 48;

        vector[8] = vector[8] + vector[12];
        vector[4] = vector[4] ^ vector[8];
        vector[4] = vector[4] << 1 | vector[4] >>> 63;

        vector[1] = vector[1] + vector[5]
                + message[8];
        vector[13] = vector[13] ^ vector[1];
        vector[13] = vector[13] << 32 | vector[13] >>> 32;

        vector[9] = vector[9] + vector[13];
        vector[5] = vector[5] ^ vector[9];
        vector[5] = vector[5] >>> 24 | vector[5] << 40;

        vector[1] = vector[1] + vector[5]
                + message[4];
        vector[13] = vector[13] ^ vector[1];
        vector[13] = vector[13] >>> 16 | vector[13] << 48;

        vector[9] = vector[9] + vector[13];
        vector[5] = vector[5] ^ vector[9];
        vector[5] = vector[5] << 1 | vector[5] >>> 63;

        vector[2] = vector[2] + vector[6]
                + message[7];
        vector[14] = vector[14] ^ vector[2];
        vector[14] = vector[14] << 32 | vector[14] >>> 32;

        vector[10] = vector[10] + vector[14];
        vector[6] = vector[6] ^ vector[10];
        vector[6] = vector[6] >>> 24 | vector[6] << 40;

        vector[2] = vector[2] + vector[6]
                + message[6];
        vector[14] = vector[14] ^ vector[2];
        vector[14] = vector[14] >>> 16 | vector[14] << 48;

        vector[10] = vector[10] + vector[14];
        vector[6] = vector[6] ^ vector[10];
        vector[6] = vector[6] << 1 | vector[6] >>> 63;

        vector[3] = vector[3] + vector[7]
                + message[1];
        vector[15] = vector[15] ^ vector[3];
        vector[15] = vector[15] << 32 | vector[15] >>> 32;

        vector[11] = vector[11] + vector[15];
        vector[7] = vector[7] ^ vector[11];
        vector[7] = vector[7] >>> 24 | vector[7] << 40;

        vector[3] = vector[3] + vector[7]
                + message[5];
        vector[15] = vector[15] ^ vector[3];
        vector[15] = vector[15] >>> 16 | vector[15] << 48;

        vector[11] = vector[11] + vector[15];
        vector[7] = vector[7] ^ vector[11];
        vector[7] = vector[7] << 1 | vector[7] >>> 63;

        // Diagonal half, taking message words 15, 11, 9, 14, 3, 12, 13 and 0.
        vector[0] = vector[0] + vector[5]
                + message[15];
        vector[15] = vector[15] ^ vector[0];
        vector[15] = vector[15] << 32 | vector[15] >>> 32;

        vector[10] = vector[10] + vector[15];
        vector[5] = vector[5] ^ vector[10];
        vector[5] = vector[5] >>> 24 | vector[5] << 40;

        vector[0] = vector[0] + vector[5]
                + message[11];
        vector[15] = vector[15] ^ vector[0];
        vector[15] = vector[15] >>> 16 | vector[15] << 48;

        vector[10] = vector[10] + vector[15];
        vector[5] = vector[5] ^ vector[10];
        vector[5] = vector[5] << 1 | vector[5] >>> 63;

        vector[1] = vector[1] + vector[6]
                + message[9];
        vector[12] = vector[12] ^ vector[1];
        vector[12] = vector[12] << 32 | vector[12] >>> 32;

        vector[11] = vector[11] + vector[12];
        vector[6] = vector[6] ^ vector[11];
        vector[6] = vector[6] >>> 24 | vector[6] << 40;

        vector[1] = vector[1] + vector[6]
                + message[14];
        vector[12] = vector[12] ^ vector[1];
        vector[12] = vector[12] >>> 16 | vector[12] << 48;

        vector[11] = vector[11] + vector[12];
        vector[6] = vector[6] ^ vector[11];
        vector[6] = vector[6] << 1 | vector[6] >>> 63;

        vector[2] = vector[2] + vector[7]
                + message[3];
        vector[13] = vector[13] ^ vector[2];
        vector[13] = vector[13] << 32 | vector[13] >>> 32;

        vector[8] = vector[8] + vector[13];
        vector[7] = vector[7] ^ vector[8];
        vector[7] = vector[7] >>> 24 | vector[7] << 40;

        vector[2] = vector[2] + vector[7]
                + message[12];
        vector[13] = vector[13] ^ vector[2];
        vector[13] = vector[13] >>> 16 | vector[13] << 48;

        vector[8] = vector[8] + vector[13];
        vector[7] = vector[7] ^ vector[8];
        vector[7] = vector[7] << 1 | vector[7] >>> 63;

        vector[3] = vector[3] + vector[4]
                + message[13];
        vector[14] = vector[14] ^ vector[3];
        vector[14] = vector[14] << 32 | vector[14] >>> 32;

        vector[9] = vector[9] + vector[14];
        vector[4] = vector[4] ^ vector[9];
        vector[4] = vector[4] >>> 24 | vector[4] << 40;

        vector[3] = vector[3] + vector[4]
                + message[0];
        vector[14] = vector[14] ^ vector[3];
        vector[14] = vector[14] >>> 16 | vector[14] << 48;

        vector[9] = vector[9] + vector[14];
        vector[4] = vector[4] ^ vector[9];
        vector[4] = vector[4] << 1 | vector[4] >>> 63;

    }

    /**
     * Compresses the 128 bytes starting at off into the chain: it loads sixteen message words,
     * builds the working vector from the chain, fixed constants, the byte counter and the flags,
     * runs twelve rounds and folds the result back into state.hash. The caller must have updated
     * the counter and flags first, and arr must hold 128 bytes from off.
     */
    private void compressBlock(byte arr[], int off) {
        long[] message = state.message;
        // Message words are read at each 8-byte step into the shared scratch array, which every
        // round then reads by index.
        message[0] = HashState.readLong(arr, off);
        message[1] = HashState.readLong(arr, off + 8);
        message[2] = HashState.readLong(arr, off + 16);
        message[3] = HashState.readLong(arr, off + 24);
        message[4] = HashState.readLong(arr, off + 32);
        message[5] = HashState.readLong(arr, off + 40);
        message[6] = HashState.readLong(arr, off + 48);
        message[7] = HashState.readLong(arr, off + 56);
        message[8] = HashState.readLong(arr, off + 64);
        message[9] = HashState.readLong(arr, off + 72);
        message[10] = HashState.readLong(arr, off + 80);
        message[11] = HashState.readLong(arr, off + 88);
        message[12] = HashState.readLong(arr, off + 96);
        message[13] = HashState.readLong(arr, off + 104);
        message[14] = HashState.readLong(arr, off + 112);
        message[15] = HashState.readLong(arr, off + 120);

        // vector and message are reused scratch arrays in the state, so a compression allocates
        // nothing.
        long[] vector = state.vector;
        long[] hash = state.hash;
        long[] counter = state.counter;
        long[] flags = state.flags;
        // The first half of the working vector starts as a copy of the current chain.
        vector[0] = hash[0];
        vector[1] = hash[1];
        vector[2] = hash[2];
        vector[3] = hash[3];
        vector[4] = hash[4];
        vector[5] = hash[5];
        vector[6] = hash[6];
        vector[7] = hash[7];
        // Words 8 to 11 start from fixed constants that do not depend on the message.
        vector[8] = 7640891576956012808L;
        vector[9] = -4942790177534073029L;
        vector[10] = 4354685564936845355L;
        vector[11] = -6534734903238641935L;
        // Mixing both counter words in makes the result depend on how many bytes precede and
        // include this block, so equal blocks at different positions compress differently.
        vector[12] = counter[0] ^ 0x510e527fade682d1L;
        vector[13] = counter[1] ^ 0x9b05688c2b3e6c1fL;
        // The flag words enter here; before finalizeBlock runs they keep the values HashState gave
        // them, and it sets flags[0] to all ones for the last block.
        vector[14] = flags[0] ^ 0x1f83d9abfb41bd6bL;
        vector[15] = flags[1] ^ 0x5be0cd19137e2179L;

        // Rounds run in a fixed order because each round consumes the vector the previous one
        // produced.
        mixRound0(vector, message);
        mixRound1(vector, message);
        mixRound2(vector, message);
        mixRound3(vector, message);
        mixRound4(vector, message);
        mixRound5(vector, message);
        mixRound6(vector, message);
        mixRound7(vector, message);
        mixRound8(vector, message);
        mixRound9(vector, message);
        // Rounds 0 and 1 repeat as rounds 11 and 12, so the message schedule repeats after ten
        // rounds and the compression has twelve in total.
        mixRound0(vector, message);
        mixRound1(vector, message);

        // Each chain word absorbs its working word and the word eight places later, so both halves
        // of the vector affect the new chain.
        hash[0] ^= vector[0] ^ vector[8];
        hash[1] ^= vector[1] ^ vector[9];
        hash[2] ^= vector[2] ^ vector[10];
        hash[3] ^= vector[3] ^ vector[11];
        hash[4] ^= vector[4] ^ vector[12];
        hash[5] ^= vector[5] ^ vector[13];
        hash[6] ^= vector[6] ^ vector[14];
        hash[7] ^= vector[7] ^ vector[15];
    }

    static {
        // Decode the string table
        String[] table = new String[2];
        // Number of entries filled so far; each decoded segment takes the next slot of the
        // two-entry table.
        int count = 0;
        // Source text holding the encoded segments back to back, each one followed by a char that
        // gives the next segment's length.
        String data = "";
        int dataLength = "".length();
        // Length of the first segment; later lengths are read from the char just after each
        // segment.
        char partLength = '\u001d';
        // Starts at -1 because each pass first increments it, which also steps over the length
        // char between segments.
        int position = -1;
        while (true) {
            position++;
            // Copies the current segment so its chars can be changed in place without touching the
            // source text.
            char[] chars = data.substring(position, position + partLength).toCharArray();
            int index = 0;
            do {
                int mask;
                // The key for each char depends only on its position modulo 7, so the key pattern
                // repeats every seven chars.
                switch (index % 7) {
                    case 0:
                        mask = 67;
                        break;
                    case 1:
                        mask = 127;
                        break;
                    case 2:
                        mask = 126;
                        break;
                    case 3:
                        mask = 123;
                        break;
                    case 4:
                        mask = 110;
                        break;
                    case 5:
                        mask = 98;
                        break;
                    default:
                        mask = 38;
                        break;
                }
                // Each char is XORed with 67 ^ mask; positions 0, 7, 14 and so on use mask 67 and
                // therefore stay unchanged.
                chars[index] = (char) (chars[index] ^ (67 ^ mask));
                index++;
            } while (index < chars.length);
            // Interning makes later lookups of the same text share one String instance.
            table[count++] = new String(chars).intern();
            // Moves past the segment just decoded; another segment is read only while data remains
            // past that point.
            if ((position += partLength) < dataLength) {
                // The char after a segment supplies the next segment's length, and the increment
                // at the top of the loop then steps past it.
                partLength = data.charAt(position);
                continue;
            }
            break;
        }
        // Published only after every segment is decoded, so getString sees a complete table.
        strings = table;
        // The flag is true when assertions are not enabled for AssertionProbe; the constructor
        // checks its tree offset only when it is false.
        assertionsDisabled = !AssertionProbe.class.desiredAssertionStatus();
    }

    /**
     * Encoded entries produced by the static block; getString reads them and leaves them
     * unchanged.
     */
    private static final String[] strings;

    /**
     * One cache slot per table entry, empty until getString first decodes that entry.
     */
    private static final String[] stringCache = new String[2];

    /**
     * Set once in the static block and read by the constructor's tree check.
     */
    private static final boolean assertionsDisabled;

    // Decrypts an entry of the string table once and caches it
    private static String getString(int id, int seed, int key) {
        // The slot index comes from id and key XORed with a fixed value, keeping the low 16 bits;
        // the callers' arguments must land on 0 or 1 for the two-entry table.
        int index = (id ^ key ^ 0x4a83) & 0xffff;
        // Decoding happens on the first request only; later calls with the same index return the
        // cached String.
        if (stringCache[index] == null) {
            // Works on a copy, so the encoded table entry stays intact.
            char[] chars = strings[index].toCharArray();
            int shift;
            // The low 8 bits of the first encoded char select a shift value from this 256-entry
            // mapping, read before any char is changed.
            switch (chars[0] & 0xff) {
                case 0:
                    shift = 183;
                    break;
                case 1:
                    shift = 41;
                    break;
                case 2:
                    shift = 211;
                    break;
                case 3:
                    shift = 27;
                    break;
                case 4:
                    shift = 234;
                    break;
                case 5:
                    shift = 184;
                    break;
                case 6:
                    shift = 129;
                    break;
                case 7:
                    shift = 135;
                    break;
                case 8:
                    shift = 150;
                    break;
                case 9:
                    shift = 38;
                    break;
                case 10:
                    shift = 174;
                    break;
                case 11:
                    shift = 101;
                    break;
                case 12:
                    shift = 125;
                    break;
                case 13:
                    shift = 102;
                    break;
                case 14:
                    shift = 14;
                    break;
                case 15:
                    shift = 200;
                    break;
                case 16:
                    shift = 242;
                    break;
                case 17:
                    shift = 16;
                    break;
                case 18:
                    shift = 75;
                    break;
                case 19:
                    shift = 197;
                    break;
                case 20:
                    shift = 15;
                    break;
                case 21:
                    shift = 215;
                    break;
                case 22:
                    shift = 114;
                    break;
                case 23:
                    shift = 60;
                    break;
                case 24:
                    shift = 177;
                    break;
                case 25:
                    shift = 48;
                    break;
                case 26:
                    shift = 133;
                    break;
                case 27:
                    shift = 164;
                    break;
                case 28:
                    shift = 187;
                    break;
                case 29:
                    shift = 13;
                    break;
                case 30:
                    shift = 5;
                    break;
                case 31:
                    shift = 113;
                    break;
                case 32:
                    shift = 172;
                    break;
                case 33:
                    shift = 104;
                    break;
                case 34:
                    shift = 88;
                    break;
                case 35:
                    shift = 219;
                    break;
                case 36:
                    shift = 167;
                    break;
                case 37:
                    shift = 54;
                    break;
                case 38:
                    shift = 120;
                    break;
                case 39:
                    shift = 220;
                    break;
                case 40:
                    shift = 216;
                    break;
                case 41:
                    shift = 179;
                    break;
                case 42:
                    shift = 96;
                    break;
                case 43:
                    shift = 181;
                    break;
                case 44:
                    shift = 185;
                    break;
                case 45:
                    shift = 138;
                    break;
                case 46:
                    shift = 160;
                    break;
                case 47:
                    shift = 189;
                    break;
                case 48:
                    shift = 77;
                    break;
                case 49:
                    shift = 17;
                    break;
                case 50:
                    shift = 122;
                    break;
                case 51:
                    shift = 137;
                    break;
                case 52:
                    shift = 240;
                    break;
                case 53:
                    shift = 8;
                    break;
                case 54:
                    shift = 168;
                    break;
                case 55:
                    shift = 57;
                    break;
                case 56:
                    shift = 171;
                    break;
                case 57:
                    shift = 157;
                    break;
                case 58:
                    shift = 169;
                    break;
                case 59:
                    shift = 42;
                    break;
                case 60:
                    shift = 10;
                    break;
                case 61:
                    shift = 158;
                    break;
                case 62:
                    shift = 111;
                    break;
                case 63:
                    shift = 49;
                    break;
                case 64:
                    shift = 134;
                    break;
                case 65:
                    shift = 142;
                    break;
                case 66:
                    shift = 143;
                    break;
                case 67:
                    shift = 72;
                    break;
                case 68:
                    shift = 86;
                    break;
                case 69:
                    shift = 118;
                    break;
                case 70:
                    shift = 20;
                    break;
                case 71:
                    shift = 148;
                    break;
                case 72:
                    shift = 22;
                    break;
                case 73:
                    shift = 124;
                    break;
                case 74:
                    shift = 1;
                    break;
                case 75:
                    shift = 165;
                    break;
                case 76:
                    shift = 55;
                    break;
                case 77:
                    shift = 204;
                    break;
                case 78:
                    shift = 198;
                    break;
                case 79:
                    shift = 190;
                    break;
                case 80:
                    shift = 31;
                    break;
                case 81:
                    shift = 223;
                    break;
                case 82:
                    shift = 136;
                    break;
                case 83:
                    shift = 206;
                    break;
                case 84:
                    shift = 195;
                    break;
                case 85:
                    shift = 110;
                    break;
                case 86:
                    shift = 153;
                    break;
                case 87:
                    shift = 98;
                    break;
                case 88:
                    shift = 233;
                    break;
                case 89:
                    shift = 82;
                    break;
                case 90:
                    shift = 33;
                    break;
                case 91:
                    shift = 154;
                    break;
                case 92:
                    shift = 78;
                    break;
                case 93:
                    shift = 61;
                    break;
                case 94:
                    shift = 83;
                    break;
                case 95:
                    shift = 100;
                    break;
                case 96:
                    shift = 248;
                    break;
                case 97:
                    shift = 117;
                    break;
                case 98:
                    shift = 40;
                    break;
                case 99:
                    shift = 239;
                    break;
                case 100:
                    shift = 222;
                    break;
                case 101:
                    shift = 23;
                    break;
                case 102:
                    shift = 163;
                    break;
                case 103:
                    shift = 63;
                    break;
                case 104:
                    shift = 166;
                    break;
                case 105:
                    shift = 254;
                    break;
                case 106:
                    shift = 175;
                    break;
                case 107:
                    shift = 4;
                    break;
                case 108:
                    shift = 99;
                    break;
                case 109:
                    shift = 217;
                    break;
                case 110:
                    shift = 231;
                    break;
                case 111:
                    shift = 116;
                    break;
                case 112:
                    shift = 58;
                    break;
                case 113:
                    shift = 73;
                    break;
                case 114:
                    shift = 144;
                    break;
                case 115:
                    shift = 251;
                    break;
                case 116:
                    shift = 205;
                    break;
                case 117:
                    shift = 121;
                    break;
                case 118:
                    shift = 229;
                    break;
                case 119:
                    shift = 237;
                    break;
                case 120:
                    shift = 196;
                    break;
                case 121:
                    shift = 209;
                    break;
                case 122:
                    shift = 28;
                    break;
                case 123:
                    shift = 173;
                    break;
                case 124:
                    shift = 151;
                    break;
                case 125:
                    shift = 188;
                    break;
                case 126:
                    shift = 21;
                    break;
                case 127:
                    shift = 109;
                    break;
                case 128:
                    shift = 140;
                    break;
                case 129:
                    shift = 59;
                    break;
                case 130:
                    shift = 30;
                    break;
                case 131:
                    shift = 226;
                    break;
                case 132:
                    shift = 19;
                    break;
                case 133:
                    shift = 212;
                    break;
                case 134:
                    shift = 79;
                    break;
                case 135:
                    shift = 34;
                    break;
                case 136:
                    shift = 194;
                    break;
                case 137:
                    shift = 210;
                    break;
                case 138:
                    shift = 119;
                    break;
                case 139:
                    shift = 66;
                    break;
                case 140:
                    shift = 176;
                    break;
                case 141:
                    shift = 26;
                    break;
                case 142:
                    shift = 182;
                    break;
                case 143:
                    shift = 244;
                    break;
                case 144:
                    shift = 156;
                    break;
                case 145:
                    shift = 224;
                    break;
                case 146:
                    shift = 207;
                    break;
                case 147:
                    shift = 147;
                    break;
                case 148:
                    shift = 39;
                    break;
                case 149:
                    shift = 12;
                    break;
                case 150:
                    shift = 238;
                    break;
                case 151:
                    shift = 155;
                    break;
                case 152:
                    shift = 87;
                    break;
                case 153:
                    shift = 170;
                    break;
                case 154:
                    shift = 159;
                    break;
                case 155:
                    shift = 193;
                    break;
                case 156:
                    shift = 191;
                    break;
                case 157:
                    shift = 123;
                    break;
                case 158:
                    shift = 250;
                    break;
                case 159:
                    shift = 230;
                    break;
                case 160:
                    shift = 24;
                    break;
                case 161:
                    shift = 3;
                    break;
                case 162:
                    shift = 43;
                    break;
                case 163:
                    shift = 145;
                    break;
                case 164:
                    shift = 47;
                    break;
                case 165:
                    shift = 29;
                    break;
                case 166:
                    shift = 225;
                    break;
                case 167:
                    shift = 69;
                    break;
                case 168:
                    shift = 97;
                    break;
                case 169:
                    shift = 44;
                    break;
                case 170:
                    shift = 192;
                    break;
                case 171:
                    shift = 227;
                    break;
                case 172:
                    shift = 74;
                    break;
                case 173:
                    shift = 139;
                    break;
                case 174:
                    shift = 149;
                    break;
                case 175:
                    shift = 71;
                    break;
                case 176:
                    shift = 67;
                    break;
                case 177:
                    shift = 70;
                    break;
                case 178:
                    shift = 45;
                    break;
                case 179:
                    shift = 11;
                    break;
                case 180:
                    shift = 85;
                    break;
                case 181:
                    shift = 236;
                    break;
                case 182:
                    shift = 162;
                    break;
                case 183:
                    shift = 103;
                    break;
                case 184:
                    shift = 92;
                    break;
                case 185:
                    shift = 2;
                    break;
                case 186:
                    shift = 202;
                    break;
                case 187:
                    shift = 56;
                    break;
                case 188:
                    shift = 35;
                    break;
                case 189:
                    shift = 89;
                    break;
                case 190:
                    shift = 127;
                    break;
                case 191:
                    shift = 112;
                    break;
                case 192:
                    shift = 128;
                    break;
                case 193:
                    shift = 46;
                    break;
                case 194:
                    shift = 68;
                    break;
                case 195:
                    shift = 214;
                    break;
                case 196:
                    shift = 208;
                    break;
                case 197:
                    shift = 253;
                    break;
                case 198:
                    shift = 81;
                    break;
                case 199:
                    shift = 203;
                    break;
                case 200:
                    shift = 115;
                    break;
                case 201:
                    shift = 131;
                    break;
                case 202:
                    shift = 132;
                    break;
                case 203:
                    shift = 76;
                    break;
                case 204:
                    shift = 180;
                    break;
                case 205:
                    shift = 105;
                    break;
                case 206:
                    shift = 186;
                    break;
                case 207:
                    shift = 152;
                    break;
                case 208:
                    shift = 62;
                    break;
                case 209:
                    shift = 249;
                    break;
                case 210:
                    shift = 213;
                    break;
                case 211:
                    shift = 161;
                    break;
                case 212:
                    shift = 50;
                    break;
                case 213:
                    shift = 93;
                    break;
                case 214:
                    shift = 0;
                    break;
                case 215:
                    shift = 91;
                    break;
                case 216:
                    shift = 245;
                    break;
                case 217:
                    shift = 247;
                    break;
                case 218:
                    shift = 228;
                    break;
                case 219:
                    shift = 106;
                    break;
                case 220:
                    shift = 84;
                    break;
                case 221:
                    shift = 53;
                    break;
                case 222:
                    shift = 252;
                    break;
                case 223:
                    shift = 141;
                    break;
                case 224:
                    shift = 146;
                    break;
                case 225:
                    shift = 218;
                    break;
                case 226:
                    shift = 6;
                    break;
                case 227:
                    shift = 7;
                    break;
                case 228:
                    shift = 25;
                    break;
                case 229:
                    shift = 36;
                    break;
                case 230:
                    shift = 108;
                    break;
                case 231:
                    shift = 232;
                    break;
                case 232:
                    shift = 51;
                    break;
                case 233:
                    shift = 201;
                    break;
                case 234:
                    shift = 65;
                    break;
                case 235:
                    shift = 80;
                    break;
                case 236:
                    shift = 178;
                    break;
                case 237:
                    shift = 18;
                    break;
                case 238:
                    shift = 9;
                    break;
                case 239:
                    shift = 255;
                    break;
                case 240:
                    shift = 235;
                    break;
                case 241:
                    shift = 90;
                    break;
                case 242:
                    shift = 199;
                    break;
                case 243:
                    shift = 37;
                    break;
                case 244:
                    shift = 64;
                    break;
                case 245:
                    shift = 221;
                    break;
                case 246:
                    shift = 95;
                    break;
                case 247:
                    shift = 52;
                    break;
                case 248:
                    shift = 126;
                    break;
                case 249:
                    shift = 107;
                    break;
                case 250:
                    shift = 246;
                    break;
                case 251:
                    shift = 130;
                    break;
                case 252:
                    shift = 94;
                    break;
                case 253:
                    shift = 243;
                    break;
                case 254:
                    shift = 241;
                    break;
                default:
                    shift = 32;
                    break;
            }
            // seed and key combine into one value whose two low bytes seed the two running keys.
            int mixed = seed ^ key;
            // The even-position key is the low byte minus the shift, wrapped into 0 to 255; for
            // example a low byte of 5 with shift 8 gives -3, which becomes 253.
            int evenKey = (mixed & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // The odd-position key comes the same way from the second byte, wrapped into 0 to 255.
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions use separate running keys, each advanced only by the chars at
            // its own parity.
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ evenKey);
                    // After use, the key is rotated right by 3 within 8 bits and XORed with the
                    // decoded char, so each key depends on every earlier decoded char of its
                    // parity.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            // The decoded text is interned and cached, so repeated calls return the same instance.
            stringCache[index] = new String(chars).intern();
        }
        // Returns the cached String for this slot, whether it was decoded just now or by an
        // earlier call.
        return stringCache[index];
    }

}
