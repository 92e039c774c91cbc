package com.intellij.remote.net;

/**
 * Checked timeout failure with no message and no stack trace.
 */
public final class TimeoutException extends BaseRemoteException {}
