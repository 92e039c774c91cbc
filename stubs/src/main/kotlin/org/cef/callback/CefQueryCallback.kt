// Stand-in for JCEF's CefQueryCallback (outside code): how a handler answers a page's query.
package org.cef.callback

interface CefQueryCallback {
  fun success(response: String)
  fun failure(errorCode: Int, errorMessage: String)
}
