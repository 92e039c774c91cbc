package com.jetbrains.thinclient.lux.rendering

import com.jetbrains.rd.ide.model.LxDrawOperation

// Told about each draw operation the renderer has applied to its buffer.
interface LuxRendererListener {
  fun afterDrawOperationAppliedOnBuffer(operation: LxDrawOperation)
}
