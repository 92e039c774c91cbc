// Stand-in for the IntelliJ Platform's Result.getOrLogException (host API): the value, or null after logging the failure.
package com.intellij.openapi.diagnostic

fun <T> Result<T>.getOrLogException(logger: Logger): T? = onFailure { logger.error(it) }.getOrNull()
