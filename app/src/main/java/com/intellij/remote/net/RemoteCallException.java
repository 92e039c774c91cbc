/*
 * Checked remote-call failure, the only subclass here that takes a message.
 */
package com.intellij.remote.net;

public class RemoteCallException extends BaseRemoteException {
  public RemoteCallException () {}

  public RemoteCallException (final String message) {
    super(message);
  }
}
