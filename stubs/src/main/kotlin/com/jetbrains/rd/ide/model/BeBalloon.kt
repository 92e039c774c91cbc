// Stand-in for the rd IDE model's balloons (outside code): a balloon a client shows, its settings and where it points.
package com.jetbrains.rd.ide.model

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal

enum class BePopupPosition { Below, Above, AtLeft, AtRight }

/** Where a popup or balloon is placed on the client. */
abstract class BePopupContext

open class BePopupPositionEditorContext(val textControlId: TextControlId, val position: BePopupPosition?) : BePopupContext()

data class BeEditorAnchor(val line: Int, val column: Int, val leansForward: Boolean)

class BePopupPositionEditorAnchorContext(val anchor: BeEditorAnchor, textControlId: TextControlId, position: BePopupPosition?) :
  BePopupPositionEditorContext(textControlId, position)

class BePopupPositionEditorGutterContext(val lineNumber: Int, val textControlId: TextControlId, val position: BePopupPosition?) : BePopupContext()

data class BeBalloonSettings(val title: String?, val fillColor: java.awt.Color?, val hideOnClickOutside: Boolean, val fadeoutTime: Long)

class BeBalloon(val control: BeControl, val settings: BeBalloonSettings) {
  val context: IProperty<BePopupContext?> = Property(null)
  /** Fired by the client when the balloon closes: true if closed with OK. */
  val hideWithResult: Signal<Boolean> = Signal()
  val updateLayout: Signal<Unit> = Signal()
}

/** The balloons and popups a client shows, by id. */
class BackendPopupUiModel {
  val beBalloons: com.jetbrains.rd.util.reactive.ViewableMap<Int, BeBalloon> = com.jetbrains.rd.util.reactive.ViewableMap()
}
