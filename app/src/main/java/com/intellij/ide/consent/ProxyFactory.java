package com.intellij.ide.consent;

/** Which proxy a session model uses: the outcome of the session lookup of a model. */
public enum ProxyFactory {
}
