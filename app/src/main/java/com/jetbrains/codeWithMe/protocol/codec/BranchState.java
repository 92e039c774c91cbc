package com.jetbrains.codeWithMe.protocol.codec;

// Branch state BigIntegerCodec tests and sets: unset (null) on the normal path.
final class BranchState {
    private static String current;

    static String current() {
        return current;
    }

    static void update(String state) {
        current = state;
    }
}
