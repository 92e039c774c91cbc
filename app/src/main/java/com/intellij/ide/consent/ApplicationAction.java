package com.intellij.ide.consent;

import com.intellij.openapi.application.Application;

/**
 * Something to do with the application once it is ready for it.
 */
@FunctionalInterface
public interface ApplicationAction {
  void run(Application application);
}
