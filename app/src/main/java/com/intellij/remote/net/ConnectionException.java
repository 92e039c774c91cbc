/*
 * Checked connection failure with no message and no stack trace.
 */
package com.intellij.remote.net;

public final class ConnectionException extends BaseRemoteException {}
