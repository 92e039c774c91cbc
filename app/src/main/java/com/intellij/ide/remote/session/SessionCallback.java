package com.intellij.ide.remote.session;

/** The model behind a share-settings panel; stops the session it shares. */
public interface SessionCallback extends Bindable {
  void stop();
}
