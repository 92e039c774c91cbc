package com.intellij.ide.licensing;

/**
 * A pending answer of the account service to one request.
 */
public interface ClientChannel {
}
