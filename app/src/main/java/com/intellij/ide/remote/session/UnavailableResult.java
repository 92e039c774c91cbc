package com.intellij.ide.remote.session;

/** A lookup whose source is unavailable. */
public final class UnavailableResult implements Descriptor {
}
