// Stand-in for the IntelliJ Platform's FrontendProcessInfo (host API): whether this frontend controls the backend
// (the owner's client) or joined it as a guest; the launcher sets it.
package com.intellij.platform.frontend.split

object FrontendProcessInfo {
  @Volatile
  var controller: Boolean = System.getProperty("rdct.frontend.controller", "true").toBoolean()

  @JvmStatic
  fun isController(): Boolean = controller

  /** The same, in the property form Kotlin callers use. */
  val isController: Boolean
    @JvmName("isControllerProperty") get() = controller
}
