// Stand-in for the IntelliJ Platform's JBCefBrowser (host API): an embedded browser; only its Swing panel here.
package com.intellij.ui.jcef

import java.awt.BorderLayout
import javax.swing.JPanel

class JBCefBrowser {
  /** The panel the browser paints into. */
  open class MyPanel : JPanel(BorderLayout())
}
