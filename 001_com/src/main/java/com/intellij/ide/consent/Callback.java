package com.intellij.ide.consent;

/** Who a licence session request answers to. */
public interface Callback {
}
