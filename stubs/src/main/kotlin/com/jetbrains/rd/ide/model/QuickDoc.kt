// Stand-in for rd's generated quick documentation model (outside code): the frontend starts a session for an
// editor offset; the backend answers with the element's info and resolves links within the session.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.impl.RdCall

data class IconModel(val id: String)

data class QuickDocElementInfo(val locationText: String?, val locationIcon: IconModel?, val descriptionHtml: String?)

data class SessionRequest(val editorId: TextControlId, val offset: Int)

class QuickDocSession(val initialInfo: QuickDocElementInfo?) {
  val fetchInfoByLink: RdCall<String, QuickDocElementInfo?> = RdCall()
}

class QuickDocHostModel {
  val startQuickDocSession: RdCall<SessionRequest, QuickDocSession?> = RdCall()
}

fun Solution.getQuickDocHostModel(): QuickDocHostModel = getOrCreateExtension("quickDocHostModel") { QuickDocHostModel() }
