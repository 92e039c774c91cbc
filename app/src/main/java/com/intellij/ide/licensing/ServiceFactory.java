package com.intellij.ide.licensing;

/**
 * Makes the requests an account session sends to the account service.
 */
public interface ServiceFactory {
}
