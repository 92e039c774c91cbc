// Stand-in for the IntelliJ Platform's BalloonIdsHolder (host API): declares the balloon ids a plug-in reports to FUS.
package com.intellij.internal.statistic.collectors.fus.ui

import com.intellij.openapi.extensions.ExtensionPointName

interface BalloonIdsHolder {
  fun getBalloonIds(): List<String>

  companion object {
    @JvmField
    val EP_NAME: ExtensionPointName<BalloonIdsHolder> = ExtensionPointName("com.intellij.statistics.balloonIdsHolder")
  }
}
