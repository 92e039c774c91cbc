// Stand-in for rd ui's panel of backend controls (host API): a Swing panel showing a backend-defined control.
package com.jetbrains.rd.ui.bindable.views.utils

import java.awt.LayoutManager
import javax.swing.JPanel

open class BeControlsAccessibleJPanel(layout: LayoutManager? = null) : JPanel(layout)
