package com.intellij.remote.api;

import java.util.Date;

/**
 * Supplier of {@link Date} values.
 */
public interface DateSource {
  Date currentDate(short keyPart1,char keyPart2,int keyPart3);
}
