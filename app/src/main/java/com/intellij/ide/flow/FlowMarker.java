package com.intellij.ide.flow;

// Branch marker the obfuscated codec tests and sets: unset (null) on the normal path.
public final class FlowMarker {
    private static String[] current;

    public static String[] current() {
        return current;
    }

    public static void update(String[] marker) {
        current = marker;
    }
}
