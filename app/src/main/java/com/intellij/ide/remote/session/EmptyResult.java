package com.intellij.ide.remote.session;

/** A lookup that found nothing. */
public final class EmptyResult implements Descriptor {
}
