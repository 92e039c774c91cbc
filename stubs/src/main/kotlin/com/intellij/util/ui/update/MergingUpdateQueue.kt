// Stand-in for the IntelliJ Platform's MergingUpdateQueue (host API): runs queued updates after a quiet time span,
// dropping repeated (equal or eaten) ones.
package com.intellij.util.ui.update

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import javax.swing.JComponent

class MergingUpdateQueue @JvmOverloads constructor(
  val name: String,
  private var mergingTimeSpan: Int,
  private val isActive: Boolean,
  modalityStateComponent: JComponent?,
  parent: Disposable? = null,
) : Disposable {
  private val pending = LinkedHashSet<Update>()
  private var scheduled: ScheduledFuture<*>? = null
  private var disposed = false

  init {
    if (parent != null) Disposer.register(parent, this)
  }

  fun setMergingTimeSpan(timeSpan: Int) {
    mergingTimeSpan = timeSpan
  }

  fun queue(update: Update) {
    synchronized(pending) {
      if (disposed) return
      if (pending.any { it.canEat(update) }) return
      pending.removeAll { it == update || update.canEat(it) }
      pending.add(update)
      if (isActive) {
        scheduled?.cancel(false)
        scheduled = timer.schedule({ flush() }, mergingTimeSpan.toLong(), TimeUnit.MILLISECONDS)
      }
    }
  }

  /** Runs what is queued now. */
  fun flush() {
    val updates = synchronized(pending) { pending.toList().also { pending.clear() } }
    updates.forEach { it.run() }
  }

  override fun dispose() {
    synchronized(pending) {
      disposed = true
      scheduled?.cancel(false)
      pending.clear()
    }
  }

  companion object {
    @JvmField
    val ANY_COMPONENT: JComponent? = null

    private val timer = Executors.newSingleThreadScheduledExecutor { Thread(it, "MergingUpdateQueue").apply { isDaemon = true } }
  }
}
