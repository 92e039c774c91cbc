// Stand-in for rd's generated text control model (outside code): one editor's document as the backend shares it,
// with its breadcrumbs: the frontend sets the session (offset), the backend answers with the crumbs.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.reactive.Property

data class CrumbSession(val offset: Int, val version: Int)

data class CrumbActionEvent(val id: Int, val actionCommand: String?, val `when`: Long, val modifiers: Int)

class CrumbAction(val name: String) {
  val actionExecute: RdCall<CrumbActionEvent, Unit> = RdCall()
}

class CrumbModel(val text: String, val tooltip: String?, val actions: List<CrumbAction>)

data class CrumbsResult(val session: CrumbSession, val crumbs: List<CrumbModel>)

class TextControlModel(val id: TextControlId) {
  val crumbsSession: Property<CrumbSession?> = Property(null)
  val crumbs: Property<CrumbsResult?> = Property(null)
}
