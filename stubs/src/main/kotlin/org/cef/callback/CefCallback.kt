// Stand-in for JCEF's CefCallback (outside code): lets an asynchronous handler continue or cancel a request.
package org.cef.callback

interface CefCallback {
  fun Continue()
  fun cancel()
}
