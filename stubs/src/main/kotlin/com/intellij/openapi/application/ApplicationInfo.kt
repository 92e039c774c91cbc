// Stand-in for the IntelliJ Platform's ApplicationInfo (host API): the running product's build,
// taken from the idea.build system property (default "IU-253.1").
package com.intellij.openapi.application

import com.intellij.openapi.util.BuildNumber

@com.intellij.openapi.components.Service
open class ApplicationInfo {
  companion object {
    @JvmStatic
    fun getInstance(): ApplicationInfo = ApplicationManager.getApplication().getService(ApplicationInfo::class.java)
  }

  open val build: BuildNumber get() = BuildNumber.fromString(System.getProperty("idea.build", "IU-253.1"))
}
