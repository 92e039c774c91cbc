package com.intellij.ide.remote.session;

import java.util.concurrent.CompletionStage;

/** An action that runs on its own and completes later. */
public interface AsyncSource extends ActionItem {
  CompletionStage<?> execute();
}
