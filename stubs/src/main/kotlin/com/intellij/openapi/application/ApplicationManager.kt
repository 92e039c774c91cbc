// Stand-in for the IntelliJ Platform's ApplicationManager (host API): holds the running application.
package com.intellij.openapi.application

object ApplicationManager {
  @Volatile
  private var application: Application? = null

  @JvmStatic
  fun getApplication(): Application = application ?: error("The application is not started")

  @JvmStatic
  fun setApplication(app: Application?) {
    application = app
  }
}
