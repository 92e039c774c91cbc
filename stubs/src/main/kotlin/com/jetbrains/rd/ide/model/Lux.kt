// Stand-in for rd's generated Lux model (outside code): panels and windows the backend draws and the frontend
// shows, their geometry, local components, draw operations and events.
package com.jetbrains.rd.ide.model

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

class LxDrawOperation(val command: LxDrawCommand)

/** What the backend paints, as batches of operations. */
class LxGraphics {
  val drawOperations: Signal<List<LxDrawOperation>> = Signal()
}

class LxLocalComponent(val location: String) {
  val bounds: Property<LxRectangle> = Property(LxRectangle(0, 0, 0, 0))
  val visible: Property<Boolean> = Property(true)
}

data class LxEvent(val name: String, val location: String)

open class LxPanel(val location: String, val rdid: RdId, val layoutSource: LuxLayoutSource = LuxLayoutSource.Backend) {
  val minimumSize: Property<LxDimension> = Property(LxDimension(0, 0))
  val maximumSize: Property<LxDimension> = Property(LxDimension(Short.MAX_VALUE.toInt(), Short.MAX_VALUE.toInt()))
  val preferredSize: Property<LxDimension> = Property(LxDimension(0, 0))
  val cursor: Property<LxCursor> = Property(LxCursor(0))
  val localComponents: ViewableMap<Int, LxLocalComponent> = ViewableMap()
  val graphicsConfiguration: OptProperty<LxGraphicsConfiguration> = OptProperty()
  val visible: OptProperty<Boolean> = OptProperty()
  val size: OptProperty<LxDimension> = OptProperty()
  val position: OptProperty<LxPoint> = OptProperty()
  val requestRepaint: RdCall<Unit, Unit> = RdCall()
  val graphics: LxGraphics = LxGraphics()

  override fun toString() = "${javaClass.simpleName}($location)"
}

class LxWindow(location: String, rdid: RdId) : LxPanel(location, rdid)
