// Stand-in for JCEF's CefBrowser (outside code): a browser instance, known by its id.
package org.cef.browser

interface CefBrowser {
  val identifier: Int
}
