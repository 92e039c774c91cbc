package com.jetbrains.thinclient.fileEditors

import com.intellij.openapi.fileEditor.impl.EditorComposite
import com.intellij.openapi.util.Key
import com.intellij.openapi.util.registry.Registry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

// The icon of a file tab whose editors the backend is still opening: a loading spinner once that takes
// longer than the registry's delay, the file's own icon again once the editors are there.
class ThinClientTabIconHolder internal constructor(
  private val composite: EditorComposite,
  private val coroutineScope: CoroutineScope,
) {
  val delayFromRegistry: Long
    get() = Registry.intValue("thinClient.tab.loading.spinner.delay.ms", 500).toLong()

  @Volatile
  var showsLoadingSpinner: Boolean = false
    private set

  fun setLoadingSpinner() {
    showsLoadingSpinner = true
  }

  fun trackLoading(): Job = coroutineScope.launch {
    val iconProcessingWaiting = async { ThinClientTabIconHolderIconProcessingWaitingClosure1x1(composite)(this) }
    val loadingSpinnerWaiting = launch {
      ThinClientTabIconHolderLoadingSpinnerWaitingClosure1x1(this@ThinClientTabIconHolder)(this)
      ThinClientTabIconHolderClosure1x1x1(this@ThinClientTabIconHolder)()
    }
    iconProcessingWaiting.await()
    ThinClientTabIconHolderClosure1x1x2(loadingSpinnerWaiting)()
    showsLoadingSpinner = false
  }

  companion object {
    val KEY: Key<ThinClientTabIconHolder> = Key.create("ThinClientTabIconHolder")
  }
}
