package com.intellij.ide.licensing;

/** The account a licence session is signed in with. */
public interface AccountSession {
}
