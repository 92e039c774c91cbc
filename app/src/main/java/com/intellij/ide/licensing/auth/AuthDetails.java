package com.intellij.ide.licensing.auth;

/**
 * What a sign-in answer says about the account.
 */
public interface AuthDetails {
}
