// Stand-in for JCEF's CefFrame (outside code): a frame of a browser page.
package org.cef.browser

interface CefFrame {
  val identifier: String
  val name: String?
  val isMain: Boolean
}
