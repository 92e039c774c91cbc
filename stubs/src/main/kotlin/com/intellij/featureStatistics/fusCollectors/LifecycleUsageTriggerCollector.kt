// Stand-in for the IntelliJ Platform's lifecycle usage collector (host API, usage statistics): records nothing.
package com.intellij.featureStatistics.fusCollectors

object LifecycleUsageTriggerCollector {
  @JvmStatic
  fun onIdeStart() {}
}
