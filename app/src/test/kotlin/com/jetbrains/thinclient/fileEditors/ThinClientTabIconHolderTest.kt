package com.jetbrains.thinclient.fileEditors

import com.intellij.openapi.fileEditor.impl.EditorComposite
import com.intellij.openapi.util.registry.Registry
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ThinClientTabIconHolderTest {
  @Test
  fun `a spinner shows only while a tab waits longer than the delay`() = runBlocking {
    Registry.get("thinClient.tab.loading.spinner.delay.ms").setValue(100)
    val fast = EditorComposite("Fast.kt")
    val fastHolder = ThinClientTabIconHolder(fast, this)
    val fastJob = fastHolder.trackLoading()
    fast.setAvailable()
    fastJob.join()
    delay(200)
    assertFalse(fastHolder.showsLoadingSpinner)

    val slow = EditorComposite("Slow.kt")
    val slowHolder = ThinClientTabIconHolder(slow, this)
    val slowJob = slowHolder.trackLoading()
    withTimeout(5000) { while (!slowHolder.showsLoadingSpinner) delay(10) }
    slow.setAvailable()
    slowJob.join()
    assertFalse(slowHolder.showsLoadingSpinner)
    assertTrue(slowJob.isCompleted)
  }
}
