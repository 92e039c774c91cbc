package com.intellij.ide.licensing.ui;

import com.intellij.ide.licensing.AccountSession;
import com.intellij.ide.licensing.ServiceFactory;

/**
 * The account service as a sign-in dialog reaches it: the session and the factory of its requests,
 * with the handler told of the dialog's answer.
 */
final class RemoteServiceProxy {
  private final AccountSession session;
  private final ServiceFactory factory;
  private volatile Handler handler;

  RemoteServiceProxy(AccountSession session, ServiceFactory factory) {
    this.session = session;
    this.factory = factory;
  }

  void register(Handler handler, long key) {
    this.handler = handler;
  }
}
