package com.intellij.ide.licensing;

/**
 * The account service's answer to a sign-in: empty when the user isn't signed in.
 */
public interface AuthInfo {
}
