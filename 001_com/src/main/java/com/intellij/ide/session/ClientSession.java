package com.intellij.ide.session;

// Branch marker tested by the obfuscated certificate and settings code: unset (null) on the normal path.
public class ClientSession {
    private static ClientSession[] current;

    public static ClientSession[] current() {
        return current;
    }
}
