package com.intellij.ide.y

import kotlinx.coroutines.CoroutineScope

// A launcher: the scope it belongs to (y_3) and the launch itself (y).
interface m {
  fun y_3(): CoroutineScope

  fun y()
}
