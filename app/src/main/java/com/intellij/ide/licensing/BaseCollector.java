package com.intellij.ide.licensing;

/**
 * What a licence tree is built for: a licence check that collects the licence state of its clients.
 */
public abstract class BaseCollector {
}
