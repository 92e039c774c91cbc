// Stand-in for the IntelliJ Platform's getApplication() shortcut (host API).
package com.intellij.util

import com.intellij.openapi.application.Application
import com.intellij.openapi.application.ApplicationManager

fun getApplication(): Application = ApplicationManager.getApplication()
