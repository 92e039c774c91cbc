package com.jetbrains.crypto;

// Branch guard BeanReflector tests: unset (null) on the normal path.
final class FlowGuard {
    private static int[] state;

    static int[] state() {
        return state;
    }
}
