// Stand-in for the IntelliJ Platform's ThrowableComputable (host API).
package com.intellij.openapi.util;

@FunctionalInterface
public interface ThrowableComputable<T, E extends Throwable> {
  T compute() throws E;
}
