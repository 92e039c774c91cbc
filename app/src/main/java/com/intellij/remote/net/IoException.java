/*
 * Checked I/O failure, not final, with no message or trace.
 */
package com.intellij.remote.net;

public  class IoException extends BaseRemoteException {}
