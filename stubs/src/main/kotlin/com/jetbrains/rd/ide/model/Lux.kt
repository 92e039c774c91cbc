// Stand-in for rd's generated Lux model (outside code): panels and windows the backend draws and the frontend
// shows, their geometry, local components, draw operations and events.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rd.util.reactive.ViewableMap

data class LxDimension(val width: Int, val height: Int)

data class LxPoint(val x: Int, val y: Int)

data class LxRectangle(val x: Int, val y: Int, val width: Int, val height: Int)

data class LxCursor(val type: Int)

data class LxGraphicsConfiguration(val scale: Double, val bounds: LxRectangle)

enum class LuxLayoutSource { Frontend, Backend }

open class LxDrawCommand

data class LxDrawTextCommand(val text: String, val x: Int, val y: Int) : LxDrawCommand()

data class LxFillRectCommand(val rectangle: LxRectangle, val rgb: Int) : LxDrawCommand()

/** Pixels (ARGB, row by row) to put at [rectangle]. */
class LxDrawImageCommand(val rectangle: LxRectangle, val argb: IntArray) : LxDrawCommand()

class LxDrawOperation(val command: LxDrawCommand)

/** What the backend paints, as batches of operations. */
class LxGraphics {
  val drawOperations: Signal<List<LxDrawOperation>> = Signal()
}

/** A component the frontend shows itself over a panel, at the bounds the backend gives. */
open class LxLocalComponent(val location: String) {
  val bounds: Property<LxRectangle> = Property(LxRectangle(0, 0, 0, 0))
  val visible: Property<Boolean> = Property(true)
}

/** Numbers a panel's local components. */
data class LxLocalComponentId(val id: Int)

/** An input event the frontend sends for a panel; [name] says what happened (e.g. `mousePressed`). */
open class LxEvent(val name: String, val location: String) {
  override fun equals(other: Any?) = other is LxEvent && other.javaClass == javaClass && other.name == name && other.location == location
  override fun hashCode() = name.hashCode() * 31 + location.hashCode()
  override fun toString() = "${javaClass.simpleName}(name=$name, location=$location)"
}

enum class LxMouseEventType { Pressed, Released, Clicked, Moved, Dragged, Entered, Exited }

/** A mouse event at ([x], [y]) of the panel. */
class LxMouseEvent(val type: LxMouseEventType, val x: Int, val y: Int, val button: Int = 0, val clickCount: Int = 0,
                   val modifiers: Int = 0, location: String = "") : LxEvent("mouse${type.name}", location)

enum class LxKeyEventType { Pressed, Released, Typed }

/** A key event for the panel's focused component. */
class LxKeyEvent(val type: LxKeyEventType, val keyCode: Int, val keyChar: Char, val modifiers: Int = 0, location: String = "") :
  LxEvent("key${type.name}", location)

open class LxPanel(val location: String, val rdid: RdId, val layoutSource: LuxLayoutSource = LuxLayoutSource.Backend) {
  val minimumSize: Property<LxDimension> = Property(LxDimension(0, 0))
  val maximumSize: Property<LxDimension> = Property(LxDimension(Short.MAX_VALUE.toInt(), Short.MAX_VALUE.toInt()))
  val preferredSize: Property<LxDimension> = Property(LxDimension(0, 0))
  val cursor: Property<LxCursor> = Property(LxCursor(0))
  val localComponents: ViewableMap<LxLocalComponentId, LxLocalComponent> = ViewableMap()
  val graphicsConfiguration: OptProperty<LxGraphicsConfiguration> = OptProperty()
  val visible: OptProperty<Boolean> = OptProperty()
  val size: OptProperty<LxDimension> = OptProperty()
  val position: OptProperty<LxPoint> = OptProperty()
  val requestRepaint: RdCall<Unit, Unit> = RdCall()
  /** Events the frontend sends for this panel. */
  val events: Signal<LxEvent> = Signal()
  /** Key events the backend's components left unprocessed, handed back to the frontend. */
  val unprocessedKeyEvents: Signal<LxKeyEvent> = Signal()
  val graphics: LxGraphics = LxGraphics()

  override fun toString() = "${javaClass.simpleName}($location)"
}

class LxWindow(location: String, rdid: RdId) : LxPanel(location, rdid)

/** A session's Lux model: the panels the backend opens for the frontend to show. */
class LuxModel {
  val panels: ViewableMap<RdId, LxPanel> = ViewableMap()
}

val IProtocol.luxModel: LuxModel get() = getOrCreateExtension("luxModel") { LuxModel() }
