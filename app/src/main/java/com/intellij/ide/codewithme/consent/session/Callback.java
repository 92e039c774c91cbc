package com.intellij.ide.codewithme.consent.session;

/** Called back when a banner notification is answered. */
public interface Callback {
}
