// Stand-in for the IntelliJ Platform's balloons (host API): a balloon, its listeners and events.
package com.intellij.openapi.ui.popup

import com.intellij.openapi.Disposable
import com.intellij.ui.awt.RelativePoint
import com.intellij.util.messages.Topic
import com.intellij.util.ui.PositionTracker
import java.awt.Dimension
import java.awt.Rectangle
import javax.swing.JComponent
import javax.swing.JLayeredPane

interface Balloon : Disposable {
  enum class Position { below, above, atLeft, atRight }

  fun show(target: RelativePoint?, preferredPosition: Position?)
  fun show(tracker: PositionTracker<Balloon>?, preferredPosition: Position?)
  fun show(pane: JLayeredPane?)
  fun showInCenterOf(component: JComponent?)
  fun getPreferredSize(): Dimension
  fun setBounds(bounds: Rectangle?)
  fun setAnimationEnabled(enabled: Boolean)
  fun addListener(listener: JBPopupListener)
  fun hide()
  fun hide(ok: Boolean)
  fun wasFadedIn(): Boolean
  fun wasFadedOut(): Boolean
  fun isDisposed(): Boolean
  fun setTitle(title: String?)
  fun revalidate()
  fun revalidate(tracker: PositionTracker<Balloon>)
}

class LightweightWindowEvent(val balloon: Balloon, val isOk: Boolean = false)

interface JBPopupListener {
  fun beforeShown(event: LightweightWindowEvent) {}
  fun onClosed(event: LightweightWindowEvent) {}
}

/** Told on the application's bus about every balloon shown. */
interface BalloonListener {
  fun balloonShown(balloon: Balloon)

  companion object {
    @JvmField
    val TOPIC: Topic<BalloonListener> = Topic(BalloonListener::class.java)
  }
}
