// Stand-in for the IntelliJ Platform's NlsContexts (host API).
package com.intellij.openapi.util;

import java.lang.annotation.*;

public final class NlsContexts {
  private NlsContexts() {}

  @Retention(RetentionPolicy.CLASS)
  @Target({ElementType.TYPE_USE, ElementType.PARAMETER, ElementType.METHOD, ElementType.FIELD, ElementType.LOCAL_VARIABLE})
  public @interface DialogTitle {}
}
