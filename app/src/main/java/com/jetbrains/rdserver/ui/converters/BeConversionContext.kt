package com.jetbrains.rdserver.ui.converters

/** Where a Swing component is being converted to the BeControl model; some conversions depend on it. */
enum class BeConversionContext {
  DEFAULT, SCROLL_PANE, TREE_GRID, POPUP, LUX
}
