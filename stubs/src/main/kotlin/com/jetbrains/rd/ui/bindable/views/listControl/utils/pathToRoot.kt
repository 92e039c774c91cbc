// Stand-in for rd UI's component helpers (host API): a Swing component and its ancestors.
package com.jetbrains.rd.ui.bindable.views.listControl.utils

import java.awt.Component

/** This component, its parent, and so on up to its window. */
fun Component.pathToRoot(): List<Component> = generateSequence(this) { it.parent }.toList()
