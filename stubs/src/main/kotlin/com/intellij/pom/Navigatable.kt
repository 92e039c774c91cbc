// Stand-in for the IntelliJ Platform's Navigatable (host API): something the IDE can navigate to.
package com.intellij.pom

interface Navigatable {
  fun navigate(requestFocus: Boolean)
  fun canNavigate(): Boolean
}
