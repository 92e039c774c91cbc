package com.intellij.ide.remote.session;

/** A described item that can be checked. */
public interface CheckableItem extends Descriptor {
}
