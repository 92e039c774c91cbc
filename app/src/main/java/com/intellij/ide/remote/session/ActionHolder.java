package com.intellij.ide.remote.session;

/** An entity of a session model that holds actions; updated when the model changes. */
public interface ActionHolder extends Bindable {
  void onUpdate(long key);
}
