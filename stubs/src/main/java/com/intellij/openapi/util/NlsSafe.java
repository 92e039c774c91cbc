// Stand-in for the IntelliJ Platform's NlsSafe (host API).
package com.intellij.openapi.util;

import java.lang.annotation.*;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE_USE, ElementType.PARAMETER, ElementType.METHOD, ElementType.FIELD, ElementType.LOCAL_VARIABLE})
public @interface NlsSafe {}
