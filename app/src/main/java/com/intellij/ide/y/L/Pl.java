package com.intellij.ide.y.L;

/**
 * The shared instance J keeps for its entries.
 */
final class Pl {
}
