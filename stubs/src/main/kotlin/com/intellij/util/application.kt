// Stand-in for the IntelliJ Platform's `application` shortcut (host API).
package com.intellij.util

import com.intellij.openapi.application.Application
import com.intellij.openapi.application.ApplicationManager

val application: Application get() = ApplicationManager.getApplication()
