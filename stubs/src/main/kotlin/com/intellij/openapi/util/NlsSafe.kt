// Stand-in for the IntelliJ Platform's @NlsSafe (host API): marks a string that needs no translation.
package com.intellij.openapi.util

@Retention(AnnotationRetention.BINARY)
annotation class NlsSafe
