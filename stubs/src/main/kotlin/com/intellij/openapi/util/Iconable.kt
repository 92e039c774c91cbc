// Stand-in for the IntelliJ Platform's Iconable (host API): something with an icon.
package com.intellij.openapi.util

import javax.swing.Icon

interface Iconable {
  fun getIcon(flags: Int): Icon?
}
