// Stand-in for the IntelliJ Platform's ConfigurableMarkerProvider (host API): a marker shown beside a page's name.
package com.intellij.openapi.options.newEditor

interface ConfigurableMarkerProvider {
  val markerText: String?
}
