// Stand-in for the IntelliJ Platform's InfoAndProgressPanel (host API): the flag on its fake balloons.
package com.intellij.openapi.wm.impl.status

object InfoAndProgressPanel {
  const val FAKE_BALLOON: String = "FAKE_BALLOON"
}
