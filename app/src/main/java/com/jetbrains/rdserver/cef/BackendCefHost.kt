package com.jetbrains.rdserver.cef

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.Service
import com.jetbrains.rd.ide.model.RdCefQuery
import com.jetbrains.rd.ide.model.RdCefQueryResponse
import com.jetbrains.rd.ide.model.cefModel
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteClientSessionListener
import com.jetbrains.rdserver.core.getProtocol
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

  /** Binds the host to each remote client's browsers: each is registered, and its page's queries are answered here. */
  class SessionListener : RemoteClientSessionListener {
    override fun beforeAppSessionInitialized(lifetime: LifetimeDefinition, appSession: RemoteAppSessionImpl) {
      val host = getInstance(appSession)
      appSession.getProtocol().cefModel.browsers.view(lifetime) { _, id, browser ->
        host.registerBrowser(object : CefBrowser { override val identifier: Int get() = id })
        browser.query.set { _, query -> host.handleQuery(id, query) }
      }
    }
  }

  companion object {
    fun getInstance(session: ClientAppSession): BackendCefHost = session.getService(BackendCefHost::class.java)
  }
}
