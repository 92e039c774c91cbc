// Stand-in for the IntelliJ Platform's JetBrains annotations' Unmodifiable (not in annotations 13.0, which kotlin-stdlib brings) (host API).
package org.jetbrains.annotations;

import java.lang.annotation.*;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE_USE, ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD, ElementType.LOCAL_VARIABLE})
public @interface Unmodifiable {}
