package com.jetbrains.rdserver.debugger

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.components.Service
import com.intellij.xdebugger.XDebugProcess
import com.intellij.xdebugger.frame.XValue
import java.util.concurrent.ConcurrentHashMap

/** The debugger values a client has marked, per debug process, by the marker id the client chose. */
@Service(Service.Level.PROJECT)
class BackendValueMarkersManager(val session: ClientProjectSession) {
  private val markers = ConcurrentHashMap<XDebugProcess, MutableMap<Int, XValue>>()

  /** Marks [value] under [valueId]; an id already used for another value of the process is refused. */
  fun markValue(process: XDebugProcess, value: XValue, valueId: Int) {
    val marked = markers.computeIfAbsent(process) { ConcurrentHashMap() }
    val previous = marked.putIfAbsent(valueId, value)
    require(previous == null || previous === value) { "Marker $valueId is already used for another value of $process" }
  }

  /** Removes the marker [valueId] if it marks [value]. */
  fun unmarkValue(process: XDebugProcess, value: XValue, valueId: Int) {
    markers[process]?.remove(valueId, value)
  }

  fun getMarkedValues(process: XDebugProcess): Map<Int, XValue> = markers[process].orEmpty().toMap()

  companion object {
    fun getInstance(session: ClientProjectSession): BackendValueMarkersManager = session.getService(BackendValueMarkersManager::class.java)
  }
}
