package com.intellij.ide.licensing;

/**
 * Asks a linked licence asset for its attributes.
 */
public final class AssetAttribute {
}
