package com.intellij.ide.codewithme;

/** A plug-in a licence check covers: the source of its licensing session. */
public interface PluginEntry extends SessionSource {
}
