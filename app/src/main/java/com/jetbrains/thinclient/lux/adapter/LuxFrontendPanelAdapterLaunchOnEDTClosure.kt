package com.jetbrains.thinclient.lux.adapter

import kotlinx.coroutines.CoroutineScope

// Body of launchOnEDT: runs the given action.
internal class LuxFrontendPanelAdapterLaunchOnEDTClosure(private val runnable: () -> Unit) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    runnable()
  }
}
