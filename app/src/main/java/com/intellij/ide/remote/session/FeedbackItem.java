package com.intellij.ide.remote.session;

/** The model behind an options panel; performs its action. */
public interface FeedbackItem extends Bindable {
  void performAction();
}
