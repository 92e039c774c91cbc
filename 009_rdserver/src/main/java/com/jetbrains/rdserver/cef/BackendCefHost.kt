package com.jetbrains.rdserver.cef

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.Service
import com.jetbrains.rd.ide.model.RdCefQuery
import com.jetbrains.rd.ide.model.RdCefQueryResponse
import org.cef.browser.CefBrowser
import org.cef.browser.CefMessageRouter
import java.util.concurrent.ConcurrentHashMap

/** The backend's JCEF browsers a client shows, and the message router that answers their pages' queries. */
@Service
class BackendCefHost(val session: ClientAppSession) {
  private val browsers = ConcurrentHashMap<Int, CefBrowser>()

  /** The router for the backend's browsers: created the first time a page asks for one. */
  val router: BackendCefMessageRouter by lazy { BackendCefMessageRouter(CefMessageRouter.CefMessageRouterConfig()) }

  fun registerBrowser(browser: CefBrowser) {
    browsers[browser.identifier] = browser
  }

  /** A query the client's page sent in browser [browserId]; null if the client has no such browser here. */
  suspend fun handleQuery(browserId: Int, query: RdCefQuery): RdCefQueryResponse? {
    val browser = browsers[browserId] ?: return null
    return router.handleQuery(browser, query)
  }

  companion object {
    fun getInstance(session: ClientAppSession): BackendCefHost = session.getService(BackendCefHost::class.java)
  }
}
